/*
 * Routes the loadVideoAll result for one class id to showVideoAll, doing nothing when the
 * presenter's view is null.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class VideoAllObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<VideoAllEntity> {
    private final CoursePresenter coursePresenter;

    public VideoAllObserver(CoursePresenter coursePresenter) {
        // The qualified super call binds this inner LoadingObserver to the presenter that
        // subscribed it.
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(VideoAllEntity value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showVideoAll(value);
        }
    }
}
