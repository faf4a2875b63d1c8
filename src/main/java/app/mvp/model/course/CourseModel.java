/*
 * Maps the course contract's model interface onto Api calls and returns each call's Observable
 * unchanged. Every method except getHot2 gets the TOKEN_INTERFACE service from the ApiManager
 * singleton. getHot2 uses ServiceType.NULL, so it goes through a different service entry from the
 * rest. A new Api proxy is created on every call and no fields are held, so the methods can be
 * called in any order.
 */
package app.mvp.model.course;

import app.base.model.BaseModel;
import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CourseModel extends BaseModel implements ContractCourse.CourseModel {
    @Inject
    public CourseModel() {

    }

    /**
     * Both add methods take courseId and uid in that order and return PublicCouresEntity.
     * addTrainCourse returns that type too, even though it calls a different Api method.
     */
    @Override
    public Observable<PublicCouresEntity> addPublicCourse(String courseId, String uid) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addPublicCourse(courseId, uid);
    }

    @Override
    public Observable<PublicCouresEntity> addTrainCourse(String courseId, String uid) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).addTrainCourse(courseId, uid);

    }

    /**
     * The int 123 is always passed to myCourse, and the caller supplies nothing.
     */
    @Override
    public Observable<MyCourseEntity> getMyCourse() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).myCourse(123);
    }

    /**
     * This sends the long literal 1L. It is the only method here whose service type is not
     * TOKEN_INTERFACE, so changes to that service's setup do not reach it.
     */
    @Override
    public Observable<GetHotEntity> getHot2() {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit()
                .create(Api.class).getHot(1L);
    }

    /**
     * page, pageSize and isAll all come from the caller, unlike the Home and My models, which fix
     * the value that follows the page index.
     */
    @Override
    public Observable<PublicCouresEntity> getOpenCourse(int page, int pageSize, int isAll) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getOpenCourse(page,pageSize,isAll);
    }

    /**
     * This takes the same three int arguments as getOpenCourse, but sends them to getTrainCourse
     * and returns a TrainCouresEntity.
     */
    @Override
    public Observable<TrainCouresEntity> getTrainCourse(int page, int pageSize, int isAll) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getTrainCourse(page,pageSize,isAll);

    }

    /**
     * Only page and pageSize are sent. No isAll flag is passed for this call.
     */
    @Override
    public Observable<TrainCouresEntity2> getTrainCourse2(int page, int pageSize) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getTrainCourse2(page,pageSize);
    }

    @Override
    public Observable<VideoAllEntity> getVideoAll(String classId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).getVideoAll(classId);
    }

    @Override
    public Observable<LockVideoCourseEntity> lockVideoCourse(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).lockVideoCourse(id);
    }

    @Override
    public Observable<VideoEntity> selectClass(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).selectClass(id);
    }

    @Override
    public Observable<WatchLiveEntity> watchLive(String id) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).watchLive(id);
    }

    /**
     * The caller supplies userId here, whereas HomeModel.fetchUser reads its argument from
     * SPStaticUtils.
     */
    @Override
    public Observable<AllCourseEntity> getAllCourse(String userId) {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit()
                .create(Api.class).allCourse(userId);
    }
}
