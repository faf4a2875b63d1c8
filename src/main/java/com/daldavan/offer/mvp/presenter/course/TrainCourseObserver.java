/*
 * Delivers the loadTrainCourses response to showTrainCourse. It is separate from
 * TrainCourse2Observer because the two requests yield different entity types and view methods.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class TrainCourseObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<TrainCouresEntity> {

    private final CoursePresenter coursePresenter;

    public TrainCourseObserver(CoursePresenter coursePresenter) {
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(TrainCouresEntity value) {
        // The view is read at delivery time, and if it is null the response is ignored.
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showTrainCourse(value);
        }
    }
}
