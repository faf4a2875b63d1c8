/*
 * Dagger module that supplies the CourseView given to its constructor and binds
 * ContractCourse.CourseModel to an injected CourseModel.
 */
package app.di.provider.course;

import app.mvp.model.course.CourseModel;

import com.daldavan.offer.mvp.contract.course.ContractCourse;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseModule {

    public ContractCourse.CourseView view;

    public CourseModule(ContractCourse.CourseView view) {
        this.view = view;
    }

    @Provides
    public ContractCourse.CourseView getView() {
        return this.view;
    }

    /**
     * Returns the injected CourseModel unchanged as the interface type.
     */
    @Provides
    public ContractCourse.CourseModel providePresenter(CourseModel courseModel) {
        return courseModel;
    }
}
