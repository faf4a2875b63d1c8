/*
 * Connects the home contract's model interface to the network layer. Each method gets the
 * ApiManager singleton, asks it for the TOKEN_INTERFACE service, creates an Api proxy from that
 * service's Retrofit instance and returns the Observable of the matching Api method. The class
 * keeps no fields, so its methods share no state and can be called in any order. The only outside
 * state it reads is the string stored under "u" in SPStaticUtils, used by fetchUser. Several
 * methods add fixed arguments the caller never sees, such as paging constants and literal flags.
 */
package app.mvp.model;

import android.content.Context;

import app.base.model.BaseModel;
import app.net.ApiManager;
import app.net.ServiceType;
import app.share.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.Api;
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
import com.daldavan.offer.mvp.contract.ContractHome;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HomeModel extends BaseModel implements ContractHome.HomeModel {

    /**
     * The constructor takes no arguments and does nothing, so an injector can build this model
     * with no dependencies; all the work happens per call.
     */
    @Inject
    public HomeModel() {

    }


    /**
     * The argument to getUser comes from SPStaticUtils.getString("u") and is read when fetchUser is called, not
     * later.
     */
    @Override
    public Observable<UserEntity> fetchUser() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .getUser(SPStaticUtils.getString("u"));
    }

    /**
     * The arguments go on in the order received, with commentCid last, and reach the Api call
     * exactly as given.
     */
    @Override
    public Observable<AddCommentEntity> addComment(String forumId, String content, String commentCid) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addComment(forumId,content,commentCid);
    }

    @Override
    public Observable<BaseEntity> addForum(String title, String imgUrl, String content) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addForum(title,imgUrl,content);
    }

    /**
     * All ten String arguments go to Api.addNewWord by position, in declaration order. Because
     * they share one type, swapping two of them at a call site still compiles.
     */
    @Override
    public Observable<AddNewWordEntity> addNewWord(String newWord, String translate, String url, String type, String isKnow, String wordId, String ukSpeech, String ukPhonetic,String usSpeech,String usPhonetic) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addNewWord(newWord,translate, url, type, isKnow, wordId, ukSpeech, ukPhonetic,usSpeech,usPhonetic);
    }

    /**
     * The method name differs from the Api method it calls: courseId goes to getIsSign, and the
     * result is typed as ObjEntity.
     */
    @Override
    public Observable<ObjEntity> fetchObj(String courseId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getIsSign(courseId);
    }

    /**
     * This calls getForum1 with forumId and pageIndex, plus a fixed 10 as the third argument.
     * Callers vary only pageIndex, so the constant must be edited here to change it;
     * fetchForumList below appends the same 10 to getForum2.
     */
    @Override
    public Observable<ForumEntity> fetchForumPage(String forumId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum1( forumId, pageIndex, 10);
    }

    /**
     * This has the same shape as the forum page call: type and pageIndex pass through and the
     * constant 10 is added, so fetchHome("a", 2) becomes getHomeList("a", 2, 10).
     */
    @Override
    public Observable<HomeEntity> fetchHome(String type, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getHomeList( type, pageIndex, 10);
    }

    @Override
    public Observable<DelEntity> delComment(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delComment(id);
    }

    /**
     * This returns DelEntity just as delComment does; only the Api method differs.
     */
    @Override
    public Observable<DelEntity> delForm(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delForm(id);
    }

    /**
     * The method takes no input and always sends the literal "1" to clockIn, so every call builds
     * the same request.
     */
    @Override
    public Observable<ClockInEntity> fetchClockIn() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).clockIn("1");
    }

    @Override
    public Observable<FollowUpEntity> getFollowUp(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getFollowUp(id);
    }

    @Override
    public Observable<PracticeWordEntity> getPracticeWord(String type,String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPracticeWord(type,classId);
    }

    /**
     * type is an int here, as in reportComment; the other arguments are Strings.
     */
    @Override
    public Observable<BaseEntity> getPraise(String uid, String praiseId,  int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPraise(uid, praiseId, type);
    }

    /**
     * getWordClass and getWordData take the same type and classId pair as getPracticeWord. They
     * differ only in the Api method they call and the result type.
     */
    @Override
    public Observable<WordClassEntity> getWordClass(String type, String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordClass(type, classId);
    }

    @Override
    public Observable<WordDataEntity> getWordData(String type,String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordData(type,classId);
    }

    /**
     * The integer 20 is fixed here, and the caller cannot choose it.
     */
    @Override
    public Observable<WordEntity> fetchWord() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWord(20);
    }

    /**
     * The fixed int 1 is sent to get15test, whose name differs from this method's.
     */
    @Override
    public Observable<LeltsLevel> fetchLeltsLevel() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).get15test(1);
    }

    /**
     * knowNumber travels as a String, not an int, so the caller decides how the number is
     * formatted.
     */
    @Override
    public Observable<AddNewWordEntity> practiceEnd(String knowNumber,String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).practiceEnd (knowNumber,classId);
    }

    /**
     * uid, reportId and reason pass unchanged, with the int type last.
     */
    @Override
    public Observable<BaseEntity> reportComment(String uid, String reportId, String reason, int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).reportComment (uid, reportId, reason, type);
    }

    /**
     * The three answers are positional, so the order answer1, answer2, answer3 must match
     * Api.setGoals.
     */
    @Override
    public Observable<BaseEntity> setGoals(String answer1, String answer2, String answer3) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setGoals (answer1, answer2, answer3);
    }

    /**
     * isDone is a String here and is passed as given, ahead of classId.
     */
    @Override
    public Observable<BaseEntity> synonymColl(String isDone, String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).synonymColl (isDone, classId);
    }

    /**
     * The context is used only to read the app version through AppUtils. That version follows the
     * literals "1" and "Android" and is read at call time; MyModel.fetchEdition builds the same
     * call.
     */
    @Override
    public Observable<EditionEntity> fetchEdition(Context context) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getEdition("1","Android", AppUtils.getAppVersion(context));
    }

    /**
     * A fixed 10 is appended after pageIndex, as in the forum and home lists.
     */
    @Override
    public Observable<SynonymEntity> fetchSynonym(String type, String classId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getSynonym(type, classId, pageIndex, 10);
    }

    /**
     * Unlike the other paged calls in this class, the constant appended after pageIndex is 20, not
     * 10.
     */
    @Override
    public Observable<QueryRoomEntity> fetchQueryRoom(String schoolId,String time, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getRoom(schoolId,time, pageIndex, 20);
    }

    /**
     * The whole answer is passed as a single String, unchanged.
     */
    @Override
    public Observable<AddTestEntity> fetchAddTest(String userAnswer) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addTest(userAnswer);
    }

    /**
     * commentId, not forumId, keys this list; it goes to getForum2 with pageIndex and the constant
     * 10.
     */
    @Override
    public Observable<ForumEntity> fetchForumList(String commentId,int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum2(commentId,pageIndex,10);
    }
}
