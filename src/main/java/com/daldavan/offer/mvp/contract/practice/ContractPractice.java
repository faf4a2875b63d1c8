/*
 * Declares the practice feature's MVP contract. PracticeModel exposes each backend request as an
 * RxJava Observable of an entity type, Presenter adds nothing beyond IPresenter, and PracticeView
 * receives the results. Several entity types come from more than one model call, and the view
 * offers a plain, Update or Again callback for them, which lets a screen keep the sources apart.
 * Every view callback has an empty default body, so a screen overrides only what it shows.
 */
package com.daldavan.offer.mvp.contract.practice;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractPractice {

    public interface PracticeModel extends IModel {

        Observable<TodayCorrectEntity> todayCorrect(String uid,String correctId);

        Observable<WritingListEntity>getWritingList(String classId,int page);

        Observable<PrecticeKyEntity> getPrecticeKy(String uid, String type1,String type2,int page);

        /**
         * The four scores are ints sent with the audio id. getPraise and addPlayAudioNum both emit
         * PraiseEntity, which the view can take through showPraise or showPraiseUpdate.
         */
        Observable<PraiseEntity>getPraise(String uid, String audioId, int fluentNum, int vocaNum, int grammarNum, int pronunNum);

        Observable<AllCorrectEntity>getAllCorrect(String uid, String type, int page);

        Observable<CorrectAudioEntity>getCorrectAudio(String uid, int page, String correctId);

        /**
         * getMouthAnswerListPage and getMouthAnswerListById have identical signatures, and
         * getMouthAnswerList adds a String type before page. All three emit MouthAnswerListEntity,
         * for which the view has three callbacks: plain, Update and Again.
         */
        Observable<MouthAnswerListEntity>getMouthAnswerListPage(String uid, String tiId,int page);
        Observable<MouthAnswerListEntity>getMouthAnswerList(String uid, String tiId,String type,int page);

        Observable<PracticeEntity>getPractice(String uid);

        /**
         * The list calls come in pairs. getHearingList1 and getReadList1 take no arguments, while
         * getTinLiList2 and getReadList2 each take a classId.
         */
        Observable<HearingList1Entity>getHearingList1();

        Observable<HearingList2Entity>getTinLiList2(String classId);

        Observable<BaseEntity>reportAnswer(String uid, String audioId, String reason);

        /**
         * Every argument is a String, including audioTime and isShow, so callers must turn numeric
         * or flag values into text and keep all six in order.
         */
        Observable<BaseEntity>addAudio(String uid, String tiId, String audioUrl, String audioTime, String isShow, String type);

        Observable<UserEntity>getUser2();

        Observable<ReadList1Entity>getReadList1();

        Observable<ReadList2Entity> getReadList2(String classId);

        Observable<GetTiIdEntity>getTiId(String partId);

        Observable<MouthAnswerListEntity>getMouthAnswerListById(String uid, String tiId,int page);

        Observable<PraiseEntity>addPlayAudioNum(String uid,String audioId);

        Observable<WritingEntity>getWriting();

        /**
         * All ten parameters are Strings, with the UK and US speech and phonetic values at the end
         * in that order, so a misplaced argument still compiles.
         */
        Observable<AddNewWordEntity> addNewWord(String newWord,String translate,String url,String type,String isKnow,String wordId,String ukSpeech,String ukPhonetic,String usSpeech,String usPhonetic);

        Observable<BaseEntity>setTime3(String isCorrectRemind);

        Observable<KyDetailedEntity>getKouyuDetailed(String uid,String tiId);
    }

    public interface Presenter extends IPresenter {
    }

    public interface PracticeView extends Navigator {

        default void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {}

        default void showPraise(PraiseEntity praiseEntity) {}

        default void showWritingList(WritingListEntity writingListEntity) {}

        default void showPractice(PracticeEntity practiceEntity) {}

        default void showHearingList1(HearingList1Entity hearingList1Entity) {}

        default void showHearingList2(HearingList2Entity hearingList2Entity) {}

        default void showUser(UserEntity userEntity) {}

        default void showReadList1(ReadList1Entity readList1Entity) {}

        default void showReadList2(ReadList2Entity readList2Entity) {}

        /**
         * reportAnswer, addAudio and setTime3 all return BaseEntity. showResult, showResultAgain and
         * showResultK let the view keep those responses apart.
         */
        default void showResult(BaseEntity baseEntity) {}

        default void showTiId(GetTiIdEntity getTiIdEntity) {}

        default void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {}

        default void showPraiseUpdate(PraiseEntity praiseEntity) {}

        default void showWriting(WritingEntity writingEntity) {}

        default void showAddNewWord(AddNewWordEntity addNewWordEntity) {}

        /**
         * showAllCorrect and showAllCorrectUpdate both take AllCorrectEntity, which only
         * getAllCorrect produces, so two requests to that call can reach different callbacks.
         */
        default void showAllCorrect(AllCorrectEntity allCorrectEntity) {}

        default void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {}

        default void showResultAgain(BaseEntity baseEntity) {}

        default void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {}

        default void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {}

        default void showResultK(BaseEntity baseEntity) {}

        default void showKyDetailed(KyDetailedEntity kyDetailedEntity) {}

        default void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {}

        default void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {}

    }

}
