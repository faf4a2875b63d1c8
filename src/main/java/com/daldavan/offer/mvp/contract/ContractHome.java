/*
 * Declares the model, presenter and view contract for the home features: user info, version check,
 * forum posts and comments, words and synonyms, practice, tests, rooms, clock-in, goals, praise
 * and reports. HomeModel exposes each request as an RxJava Observable of a typed entity, Presenter
 * offers operations that return nothing to the caller, and HomeView declares the callbacks through
 * which results are shown. Every HomeView callback has an empty default body, so an implementer
 * overrides only the results it displays and the rest are ignored.
 */
package com.daldavan.offer.mvp.contract;

import android.content.Context;

import app.mvp.Navigator;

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

import core.app.base.mvp.model.IModel;

import io.reactivex.Observable;

public interface ContractHome {

    /**
     * Each method returns an Observable, so its entity or error reaches whoever subscribes rather
     * than being returned directly.
     */
    interface HomeModel extends IModel {

        Observable<UserEntity> fetchUser();

        /**
         * The only HomeModel method that takes a Context; fetchEdition in ContractMy.MyModel has
         * the same signature.
         */
        Observable<EditionEntity> fetchEdition(Context context);

        /**
         * Both forum fetches return ForumEntity and take an int page; this one keys on commentId,
         * fetchForumPage on forumId.
         */
        Observable<ForumEntity> fetchForumList(String commentId, int page);

        Observable<AddCommentEntity> addComment(String forumId, String content, String commentCid);

        Observable<BaseEntity> addForum(String title, String imgUrl, String content);

        /**
         * Every field is passed as a String, including isKnow and wordId.
         */
        Observable<AddNewWordEntity> addNewWord(String newWord, String translate, String url, String type, String isKnow, String wordId, String ukSpeech, String ukPhonetic, String usSpeech, String usPhonetic);

        Observable<ObjEntity> fetchObj(String courseId);

        Observable<SynonymEntity> fetchSynonym(String type, String classId, int page);

        Observable<ForumEntity> fetchForumPage(String forumId, int page);

        Observable<QueryRoomEntity> fetchQueryRoom(String schoolId, String time, int page);

        Observable<AddTestEntity> fetchAddTest(String userAnswer);

        Observable<HomeEntity> fetchHome(String type, int page);

        /**
         * delComment and delForm share the DelEntity result type and take only an id.
         */
        Observable<DelEntity> delComment(String id);

        Observable<DelEntity> delForm(String id);

        Observable<ClockInEntity> fetchClockIn();

        Observable<FollowUpEntity> getFollowUp(String token);

        /**
         * getPracticeWord, getWordClass and getWordData all take the same type and classId pair
         * but return different entities.
         */
        Observable<PracticeWordEntity> getPracticeWord(String type, String classId);

        /**
         * type is an int here and in reportComment; the other arguments are Strings.
         */
        Observable<BaseEntity> getPraise(String uid, String praiseId, int type);

        Observable<WordClassEntity> getWordClass(String type, String classId);

        Observable<WordDataEntity> getWordData(String type, String classId);

        Observable<WordEntity> fetchWord();

        Observable<LeltsLevel> fetchLeltsLevel();

        /**
         * Returns AddNewWordEntity, the same type addNewWord returns, so a handler keyed on result
         * type cannot tell the two apart.
         */
        Observable<AddNewWordEntity> practiceEnd(String knowNumber, String classId);

        Observable<BaseEntity> reportComment(String uid, String reportId, String reason, int type);

        Observable<BaseEntity> setGoals(String answer1, String answer2, String answer3);

        Observable<BaseEntity> synonymColl(String isDone, String classId);
    }

    /**
     * Every operation returns void. praise and reportComment2 take no int type, unlike getPraise
     * and reportComment in HomeModel, and checkVersion takes a Context as fetchEdition does.
     */
    interface Presenter extends IPresenter {
        void checkVersion(Context activity);

        void praise(String uid, String praiseId);

        void loadHome(String type, int page);

        void loadFollowUp(String uid);

        void reportComment2(String uid, String reportId, String reason);

        void saveGoals(String answer1, String answer2, String answer3);

        /**
         * addComment2, addReply and addNote have identical parameter lists, so a caller chooses
         * between them by name alone.
         */
        void addComment2(String forumId, String content, String commentCid);

        void clockIn();

        void loadUser();

        void addForum2(String title, String imgUrl, String content);

        void endPractice(String knowNumber, String classId);

        void collectSynonym(String isDone, String classId);

        void loadLevel();

        void addReply(String forumId, String content, String commentCid);

        void addNote(String forumId, String content, String commentCid);

        void loadWord();

        void loadObject(String courseId);

        /**
         * loadForum takes a forumId and loadForumPage a commentId, each with an int page.
         */
        void loadForum(String forumId, int page);

        void loadForumPage(String commentId, int page);

        void deleteForm(String forumId);

        void loadWordData(String type, String classId);

        void addTest(String userAnswer);

        void deleteComment(String commentId);

        void loadWordClass(String type, String classId);

        void queryRoom(String schoolId, String time, int page);

        void loadSynonym(String type, String classId, int page);

        void loadPracticeWord(String type, String classId);

        /**
         * Takes the same ten String arguments, in the same order, as HomeModel.addNewWord.
         */
        void addNewWord2(String newWord, String translate, String url, String type, String isKnow, String wordId, String ukSpeech, String ukPhonetic, String usSpeech, String usPhonetic);

    }

    /**
     * Some result types have more than one callback: DelEntity has showDelete and
     * showDeleteResult, ForumEntity has showForum and showForumUpdated, and BaseEntity has five
     * separate result callbacks.
     */
    interface HomeView extends Navigator {

        default void showWord(WordEntity wordEntity) {}

        default void showObj(ObjEntity objEntity) {}

        default void showSynonym(SynonymEntity data) {}

        default void showQueryRoom(QueryRoomEntity data) {}

        default void showFollowUp(FollowUpEntity data) {}

        default void showAddTest(AddTestEntity data) {}

        default void showClockIn(ClockInEntity data) {}

        default void showHome(HomeEntity data) {}

        default void showUser(UserEntity userEntity) {}

        default void showDelete(DelEntity data) {}

        default void showForum(ForumEntity data) {}

        /**
         * showCommentSaved, showCommentError and showAddComment all take AddCommentEntity; the
         * method that is called, not the type, tells them apart.
         */
        default void showCommentSaved(AddCommentEntity data) {}

        default void showWordData(WordDataEntity data) {}

        default void showWordClass(WordClassEntity data) {}

        default void showAddNewWord(AddNewWordEntity data) {}

        default void showEdition(EditionEntity data) {}

        default void showLeltsLevel(LeltsLevel data) {}

        default void showPracticeWord(PracticeWordEntity data) {}

        default void showDeleteResult(DelEntity data) {}

        default void showForumUpdated(ForumEntity data) {}

        default void showCommentError(AddCommentEntity data) {}

        default void showAddComment(AddCommentEntity data) {}

        default void showSetGoalsResult(BaseEntity data) {}

        default void showPraiseResult(BaseEntity data) {}

        default void showReportResult(BaseEntity data) {}

        default void showSynonymCollResult(BaseEntity data) {}

        default void showForumPosted(BaseEntity data) {}
    }


}
