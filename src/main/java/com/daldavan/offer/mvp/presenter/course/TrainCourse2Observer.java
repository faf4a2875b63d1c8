/*
 * Hands the paged response from loadTrainCoursePage to showTrainCourse2 when a view is present.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class TrainCourse2Observer extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<TrainCouresEntity2> {
    private final CoursePresenter coursePresenter;

    public TrainCourse2Observer(CoursePresenter coursePresenter) {
        coursePresenter.super();
        // The same presenter is kept to reach the package-private getCourseView in onNext.
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(TrainCouresEntity2 value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showTrainCourse2(value);
        }
    }
}
