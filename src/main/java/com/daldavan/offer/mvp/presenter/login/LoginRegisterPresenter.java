/*
 * Runs the two requests of the code login and registration screen through the model held in the
 * inherited presenter field. Each request runs on an IO thread and delivers its answer to the view
 * on the main thread. The edition check uses a SilentObserver, which BasePresenterTest shows never
 * calls showLoading or hideLoading. The code request uses a LoadingObserver. Both callbacks drop
 * the answer if the view has gone before it arrives.
 */
package com.daldavan.offer.mvp.presenter.login;

import android.content.Context;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Code login and registration: the edition check for the agreement links and area codes, and the
 * SMS code request.
 */
public class LoginRegisterPresenter extends BasePresenter<ContractLoginRegister.LoginRegisterModel, ContractLoginRegister.LoginRegisterView> implements ContractLoginRegister.Presenter {

    @Inject
    public LoginRegisterPresenter(ContractLoginRegister.LoginRegisterModel model, ContractLoginRegister.LoginRegisterView view) {
        super(model, view);
    }

    public void checkEdition(Context context) {
        // getEdition3 runs on the IO scheduler, and observeOn moves onNext to the main thread
        // because showEdition touches views.
        presenter.getEdition3(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<EditionEntity>() {
                    @Override
                    public void onNext(EditionEntity entity) {
                        // The view may be cleared once the screen goes away while the request is
                        // still in flight; the answer is skipped then.
                        if (view != null) {
                            view.showEdition(entity);
                        }
                    }
                });
    }

    /**
     * type 1 asks for a login/register code, type 2 for a password reset code.
     */
    public void requestCode(long phone, int type) {
        // Same threading as checkEdition, but the LoadingObserver calls showLoading before the
        // answer and hideLoading after it.
        presenter.getCode(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (view != null) {
                            view.showResult(entity);
                        }
                    }
                });
    }
}
