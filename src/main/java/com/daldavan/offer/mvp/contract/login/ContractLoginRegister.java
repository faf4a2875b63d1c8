package com.daldavan.offer.mvp.contract.login;

import android.content.Context;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import e.a.b0;

public interface ContractLoginRegister {
    public interface LoginRegisterModel extends IModel{

        /**
         * The phone travels as a long, so it holds digits only: a leading zero or a plus sign
         * cannot be kept.
         */
        b0<BaseEntity> getCode(long phone,int isZc);

        b0<EditionEntity> getEdition3(Context context);
    }

    public interface Presenter extends IPresenter{
    }

    public interface LoginRegisterView extends Navigator {
        void showEdition(EditionEntity editionEntity);

        void showResult(BaseEntity baseEntity );
    }
}
