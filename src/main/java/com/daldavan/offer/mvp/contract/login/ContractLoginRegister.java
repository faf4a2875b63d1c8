/*
 * Declares the login and registration MVP contract. The model requests a code for a phone number
 * and fetches EditionEntity, and Presenter adds nothing beyond IPresenter. The view must implement
 * both result callbacks, because neither has a default body.
 */
package com.daldavan.offer.mvp.contract.login;

import android.content.Context;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractLoginRegister {
    public interface LoginRegisterModel extends IModel{

        Observable<BaseEntity> getCode(long phone,int isZc);

        Observable<EditionEntity> getEdition3(Context context);
    }

    public interface Presenter extends IPresenter{
    }

    public interface LoginRegisterView extends Navigator {
        void showEdition(EditionEntity editionEntity);

        void showResult(BaseEntity baseEntity );
    }
}
