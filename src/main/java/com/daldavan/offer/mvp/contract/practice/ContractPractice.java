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
import e.a.b0;

/**
 * Most model calls pair with one show method through their entity type. BaseEntity,
 * MouthAnswerListEntity, PraiseEntity and AllCorrectEntity each feed several view methods.
 */
public interface ContractPractice {

    public interface PracticeModel extends IModel {

        b0<TodayCorrectEntity> todayCorrect(String id,String time);

        b0<WritingListEntity>getWritingList(String str,int mPage);

        b0<PrecticeKyEntity> getPrecticeKy(String str, String id,String path,int mPage);

        /**
         * Four int arguments follow the two Strings, and swapping any two still compiles, so keep
         * them in the declared order.
         */
        b0<PraiseEntity>getPraise(String str, String type, int mPage, int mPage1, int mPage2, int mPage3);

        b0<AllCorrectEntity>getAllCorrect(String str, String h, int mPage);

        b0<CorrectAudioEntity>getCorrectAudio(String str, int i, String dis);

        /**
         * Three model calls return MouthAnswerListEntity. The view has three receivers for it:
         * showMouthAnswerList, showMouthAnswerListUpdate and showMouthAnswerListAgain.
         */
        b0<MouthAnswerListEntity>getMouthAnswerListPage(String str, String str1,int mPage);
        b0<MouthAnswerListEntity>getMouthAnswerList(String str, String str1,String str2,int mPage);

        b0<PracticeEntity>getPractice(String str);

        b0<HearingList1Entity>getHearingList1();

        /**
         * The result goes to showHearingList2; the names differ but the entity type is shared.
         */
        b0<HearingList2Entity>getTinLiList2(String str);

        b0<BaseEntity>submitBase(String s, String record, String en);

        b0<BaseEntity>addAudio(String s, String audio_name, String audio_url, String examId, String userId, String s2);

        b0<UserEntity>getUser();

        b0<ReadList1Entity>getReadList1();

        b0<ReadList2Entity> getReadList2(String str);

        b0<GetTiIdEntity>getTiId(String str);

        b0<MouthAnswerListEntity>getMouthAnswerListById(String str, String str1,int mPage);

        b0<PraiseEntity>addPlayAudioNum(String record_id,String s);

        b0<WritingEntity>getWriting();

        /**
         * All ten parameters are Strings, so a misordered argument compiles without warning.
         */
        b0<AddNewWordEntity> addNewWord(String user_id,String word,String en_symbol,String meaning,String exam_id,String record_id,String title_id,String back_address,String addr,String explains);

        b0<BaseEntity>setTime3(String id);

        b0<KyDetailedEntity>getKouyuDetailed(String record_id,String read_type2);
    }

    public interface Presenter extends IPresenter {
    }

    public interface PracticeView extends Navigator {

        void showTodayCorrect(TodayCorrectEntity todayCorrectEntity);

        void showPraise(PraiseEntity praiseEntity);

        void showWritingList(WritingListEntity writingListEntity);

        void showPractice(PracticeEntity practiceEntity);

        void showHearingList1(HearingList1Entity hearingList1Entity);

        void showHearingList2(HearingList2Entity hearingList2Entity);

        void showUser(UserEntity userEntity);

        void showReadList1(ReadList1Entity readList1Entity);

        void showReadList2(ReadList2Entity readList2Entity);

        /**
         * submitBase, addAudio and setTime3 all return BaseEntity. showResult, showResultAgain and
         * showResultK let the view keep those responses apart.
         */
        void showResult(BaseEntity baseEntity);

        void showTiId(GetTiIdEntity getTiIdEntity);

        void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity);

        void showPraiseUpdate(PraiseEntity praiseEntity);

        void showWriting(WritingEntity writingEntity);

        void showAddNewWord(AddNewWordEntity addNewWordEntity);

        void showAllCorrect(AllCorrectEntity allCorrectEntity);

        void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity);

        void showResultAgain(BaseEntity baseEntity);

        void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity);

        void showCorrectAudio(CorrectAudioEntity correctAudioEntity);

        void showResultK(BaseEntity baseEntity);

        void showKyDetailed(KyDetailedEntity kyDetailedEntity);

        void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity);

        void showPrecticeKy(PrecticeKyEntity precticeKyEntity);

    }

}
