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

/**
 * Holds no state. Every method creates a new Api proxy from the TOKEN_INTERFACE service's Retrofit
 * instance and returns that call's result unchanged.
 */
public class HomeModel extends BaseModel implements ContractHome.HomeModel {

    /**
     * Empty constructor marked for injection, so the generated factory can build this with no
     * arguments.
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

    @Override
    public Observable<AddCommentEntity> addComment(String content, String forumId, String type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addComment(content,forumId,type);
    }

    @Override
    public Observable<BaseEntity> addForum(String content, String title, String type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addForum(content,title,type);
    }

    /**
     * All ten arguments are Strings passed by position in the order Api.addNewWord takes them, so
     * swapping two of them still compiles.
     */
    @Override
    public Observable<AddNewWordEntity> addNewWord(String chinese_mean, String english, String exampleCn, String exampleEn, String phonetic, String title, String type, String userId,String bookId,String class_name) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addNewWord(chinese_mean,english, exampleCn, exampleEn, phonetic, title, type, userId,bookId,class_name);
    }

    @Override
    public Observable<ObjEntity> fetchObj(String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getIsSign(userId);
    }

    /**
     * Page size is fixed at 10. pageIndex goes through unchanged, with no bounds check.
     */
    @Override
    public Observable<ForumEntity> fetchForumPage(String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum1( userId, pageIndex, 10);
    }

    /**
     * Uses the same fixed page size of 10 as the forum calls.
     */
    @Override
    public Observable<HomeEntity> fetchHome(String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getHomeList( userId, pageIndex, 10);
    }

    @Override
    public Observable<DelEntity> delComment(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delComment(id);
    }

    @Override
    public Observable<DelEntity> delForm(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delForm(id);
    }

    /**
     * Always sends the literal "1". No caller data goes into this request.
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
    public Observable<PracticeWordEntity> getPracticeWord(String cla,String ty) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPracticeWord(cla,ty);
    }

    /**
     * type is an int here, while addComment and addForum take type as a String.
     */
    @Override
    public Observable<BaseEntity> getPraise(String id1, String id2,  int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPraise(id1, id2, type);
    }

    @Override
    public Observable<WordClassEntity> getWordClass(String id, String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordClass(id, userId);
    }

    @Override
    public Observable<WordDataEntity> getWordData(String clazz,String teachBookId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordData(clazz,teachBookId);
    }

    /**
     * Always asks for 20. Callers cannot change the count.
     */
    @Override
    public Observable<WordEntity> fetchWord() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWord(20);
    }

    /**
     * get15test is always called with 1.
     */
    @Override
    public Observable<LeltsLevel> fetchLeltsLevel() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).get15test(1);
    }

    @Override
    public Observable<AddNewWordEntity> practiceEnd(String wordString,String teachBookId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).practiceEnd (wordString,teachBookId);
    }

    @Override
    public Observable<BaseEntity> reportComment(String id, String objectId, String reason, int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).reportComment (id, objectId, reason, type);
    }

    @Override
    public Observable<BaseEntity> setGoals(String userId, String wordCount, String dayCount) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setGoals (userId, wordCount, dayCount);
    }

    @Override
    public Observable<BaseEntity> synonymColl(String form, String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).synonymColl (form, userId);
    }

    /**
     * Sends "1" and "Android" as fixed values, with the version read from the given Context on
     * each call. MyModel.fetchEdition builds the same request, so keep the two in step.
     */
    @Override
    public Observable<EditionEntity> fetchEdition(Context context) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getEdition("1","Android", AppUtils.getAppVersion(context));
    }

    /**
     * Page size is fixed at 10, as in the forum and home lists.
     */
    @Override
    public Observable<SynonymEntity> fetchSynonym(String content, String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getSynonym(content, userId, pageIndex, 10);
    }

    /**
     * Page size here is 20, not the 10 used by the other paged calls in this class.
     */
    @Override
    public Observable<QueryRoomEntity> fetchQueryRoom(String userId,String cla, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getRoom(userId,cla, pageIndex, 20);
    }

    @Override
    public Observable<AddTestEntity> fetchAddTest(String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addTest(userId);
    }

    /**
     * Calls getForum2, whereas fetchForumPage calls getForum1. Both take the same arguments and
     * page size, so swapping them compiles but calls a different Api method.
     */
    @Override
    public Observable<ForumEntity> fetchForumList(String userId,int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum2(userId,pageIndex,10);
    }
}
