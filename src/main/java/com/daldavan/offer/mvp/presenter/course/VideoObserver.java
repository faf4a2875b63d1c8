/*
 * Shows the loadSelectedClass response through showVideo, provided the presenter still has a view
 * when onNext runs.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class VideoObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<VideoEntity> {
    private final CoursePresenter coursePresenter;

    public VideoObserver(CoursePresenter coursePresenter) {
        // LoadingObserver is an inner class of BasePresenter, so its constructor is invoked on the
        // presenter instance.
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(VideoEntity value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showVideo(value);
        }
    }
}
