/*
 * Declares the model, presenter and view contract for the user's own pages: profile, coupons,
 * saved practice words, audio and synonyms, version check, and name, avatar and reminder settings.
 * MyModel returns each request as an RxJava Observable of a typed entity, Presenter exposes
 * operations that return nothing to the caller, and MyView gives each result an empty default
 * callback so implementers override only what they display.
 */
package com.daldavan.offer.mvp.contract;

import android.content.Context;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;

import io.reactivex.Observable;

public interface ContractMy {

    interface MyModel extends IModel {

        Observable<UserEntity> fetchUser();

        /**
         * The list fetches for coupons, practice words, audio and synonyms each take only an int
         * page, with no other filter.
         */
        Observable<MyCouponsEntity> fetchCoupons(int page);

        Observable<EditionEntity> fetchEdition(Context context);

        Observable<MyPracticeWordEntity> fetchPracticeWords(int page);

        Observable<MyAudioEntity> fetchAudio(int page);


        /**
         * setUsername, setAvatar and setTime1 to setTime3 all yield BaseEntity, and the view has a
         * single showResult for them.
         */
        Observable<BaseEntity> setUsername(String username);

        Observable<MySynonymEntity> fetchSynonyms(int page);

        Observable<BaseEntity> setAvatar(String src);

        /**
         * Takes the study-remind switch; setTime2 takes the study-remind time and setTime3 the
         * correction-remind switch.
         */
        Observable<BaseEntity> setTime1(String isStudyRemind);

        Observable<BaseEntity> setTime2(String studyRemindTime);

        Observable<BaseEntity> setTime3(String isCorrectRemind);
    }

    /**
     * Every operation returns void; the three reminder saves take the same parameters as setTime1,
     * setTime2 and setTime3, and saveAvatar takes avatarUrl where setAvatar takes src.
     */
    interface Presenter extends IPresenter {
        void fetchAudio(int page);

        void saveStudyRemind(String isStudyRemind);

        void saveStudyRemindTime(String studyRemindTime);

        void saveCorrectRemind(String isCorrectRemind);

        void saveUsername(String username);

        void saveAvatar(String avatarUrl);

        void fetchCoupons(int page);

        void fetchPracticeWords(int page);

        void fetchSynonyms(int page);

        void checkEdition(Context context);

        void fetchUser();
    }

    /**
     * Each callback has an empty default body, so a view that overrides none of them ignores every
     * result.
     */
    interface MyView extends Navigator {

        default void showUser(UserEntity data) {}

        default void showMyCoupons(MyCouponsEntity data) {}

        default void showEdition(EditionEntity data) {}

        default void showMyPracticeWords(MyPracticeWordEntity data) {}

        default void showMyAudio(MyAudioEntity data) {}

        default void showResult(BaseEntity data) {}

        default void showMySynonyms(MySynonymEntity data) {}

    }
}
