/*
 * Carries the loadWatchLive response for a course id to showWatchLive and drops it when the view
 * is null.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class WatchLiveObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<WatchLiveEntity> {
    private final CoursePresenter coursePresenter;

    public WatchLiveObserver(CoursePresenter coursePresenter) {
        coursePresenter.super();
        // Keeping the presenter lets onNext fetch the current view rather than one captured at
        // construction.
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(WatchLiveEntity value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showWatchLive(value);
        }
    }
}
