package app.mvp.model;

import android.content.Context;

import app.base.model.BaseModel;
import app.net.ApiManager;
import app.net.ServiceType;
import app.share.AppUtils;
import c.c.a.b.w0;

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

import e.a.b0;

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
     * The argument to getUser comes from w0.f("u") and is read when fetchUser is called, not
     * later.
     */
    @Override
    public b0<UserEntity> fetchUser() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .getUser(w0.f("u"));
    }

    @Override
    public b0<AddCommentEntity> addComment(String content, String forumId, String type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addComment(content,forumId,type);
    }

    @Override
    public b0<BaseEntity> addForum(String content, String title, String type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .addForum(content,title,type);
    }

    /**
     * All ten arguments are Strings passed by position in the order Api.addNewWord takes them, so
     * swapping two of them still compiles.
     */
    @Override
    public b0<AddNewWordEntity> addNewWord(String chinese_mean, String english, String exampleCn, String exampleEn, String phonetic, String title, String type, String userId,String bookId,String class_name) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addNewWord(chinese_mean,english, exampleCn, exampleEn, phonetic, title, type, userId,bookId,class_name);
    }

    @Override
    public b0<ObjEntity> fetchObj(String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getIsSign(userId);
    }

    /**
     * Page size is fixed at 10. pageIndex goes through unchanged, with no bounds check.
     */
    @Override
    public b0<ForumEntity> fetchForumPage(String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum1( userId, pageIndex, 10);
    }

    /**
     * Uses the same fixed page size of 10 as the forum calls.
     */
    @Override
    public b0<HomeEntity> fetchHome(String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getHomeList( userId, pageIndex, 10);
    }

    @Override
    public b0<DelEntity> delComment(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delComment(id);
    }

    @Override
    public b0<DelEntity> delForm(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).delForm(id);
    }

    /**
     * Always sends the literal "1". No caller data goes into this request.
     */
    @Override
    public b0<ClockInEntity> fetchClockIn() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).clockIn("1");
    }

    @Override
    public b0<FollowUpEntity> getFollowUp(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getFollowUp(id);
    }

    @Override
    public b0<PracticeWordEntity> getPracticeWord(String cla,String ty) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPracticeWord(cla,ty);
    }

    /**
     * type is an int here, while addComment and addForum take type as a String.
     */
    @Override
    public b0<BaseEntity> getPraise(String id1, String id2,  int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getPraise(id1, id2, type);
    }

    @Override
    public b0<WordClassEntity> getWordClass(String id, String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordClass(id, userId);
    }

    @Override
    public b0<WordDataEntity> getWordData(String clazz,String teachBookId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWordData(clazz,teachBookId);
    }

    /**
     * Always asks for 20. Callers cannot change the count.
     */
    @Override
    public b0<WordEntity> fetchWord() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getWord(20);
    }

    /**
     * get15test is always called with 1.
     */
    @Override
    public b0<LeltsLevel> fetchLeltsLevel() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).get15test(1);
    }

    @Override
    public b0<AddNewWordEntity> practiceEnd(String wordString,String teachBookId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).practiceEnd (wordString,teachBookId);
    }

    @Override
    public b0<BaseEntity> reportComment(String id, String objectId, String reason, int type) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).reportComment (id, objectId, reason, type);
    }

    @Override
    public b0<BaseEntity> setGoals(String userId, String wordCount, String dayCount) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setGoals (userId, wordCount, dayCount);
    }

    @Override
    public b0<BaseEntity> synonymColl(String form, String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).synonymColl (form, userId);
    }

    /**
     * Sends "1" and "Android" as fixed values, with the version read from the given Context on
     * each call. MyModel.fetchEdition builds the same request, so keep the two in step.
     */
    @Override
    public b0<EditionEntity> fetchEdition(Context context) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getEdition("1","Android", AppUtils.getAppVersion(context));
    }

    /**
     * Page size is fixed at 10, as in the forum and home lists.
     */
    @Override
    public b0<SynonymEntity> fetchSynonym(String content, String userId, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getSynonym(content, userId, pageIndex, 10);
    }

    /**
     * Page size here is 20, not the 10 used by the other paged calls in this class.
     */
    @Override
    public b0<QueryRoomEntity> fetchQueryRoom(String userId,String cla, int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getRoom(userId,cla, pageIndex, 20);
    }

    @Override
    public b0<AddTestEntity> fetchAddTest(String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addTest(userId);
    }

    /**
     * Calls getForum2, whereas fetchForumPage calls getForum1. Both take the same arguments and
     * page size, so swapping them compiles but calls a different Api method.
     */
    @Override
    public b0<ForumEntity> fetchForumList(String userId,int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getForum2(userId,pageIndex,10);
    }
}
