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
import e.a.b0;

/**
 * Model and view are paired by entity type: every result type a CourseModel call returns has at
 * least one show method on CourseView.
 */
public interface ContractCourse {


    public interface CourseModel extends IModel {

        /**
         * getOpenCourse and addPublicCourse both return PublicCouresEntity, so the view has two
         * receivers for that type: showPublicCourse and showPublicCourseUpdate.
         */
        b0<PublicCouresEntity> getOpenCourse(int page, int limit, int zt);

        b0<LockVideoCourseEntity> lockVideoCourse(String userId);

        b0<TrainCouresEntity> getTrainCourse(int page, int limit, int zt);

        b0<TrainCouresEntity2> getTrainCourse2(int page, int limit);


        b0<VideoEntity> selectClass(String userId);


        b0<PublicCouresEntity> addPublicCourse(String userId, String id);

        b0<VideoAllEntity> getVideoAll(String user_id);

        b0<MyCourseEntity> getMyCourse();

        b0<PublicCouresEntity> addTrainCourse(String userId, String id);

        b0<GetHotEntity> getHot2();

        b0<AllCourseEntity> getAllCourse(String userId);

        b0<WatchLiveEntity> watchLive(String user_id);

    }

    /**
     * Adds nothing to IPresenter, so this contract puts no extra methods on course presenters.
     */
    public interface Presenter extends IPresenter {
    }

    public interface CourseView extends Navigator {

        void showTrainCourse(TrainCouresEntity trainCouresEntity);

        void showLockVideoCourse(LockVideoCourseEntity lockVideoCouresEntity);

        void showPublicCourse(PublicCouresEntity publicCouresEntity);

        void showTrainCourse2(TrainCouresEntity2 trainCouresEntity2);




        void showVideo(VideoEntity videoEntity);

        void showVideoAll(VideoAllEntity videoAllEntity);

        void showMyCourse(MyCourseEntity myCourseEntity);

        void showHot(GetHotEntity hotVideoEntity);


        void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity);


        void showAllCourse(AllCourseEntity allCourseEntity);

        void showWatchLive(WatchLiveEntity watchLiveEntity);

    }
}
