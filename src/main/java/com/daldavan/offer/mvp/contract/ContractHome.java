package com.daldavan.offer.mvp.contract;

import android.content.Context;

import app.mvp.e_2;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import e.a.b0;

/**
 * Home screen contract: the model returns the request results, the view receives them through one
 * show method per result.
 */
public interface ContractHome {

    interface HomeModel extends c.a.a.d.a.b_2 {

        b0<UserEntity> fetchUser();

        /**
         * Only this fetch needs a Context.
         */
        b0<EditionEntity> fetchEdition(Context context);

        b0<ForumEntity> fetchForumList(String type, int page);

        b0<AddCommentEntity> addComment(String forum_id, String message, String status);

        b0<BaseEntity> addForum(String status, String words, String test_id);

        /**
         * Every field is passed as a String, including the test status and result.
         */
        b0<AddNewWordEntity> addNewWord(String word, String reason, String start_time, String end_time, String test_status, String test_result, String sounds, String means, String imgs, String synonym);

        b0<ObjEntity> fetchObj(String word);

        b0<SynonymEntity> fetchSynonym(String keyword, String word, int id);

        b0<ForumEntity> fetchForumPage(String status, int page);

        b0<QueryRoomEntity> fetchQueryRoom(String filter, String keyword, int page);

        b0<AddTestEntity> fetchAddTest(String test_id);

        b0<HomeEntity> fetchHome(String type, int page);

        b0<DelEntity> delComment(String id);

        b0<DelEntity> delForm(String id);

        b0<ClockInEntity> fetchClockIn();

        /**
         * The token is passed in explicitly, unlike the other calls.
         */
        b0<FollowUpEntity> getFollowUp(String token);

        b0<PracticeWordEntity> getPracticeWord(String id, String type);

        /**
         * User ids are int here and in reportComment, while form and comment ids are Strings.
         */
        b0<BaseEntity> getPraise(String form_id, String comment_id, int user_id);

        b0<WordClassEntity> getWordClass(String id, String type);

        b0<WordDataEntity> getWordData(String word_id, String index);

        b0<WordEntity> fetchWord();

        b0<LeltsLevel> fetchLeltsLevel();

        /**
         * Returns the same entity type as addNewWord.
         */
        b0<AddNewWordEntity> practiceEnd(String test_status, String test_result);

        b0<BaseEntity> reportComment(String form_id, String comment_id, String content, int user_id);

        b0<BaseEntity> setGoals(String type, String type_id, String amount);

        b0<BaseEntity> synonymColl(String word, String word_id);
    }

    /**
     * Adds nothing beyond IPresenter.
     */
    interface Presenter extends IPresenter {

    }

    interface HomeView extends e_2 {

        void showWord(WordEntity wordEntity);

        void showObj(ObjEntity objEntity);

        void showSynonym(SynonymEntity data);

        void showQueryRoom(QueryRoomEntity data);

        void showFollowUp(FollowUpEntity data);

        void showAddTest(AddTestEntity data);

        void showClockIn(ClockInEntity data);

        void showHome(HomeEntity data);

        void showUser(UserEntity userEntity);

        void showDelete(DelEntity data);

        void showForum(ForumEntity data);

        /**
         * showCommentSaved, showCommentError and showCommentResult all take AddCommentEntity; the
         * method that is called, not the type, tells them apart.
         */
        void showCommentSaved(AddCommentEntity data);

        void showWordData(WordDataEntity data);

        void showWordClass(WordClassEntity data);

        void showAddNewWord(AddNewWordEntity data);

        void showEdition(EditionEntity data);

        void showLeltsLevel(LeltsLevel data);

        void showPracticeWord(PracticeWordEntity data);

        /**
         * Shares DelEntity with showDelete; the two are separate callbacks.
         */
        void showDeleteResult(DelEntity data);

        void showForumUpdated(ForumEntity data);

        void showCommentError(AddCommentEntity data);

        void showCommentResult(AddCommentEntity data);

        void showSetGoalsResult(BaseEntity data);

        void showPraiseResult(BaseEntity data);

        void showReportResult(BaseEntity data);

        void showSynonymCollResult(BaseEntity data);

        void showForumPosted(BaseEntity data);
    }


}
