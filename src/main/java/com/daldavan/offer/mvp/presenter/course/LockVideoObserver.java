/*
 * Delivers the lockCourseVideo response to showLockVideoCourse on whatever view the presenter
 * holds when onNext runs, not the one held at construction.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class LockVideoObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<LockVideoCourseEntity> {
    private final CoursePresenter coursePresenter;

    public LockVideoObserver(CoursePresenter coursePresenter) {
        // Binding to the presenter here gives the inner LoadingObserver its enclosing
        // BasePresenter instance.
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(LockVideoCourseEntity value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showLockVideoCourse(value);
        }
    }
}
