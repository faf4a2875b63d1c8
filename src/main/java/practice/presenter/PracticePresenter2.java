/*
 * Carries the practice screens' network calls. Each method creates an Api proxy from the
 * ApiManager singleton's TOKEN_INTERFACE service and returns one Observable for that request,
 * holding no state between calls. Paged requests pass the caller's page with a fixed size of 10.
 * Several calls send fixed literal arguments instead of caller input. Two methods choose between
 * Api overloads depending on whether correctId is empty.
 */
package practice.presenter;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.Api;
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
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

import app.base.model.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PracticePresenter2 extends BaseModel implements ContractPractice.PracticeModel {
    @Inject
    public PracticePresenter2() {

    }

    @Override
    public Observable<PrecticeKyEntity> getPrecticeKy(String uid, String type1, String type2, int page) {
        // Both type filters pass through untouched, and the page size after the caller's page is
        // fixed at 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyuList(uid, type1, type2, page, 10);
    }

    @Override
    public Observable<BaseEntity> addAudio(String uid, String tiId, String audioUrl, String audioTime, String isShow, String type) {
        // Six strings are forwarded by position. AudioTime and isShow stay strings here, so any
        // numeric formatting is up to the caller.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addAudio(uid, tiId, audioUrl, audioTime, isShow, type);
    }

    @Override
    public Observable<AddNewWordEntity> addNewWord(String newWord, String translate, String url, String type, String isKnow, String wordId, String ukSpeech, String ukPhonetic, String usSpeech, String usPhonetic) {
        // Ten strings go by position into addNewWord with no uid among them, unlike most calls in
        // this class, so their order must match that signature exactly.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addNewWord(newWord, translate, url, type, isKnow, wordId, ukSpeech, ukPhonetic, usSpeech, usPhonetic);
    }

    @Override
    public Observable<PraiseEntity> addPlayAudioNum(String uid, String audioId) {
        // Returns a PraiseEntity, the same type getPraise returns, though only the uid and audio
        // id are sent.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addPlayAudioNum(uid, audioId);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerList(String uid, String tiId, String type, int page) {
        // Sends the caller's type filter to getUpMouthList, with a page size of 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getUpMouthList(uid, tiId, type, page, 10);
    }

    @Override
    public Observable<GetTiIdEntity> getTiId(String partId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyutiIds(partId);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerListPage(String uid, String tiId, int page) {
        // Takes the same arguments as getMouthAnswerListById below, but goes to getMyMouthList
        // rather than getNewMouthList. Both return MouthAnswerListEntity with page size 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getMyMouthList(uid, tiId, page, 10);
    }

    @Override
    public Observable<WritingEntity> getWriting() {
        // Takes no input, and the request always carries the literal "id" as its only argument.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getWriring("id");
    }

    @Override
    public Observable<KyDetailedEntity> getKouyuDetailed(String uid, String tiId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyuDetailed(uid, tiId);
    }


    @Override
    public Observable<PracticeEntity> getPractice(String uid) {
        // Only the uid is sent; the method adds nothing to it.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPractice(uid);
    }


    @Override
    public Observable<HearingList2Entity> getTinLiList2(String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getTinLiList2(classId);
    }

    @Override
    public Observable<HearingList1Entity> getHearingList1() {
        // Takes no input and sends the fixed literal "111", the same one getReadList1 and getUser2
        // send.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getTinLiList("111");
    }

    @Override
    public Observable<BaseEntity> setTime3(String isCorrectRemind) {
        // The reminder setting goes through as a string, unchanged.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).setTime3(isCorrectRemind);
    }

    @Override
    public Observable<TodayCorrectEntity> todayCorrect(String uid, String correctId) {
        // An empty correctId selects the one-argument todayCorrect overload; any other value is
        // sent along with the uid. A null correctId throws NullPointerException, since equals
        // is called on it.
        if (correctId.equals("")) {
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).todayCorrect(uid);
        } else {
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).todayCorrect(uid, correctId);
        }

    }

    @Override
    public Observable<PraiseEntity> getPraise(String uid, String audioId, int fluentNum, int vocaNum, int grammarNum, int pronunNum) {
        // The four ints go in the order fluentNum, vocaNum, grammarNum, pronunNum. Swapping any two of them would
        // still compile.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPraiseAudio(uid, audioId, fluentNum, vocaNum, grammarNum, pronunNum);
    }

    @Override
    public Observable<WritingListEntity> getWritingList(String classId, int page) {
        // The class id and page come from the caller, and the page size is fixed at 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getWriringList(classId, page, 10);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerListById(String uid, String tiId, int page) {
        // Goes to getNewMouthList, with the page size again fixed at 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getNewMouthList(uid, tiId, page, 10);
    }

    @Override
    public Observable<BaseEntity> reportAnswer(String uid, String audioId,String reason) {
        // The last argument is the constant 1, so callers choose only the uid, audio id and
        // reason.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).reportComment(uid,audioId,reason,1);
    }

    @Override
    public Observable<ReadList1Entity> getReadList1() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getRead1List("111");
    }

    @Override
    public Observable<CorrectAudioEntity> getCorrectAudio(String uid, int page, String correctId) {
        // Same rule as todayCorrect: an empty correctId leaves it out of the request, and a null
        // one throws NullPointerException.
        if(correctId.equals("")){
            // Both branches send a page size of 10; the second adds correctId as a fourth
            // argument.
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).correctAudio(uid, page,10);
        }else{
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).correctAudio(uid, page,10,correctId);
        }

    }



    @Override
    public Observable<AllCorrectEntity> getAllCorrect(String uid, String type, int page) {
        // Type is passed before uid, which reverses the parameter order. The page size is 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).allCorrect(type, uid, page, 10);
    }


    @Override
    public Observable<UserEntity> getUser2() {
        // Takes no input and sends the literal "111", as getHearingList1 does.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getUser("111");
    }


    @Override
    public Observable<ReadList2Entity> getReadList2(String classId) {
        // The class id passes straight through to getRead2List.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getRead2List(classId);
    }
}
