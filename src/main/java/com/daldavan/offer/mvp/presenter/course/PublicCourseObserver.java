/*
 * Passes each response requested by loadOpenCourses to showPublicCourse. The view is fetched
 * through getCourseView for every value, so a null view is skipped.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class PublicCourseObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<PublicCouresEntity> {

    private final CoursePresenter coursePresenter;

    public PublicCourseObserver(CoursePresenter coursePresenter) {
        // The presenter is the outer instance for the inherited LoadingObserver, so it is named in
        // the super call.
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(PublicCouresEntity value) {

        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showPublicCourse(value);
        }

    }
}
