package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

/**
 * Passes the getAllCourse result for one user to the view; it is an inner
 * LoadingObserver of the presenter.
 */
public class AllCourseObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<AllCourseEntity> {
    private final CoursePresenter coursePresenter;

    public AllCourseObserver(CoursePresenter coursePresenter) {
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(AllCourseEntity value) {
        // A null view means the screen has detached, so the result is dropped silently.
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showAllCourse(value);
        }
    }
}
