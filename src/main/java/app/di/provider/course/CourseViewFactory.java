/*
 * Dagger factory for ContractCourse.CourseView that returns the view held by the CourseModule, via
 * get(), provideInstance, proxyProvideView and getView().
 */
package app.di.provider.course;

import com.daldavan.offer.mvp.contract.course.ContractCourse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseViewFactory implements Factory<ContractCourse.CourseView> {
  public final CourseModule module;

  public CourseViewFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public ContractCourse.CourseView get() {
    return provideInstance(module);
  }

  public static ContractCourse.CourseView provideInstance(CourseModule module) {
    return proxyProvideView(module);
  }

  public static CourseViewFactory create(CourseModule module) {
    return new CourseViewFactory(module);
  }

  public static ContractCourse.CourseView proxyProvideView(CourseModule instance) {
    // If the module was constructed with a null view, each get() fails here with
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
