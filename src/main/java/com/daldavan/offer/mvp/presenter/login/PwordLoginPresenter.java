/*
 * Sends a password login through the model and hands the LoginEntity to the view on the main
 * thread. The request runs on an IO thread, and a LoadingObserver shows and hides loading around
 * the answer.
 */
package com.daldavan.offer.mvp.presenter.login;

import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Password login.
 */
public class PwordLoginPresenter extends BasePresenter<ContractPwordLogin.PwordLoginModel, ContractPwordLogin.PwordLoginView> implements ContractPwordLogin.Presenter {

    @Inject
    public PwordLoginPresenter(ContractPwordLogin.PwordLoginModel model, ContractPwordLogin.PwordLoginView view) {
        super(model, view);
    }

    public void loginByPassword(Long phone, int type, String password) {
        // login2 runs on the IO scheduler, and its answer is delivered on the main thread.
        presenter.login2(phone, type, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity entity) {
                        // The answer is dropped when the view has gone before it arrives.
                        if (view != null) {
                            view.showLogin(entity);
                        }
                    }
                });
    }
}
