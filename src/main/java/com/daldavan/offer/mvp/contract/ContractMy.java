package com.daldavan.offer.mvp.contract;

import android.content.Context;

import app.mvp.e_2;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import e.a.b0;

/**
 * "My" screen contract: model calls paired with view callbacks.
 */
public interface ContractMy {

    interface MyModel extends c.a.a.d.a.b_2 {

        b0<UserEntity> fetchUser();

        b0<MyCouponsEntity> fetchCoupons(int page);

        b0<EditionEntity> fetchEdition(Context context);

        b0<MyPracticeWordEntity> fetchPracticeWords(int page);

        b0<MyAudioEntity> fetchAudio(int content_id);


        /**
         * submitValue, setAvatar and setTime1 to setTime3 all yield BaseEntity, and the view has a
         * single showResult for them.
         */
        b0<BaseEntity> submitValue(String feedback);

        b0<MySynonymEntity> fetchSynonyms(int page);

        b0<BaseEntity> setAvatar(String src);

        /**
         * Takes a mobile number; setTime2 and setTime3 take an id.
         */
        b0<BaseEntity> setTime1(String mobile);

        b0<BaseEntity> setTime2(String id);

        b0<BaseEntity> setTime3(String id);
    }

    /**
     * Adds nothing beyond IPresenter.
     */
    interface Presenter extends IPresenter {
    }

    interface MyView extends e_2 {

        void showUser(UserEntity data);

        void showMyCoupons(MyCouponsEntity data);

        void showEdition(EditionEntity data);

        void showMyPracticeWords(MyPracticeWordEntity data);

        void showMyAudio(MyAudioEntity data);

        void showResult(BaseEntity data);

        void showMySynonyms(MySynonymEntity data);

    }
}
