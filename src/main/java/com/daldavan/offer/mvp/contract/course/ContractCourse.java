/*
 * Declares the course feature's MVP contract. CourseModel returns course-related entities as
 * RxJava Observables, Presenter names the requests a screen makes, and CourseView receives the
 * results. Nothing in these interfaces fixes which model call or callback serves each request.
 * CourseView extends Navigator and gives every callback an empty default body, so a screen
 * overrides only the results it displays.
 */
package com.daldavan.offer.mvp.contract.course;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractCourse {


    public interface CourseModel extends IModel {

        /**
         * getOpenCourse, addPublicCourse and addTrainCourse all emit PublicCouresEntity, so the
         * entity type alone does not tell which request produced a result.
         */
        Observable<PublicCouresEntity> getOpenCourse(int page, int pageSize, int isAll);

        Observable<LockVideoCourseEntity> lockVideoCourse(String userId);

        Observable<TrainCouresEntity> getTrainCourse(int page, int pageSize, int isAll);

        /**
         * Unlike getTrainCourse, this variant takes no isAll argument and emits the separate
         * TrainCouresEntity2 type.
         */
        Observable<TrainCouresEntity2> getTrainCourse2(int page, int pageSize);


        Observable<VideoEntity> selectClass(String userId);


        Observable<PublicCouresEntity> addPublicCourse(String courseId, String uid);

        Observable<VideoAllEntity> getVideoAll(String classId);

        Observable<MyCourseEntity> getMyCourse();

        Observable<PublicCouresEntity> addTrainCourse(String courseId, String uid);

        Observable<GetHotEntity> getHot2();

        Observable<AllCourseEntity> getAllCourse(String userId);

        Observable<WatchLiveEntity> watchLive(String user_id);

    }

    /**
     * The requests the course screens make; each result comes back through a CourseView method.
     */
    public interface Presenter extends IPresenter {
        void loadHotCourses();

        void loadMyCourses();

        void loadSelectedClass();

        void loadWatchLive(String courseId);

        void loadAllCourses(String uid);

        /**
         * Only the page number is passed here, while the model's paged calls also need a pageSize,
         * so whatever implements Presenter must supply that value itself.
         */
        void loadTrainCourses(int pageNum, int isAll);

        void lockCourseVideo(String courseId);

        void loadOpenCourses(int pageNum, int isAll);

        /**
         * Arguments run uid then courseId, the reverse of CourseModel.addTrainCourse(courseId,
         * uid). Both are Strings, so a swap compiles without warning, and addPublicCourse2 has the
         * same reversal.
         */
        void addTrainCourse2(String uid, String courseId);

        void loadTrainCoursePage(int page);

        void loadVideoAll(String classId);

        void addPublicCourse2(String uid, String courseId);
    }

    public interface CourseView extends Navigator {

        default void showTrainCourse(TrainCouresEntity trainCouresEntity) {}

        default void showLockVideoCourse(LockVideoCourseEntity lockVideoCouresEntity) {}

        default void showPublicCourse(PublicCouresEntity publicCouresEntity) {}

        default void showTrainCourse2(TrainCouresEntity2 trainCouresEntity2) {}




        default void showVideo(VideoEntity videoEntity) {}

        default void showVideoAll(VideoAllEntity videoAllEntity) {}

        default void showMyCourse(MyCourseEntity myCourseEntity) {}

        default void showHot(GetHotEntity hotVideoEntity) {}


        /**
         * A second callback for PublicCouresEntity alongside showPublicCourse, so a view can keep
         * two responses of that type apart.
         */
        default void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {}


        default void showAllCourse(AllCourseEntity allCourseEntity) {}

        default void showWatchLive(WatchLiveEntity watchLiveEntity) {}

    }
}
