/*
 * Receives the result of CoursePresenter.addTrainCourse2 and passes it to showPublicCourseUpdate,
 * the same view method the public-course add uses, skipping it when no view is set.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class AddTrainCourseObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<PublicCouresEntity> {
    private final CoursePresenter coursePresenter;

    public AddTrainCourseObserver(CoursePresenter coursePresenter) {
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(PublicCouresEntity value) {
        // A null view means the value is dropped rather than shown.
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showPublicCourseUpdate(value);
        }
    }
}
