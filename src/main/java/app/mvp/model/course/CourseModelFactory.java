/*
 * Dagger factory for CourseModel, held as the static INSTANCE. get calls provideModel, which, like
 * newModel, builds a new CourseModel each time, so no instance is shared.
 */
package app.mvp.model.course;

import dagger.internal.Factory;

public final class CourseModelFactory implements Factory<CourseModel> {
    public static final CourseModelFactory INSTANCE = new CourseModelFactory();

    public static CourseModelFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CourseModel get() {
        return provideModel();
    }

    public static CourseModel provideModel() {
        return new CourseModel();
    }

    public static CourseModel newModel() {
        return new CourseModel();
    }
}
