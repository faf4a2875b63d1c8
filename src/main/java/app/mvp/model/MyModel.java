/*
 * Backs the ContractMy model interface with network calls. Each method gets the TOKEN_INTERFACE
 * service from the ApiManager singleton, creates an Api proxy from its Retrofit instance and
 * returns that Api method's Observable. The class stores nothing, so calls are independent and can
 * come in any order. Only fetchUser reads a stored value, the "u" string from SPStaticUtils. All
 * four paged fetches append the same constant 10 after the caller's pageIndex.
 */
package app.mvp.model;

import android.content.Context;

import app.base.model.BaseModel;
import app.net.ApiManager;
import app.net.ServiceType;
import app.share.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.offer.mvp.contract.ContractMy;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MyModel extends BaseModel implements ContractMy.MyModel {

    @Inject
    public MyModel() {

    }
    /**
     * This is identical to HomeModel.fetchEdition: it sends the literals "1" and "Android" plus
     * the version that AppUtils reads from the context.
     */
    @Override
    public Observable<EditionEntity> fetchEdition(Context context) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getEdition("1","Android", AppUtils.getAppVersion(context));
    }

    /**
     * For example, pageIndex 3 becomes getMyPracticeWordActivity(3, 10); callers cannot set the
     * second value.
     */
    @Override
    public Observable<MyPracticeWordEntity> fetchPracticeWords(int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getMyPracticeWordActivity(pageIndex,10);
    }

    /**
     * The name is passed on exactly as given, with no trimming or checks in this method.
     */
    @Override
    public Observable<BaseEntity> setUsername(String username) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setUsername(username);
    }

    @Override
    public Observable<MySynonymEntity> fetchSynonyms(int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getMySynonym(pageIndex,10);
    }

    /**
     * This takes a url string, not image data, and passes it on unchanged.
     */
    @Override
    public Observable<BaseEntity> setAvatar(String url) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setAvatar(url);
    }

    /**
     * setTime1, setTime2 and setTime3 each go to their own Api method. The value is passed on
     * unchanged.
     */
    @Override
    public Observable<BaseEntity> setTime1(String isStudyRemind) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setTime1(isStudyRemind);
    }

    @Override
    public Observable<BaseEntity> setTime2(String studyRemindTime) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setTime2(studyRemindTime);
    }

    @Override
    public Observable<BaseEntity> setTime3(String isCorrectRemind) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).setTime3(isCorrectRemind);
    }

    @Override
    public Observable<MyCouponsEntity> fetchCoupons(int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getMyCoupons(pageIndex,10);
    }

    /**
     * This follows the same paging pattern as fetchCoupons, sending pageIndex and then 10 to
     * getMyAudio.
     */
    @Override
    public Observable<MyAudioEntity> fetchAudio(int pageIndex) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getMyAudio(pageIndex,10);

    }

    /**
     * The SPStaticUtils.getString("u") argument is evaluated when fetchUser is called.
     */
    @Override
    public Observable<UserEntity> fetchUser() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class)
                .getUser(SPStaticUtils.getString("u"));
    }


}
