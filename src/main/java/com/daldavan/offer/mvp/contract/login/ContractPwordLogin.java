/*
 * Declares the password-login MVP contract. The model emits LoginEntity from login2 and BaseEntity
 * from getCode, each as an RxJava Observable. The view must implement showLogin and showResult,
 * since neither has a default body.
 */
package com.daldavan.offer.mvp.contract.login;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractPwordLogin {
    public  interface  PwordLoginModel extends IModel{

        /**
         * phone is a long, so a leading zero or a '+' prefix cannot be carried in it.
         */
        Observable<LoginEntity> login2(long phone,int loginType,String pwd);

        Observable<BaseEntity> getCode(long phone,int isZc);
    }

    public interface Presenter extends IPresenter{
    }

    public interface PwordLoginView extends  Navigator{
        void showLogin(LoginEntity loginEntity);

        void showResult(BaseEntity baseEntity);
    }
}
