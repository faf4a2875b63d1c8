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

/**
 * Most model calls pair with one show method through their entity type. BaseEntity,
 * MouthAnswerListEntity, PraiseEntity and AllCorrectEntity each feed several view methods.
 */
public interface ContractPractice {

    public interface PracticeModel extends IModel {

        Observable<TodayCorrectEntity> todayCorrect(String id,String time);

        Observable<WritingListEntity>getWritingList(String str,int mPage);

        Observable<PrecticeKyEntity> getPrecticeKy(String str, String id,String path,int mPage);

        /**
         * Four int arguments follow the two Strings, and swapping any two still compiles, so keep
         * them in the declared order.
         */
        Observable<PraiseEntity>getPraise(String str, String type, int mPage, int mPage1, int mPage2, int mPage3);

        Observable<AllCorrectEntity>getAllCorrect(String str, String h, int mPage);

        Observable<CorrectAudioEntity>getCorrectAudio(String str, int i, String dis);

        /**
         * Three model calls return MouthAnswerListEntity. The view has three receivers for it:
         * showMouthAnswerList, showMouthAnswerListUpdate and showMouthAnswerListAgain.
         */
        Observable<MouthAnswerListEntity>getMouthAnswerListPage(String str, String str1,int mPage);
        Observable<MouthAnswerListEntity>getMouthAnswerList(String str, String str1,String str2,int mPage);

        Observable<PracticeEntity>getPractice(String str);

        Observable<HearingList1Entity>getHearingList1();

        /**
         * The result goes to showHearingList2; the names differ but the entity type is shared.
         */
        Observable<HearingList2Entity>getTinLiList2(String str);

        Observable<BaseEntity>submitBase(String s, String record, String en);

        Observable<BaseEntity>addAudio(String s, String audio_name, String audio_url, String examId, String userId, String s2);

        Observable<UserEntity>getUser2();

        Observable<ReadList1Entity>getReadList1();

        Observable<ReadList2Entity> getReadList2(String str);

        Observable<GetTiIdEntity>getTiId(String str);

        Observable<MouthAnswerListEntity>getMouthAnswerListById(String str, String str1,int mPage);

        Observable<PraiseEntity>addPlayAudioNum(String record_id,String s);

        Observable<WritingEntity>getWriting();

        /**
         * All ten parameters are Strings, so a misordered argument compiles without warning.
         */
        Observable<AddNewWordEntity> addNewWord(String user_id,String word,String en_symbol,String meaning,String exam_id,String record_id,String title_id,String back_address,String addr,String explains);

        Observable<BaseEntity>setTime3(String id);

        Observable<KyDetailedEntity>getKouyuDetailed(String record_id,String read_type2);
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
         * submitBase, addAudio and setTime3 all return BaseEntity. showResult, showResultAgain and
         * showResultK let the view keep those responses apart.
         */
        default void showResult(BaseEntity baseEntity) {}

        default void showTiId(GetTiIdEntity getTiIdEntity) {}

        default void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {}

        default void showPraiseUpdate(PraiseEntity praiseEntity) {}

        default void showWriting(WritingEntity writingEntity) {}

        default void showAddNewWord(AddNewWordEntity addNewWordEntity) {}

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
