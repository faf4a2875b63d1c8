/*
 * Declares an MVP contract whose model offers login3, getCode, bindPhone, findPwd and verifyCode
 * as RxJava Observables. Presenter adds nothing beyond IPresenter, and all four SetCodeView
 * callbacks lack default bodies, so each implementing view must define them all.
 */
package com.daldavan.offer.mvp.contract.login;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractSetCode {


    public interface SetCodeModel extends IModel {
        Observable<LoginEntity> login3(long phone, int loginType, String pwd);

        Observable<BaseEntity> getCode(long phone, int isZc);

        Observable<LoginEntity> bindPhone(long phone2, int isZc, int getInt);

        Observable<BaseEntity> findPwd(long phone2, int isZc, String s, int fPhone);

        Observable<BaseEntity> verifyCode(long fPhone, int isZc, int getInt);
    }

    public interface Presenter extends IPresenter {
    }

    public interface SetCodeView extends Navigator {
        void showLogin(LoginEntity loginEntity);

        /**
         * getCode, findPwd and verifyCode all emit BaseEntity, and the view's three BaseEntity
         * callbacks let it keep those responses apart. login3 and bindPhone both emit LoginEntity,
         * which has showLogin as its only callback.
         */
        void showResult(BaseEntity baseEntity);

        void showFindPwdResult(BaseEntity baseEntity);

        void showSetCodeResult(BaseEntity baseEntity);
    }
}
