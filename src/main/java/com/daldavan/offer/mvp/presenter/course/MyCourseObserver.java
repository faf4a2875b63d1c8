/*
 * Forwards the loadMyCourses result to showMyCourse, guarded so nothing is shown when the
 * presenter's view is null.
 */
package com.daldavan.offer.mvp.presenter.course;

import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

public class MyCourseObserver extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView>.LoadingObserver<MyCourseEntity> {
     private final CoursePresenter coursePresenter;


    public MyCourseObserver(CoursePresenter coursePresenter) {
        // Java requires the super call first, and the inner LoadingObserver constructor needs its
        // enclosing presenter before the field is set.
        coursePresenter.super();
        this.coursePresenter = coursePresenter;
    }

    @Override
    public void onNext(MyCourseEntity value) {
        if (coursePresenter.getCourseView() != null) {
            coursePresenter.getCourseView()
                    .showMyCourse(value);
        }
    }
}
