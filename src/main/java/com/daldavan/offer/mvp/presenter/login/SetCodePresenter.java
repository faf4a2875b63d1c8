/*
 * Backs the code page and the new-password page with four requests, each built by the model held
 * in the presenter field. Each request goes through run, which subscribes on the IO scheduler,
 * observes on the main thread and uses a LoadingObserver. Each onNext forwards the answer to its
 * own view method: showLogin, showResult, showSetCodeResult or showFindPwdResult. It does so only
 * while the view still exists.
 */
package com.daldavan.offer.mvp.presenter.login;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.login.ContractSetCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The code page and the new-password page: code login, code resend, code check and password
 * reset.
 */
public class SetCodePresenter extends BasePresenter<ContractSetCode.SetCodeModel, ContractSetCode.SetCodeView> implements ContractSetCode.Presenter {

    @Inject
    public SetCodePresenter(ContractSetCode.SetCodeModel model, ContractSetCode.SetCodeView view) {
        super(model, view);
    }

    public void loginByCode(Long phone, int type, int code) {
        // bindPhone is the model call behind code login here; its LoginEntity goes to showLogin.
        run(presenter.bindPhone(phone, type, code), new LoadingObserver<LoginEntity>() {
            @Override
            public void onNext(LoginEntity entity) {
                // The view is null once the screen has gone, and the answer is dropped then.
                if (view != null) {
                    view.showLogin(entity);
                }
            }
        });
    }

    public void requestCode(long phone, int type) {
        // This is the same getCode request as LoginRegisterPresenter.requestCode, sent again from
        // the code page.
        run(presenter.getCode(phone, type), new LoadingObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (view != null) {
                    view.showResult(entity);
                }
            }
        });
    }

    /**
     * Checks the reset code before the new password is asked for.
     */
    public void verifyCode(Long phone, int type, int code) {
        run(presenter.verifyCode(phone, type, code), new LoadingObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (view != null) {
                    view.showSetCodeResult(entity);
                }
            }
        });
    }

    public void resetPassword(Long phone, int type, String password, int code) {
        // findPwd sends the new password together with the code the user entered; the answer goes
        // to showFindPwdResult.
        run(presenter.findPwd(phone, type, password, code), new LoadingObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (view != null) {
                    view.showFindPwdResult(entity);
                }
            }
        });
    }

    /**
     * The bound T extends BaseEntity lets all four requests share this one threading path;
     * subscribing is what starts the request.
     */
    private <T extends BaseEntity> void run(Observable<T> request, LoadingObserver<T> observer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
