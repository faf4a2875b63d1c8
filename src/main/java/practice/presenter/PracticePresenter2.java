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

/**
 * Practice module requests, all sent through ServiceType.TOKEN_INTERFACE. Paged lists use a fixed
 * page size of 10.
 */
public class PracticePresenter2 extends BaseModel implements ContractPractice.PracticeModel {
    @Inject
    public PracticePresenter2() {

    }

    @Override
    public Observable<PrecticeKyEntity> getPrecticeKy(String token, String personId, String levelId, int page) {
        // At ten items per page, page 2 covers items eleven to twenty if pages count from 1.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyuList(token, personId, levelId, page, 10);
    }

    @Override
    public Observable<BaseEntity> addAudio(String kouyutiId, String userId, String audioPath, String isRank, String wordNum, String response) {
        // Six strings are forwarded by position. IsRank and wordNum stay strings here, so any
        // numeric formatting is up to the caller.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addAudio(kouyutiId, userId, audioPath, isRank, wordNum, response);
    }

    @Override
    public Observable<AddNewWordEntity> addNewWord(String level, String mobile, String subjectId, String spokenId, String str, String error, String textWord, String phonogram, String myWord, String correctAudio) {
        // Ten same-typed strings are passed by position. A swapped pair compiles silently but
        // sends each value in the other's place.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addNewWord(level, mobile, subjectId, spokenId, str, error, textWord, phonogram, myWord, correctAudio);
    }

    @Override
    public Observable<PraiseEntity> addPlayAudioNum(String noteId, String token) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addPlayAudioNum(noteId, token);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerList(String useId, String subjectId, String plainMold, int page) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getUpMouthList(useId, subjectId, plainMold, page, 10);
    }

    @Override
    public Observable<GetTiIdEntity> getTiId(String token) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyutiIds(token);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerListPage(String keyiId, String token, int page) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getMyMouthList(keyiId, token, page, 10);
    }

    @Override
    public Observable<WritingEntity> getWriting() {
        // Sends the literal "id" rather than any variable. The method takes no input.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getWriring("id");
    }

    @Override
    public Observable<KyDetailedEntity> getKouyuDetailed(String token, String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getKouyuDetailed(token, id);
    }


    @Override
    public Observable<PracticeEntity> getPractice(String token) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPractice(token);
    }


    @Override
    public Observable<HearingList2Entity> getTinLiList2(String listenPropId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getTinLiList2(listenPropId);
    }

    @Override
    public Observable<HearingList1Entity> getHearingList1() {
        // Fixed argument "111", the same one getReadList1 and getUser2 send.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getTinLiList("111");
    }

    @Override
    public Observable<BaseEntity> setTime3(String token) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).setTime3(token);
    }

    @Override
    public Observable<TodayCorrectEntity> todayCorrect(String token, String rephraseId) {
        // An empty rephraseId selects the one-argument todayCorrect overload; any other value is
        // sent along with the token. A null rephraseId throws NullPointerException, since equals
        // is called on it.
        if (rephraseId.equals("")) {
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).todayCorrect(token);
        } else {
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).todayCorrect(token, rephraseId);
        }

    }

    @Override
    public Observable<PraiseEntity> getPraise(String stuId, String file, int isupper, int score, int tiId, int type) {
        // The four ints go in the order isupper, score, tiId, type. Swapping any two of them would
        // still compile.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPraiseAudio(stuId, file, isupper, score, tiId, type);
    }

    @Override
    public Observable<WritingListEntity> getWritingList(String personTextWorkId, int page) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getWriringList(personTextWorkId, page, 10);
    }

    @Override
    public Observable<MouthAnswerListEntity> getMouthAnswerListById(String personSpokenId, String personId, int page) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getNewMouthList(personSpokenId, personId, page, 10);
    }

    @Override
    public Observable<BaseEntity> submitBase(String personSpokenId, String path,String time) {
        // The trailing 1 is a fixed fourth argument added to every report.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).reportComment(personSpokenId,path,time,1);
    }

    @Override
    public Observable<ReadList1Entity> getReadList1() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getRead1List("111");
    }

    @Override
    public Observable<CorrectAudioEntity> getCorrectAudio(String levelId, int page, String specialMold) {
        // Same rule as todayCorrect: an empty specialMold leaves it out of the request, and a null
        // one throws NullPointerException.
        if(specialMold.equals("")){
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).correctAudio(levelId, page,10);
        }else{
            return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).correctAudio(levelId, page,10,specialMold);
        }

    }



    @Override
    public Observable<AllCorrectEntity> getAllCorrect(String levelId, String file, int page) {
        // File is passed before levelId, which reverses the parameter order. The page size is 10.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).allCorrect(file, levelId, page, 10);
    }


    @Override
    public Observable<UserEntity> getUser2() {
        // Fixed argument "111". The method takes no user input.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getUser("111");
    }


    @Override
    public Observable<ReadList2Entity> getReadList2(String personVoiceId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getRead2List(personVoiceId);
    }
}
