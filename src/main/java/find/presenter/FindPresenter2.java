/*
 * Serves the find screen's data calls. Each contract method becomes one request on a Retrofit Api
 * proxy, built from the ApiManager singleton, and the resulting RxJava Observable is returned
 * unchanged. The class holds no state of its own, so calls may come in any order. Each call looks
 * up a service type, takes its Retrofit instance and calls create(Api.class) again. Paged lists
 * pass the caller's page number with a fixed page size of 10 as the last argument. Most calls go
 * through the TOKEN_INTERFACE service type.
 */
package find.presenter;

import android.content.Context;

import app.net.ApiManager;
import app.net.ServiceType;
import app.share.AppUtils;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.offer.mvp.contract.find.ContractFind;

import app.base.model.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FindPresenter2 extends BaseModel implements ContractFind.FindModel {
    @Inject
    public FindPresenter2() {
    }

    @Override
    public Observable<FindPartEntity> getFindPart(String uid,int type, int page) {
        // The page size is fixed at 10, so only the page number comes from the caller.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPart(uid,type,page,10);
    }

    @Override
    public Observable<AddNoteEntity> addPen(String uid,String examTime, String type, String schoolId, String schoolName, String section1, String section2, String section3, String section4, String passage1, String passage2, String passage3, String task1, String task2) {
        // All fourteen strings are forwarded by position with no checks, so their order must match
        // the Api addPen signature exactly.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addPen(uid,examTime, type, schoolId, schoolName, section1, section2, section3, section4, passage1, passage2, passage3, task1, task2);
    }

    @Override
    public Observable<SchoolEntity> getSchool2() {
        // Takes no input, and the school query always sends the fixed literal "1".
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getSchool("1");
    }

    @Override
    public Observable<MouthListEntity> getMouthList(String schoolId, String uid, int page) {
        // Unlike the other calls in this class, this one asks ApiManager for ServiceType.NULL
        // rather than TOKEN_INTERFACE; the page size is again 10.
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).getMouth(schoolId, uid, page,10);
    }

    @Override
    public Observable<EditionEntity> getEdition2(Context context) {
        // Sends a fixed literal, the platform string "Android" and the version that
        // AppUtils.getAppVersion reads from the given context.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getEdition("1", "Android", AppUtils.getAppVersion(context));
    }

    @Override
    public Observable<PenListEntity> getPenList(int type,int page) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPen(type,page,10);
    }

    @Override
    public Observable<SginPartEntity> getSginPart(int type, String uid) {
        // The uid is passed before type, which reverses the parameter order.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).getPart(uid, type);
    }

    @Override
    public Observable<AddNoteEntity> addNote(String uid, String examTime, String examRoom, String schoolId, String schoolName, String part1, String part2, String part3, String examDetails, String part1Id, String part2Id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class).addMemory(uid, examTime, examRoom, schoolId, schoolName, part1, part2, part3, examDetails, part1Id, part2Id);
    }
}
