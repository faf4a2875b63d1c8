/*
 * Dagger factory for ContractCourse.CourseModel. get() calls provideInstance, which obtains a
 * CourseModel from the provider, routes it through the module's providePresenter and rejects a
 * null result.
 */
package app.di.provider.course;

import app.mvp.model.course.CourseModel;

import com.daldavan.offer.mvp.contract.course.ContractCourse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ContractCourse.CourseModel to a CourseModel from the provider; the factory stores no
 * instance.
 */
public final class CoursePresenterFactory implements Factory<ContractCourse.CourseModel> {
  public final CourseModule module;
  /**
   * Held for the factory's lifetime and queried again on every get().
   */
  public final Provider<CourseModel> provider;

  public CoursePresenterFactory(CourseModule module, Provider<CourseModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContractCourse.CourseModel get() {
    return provideInstance(module, provider);
  }

  public static ContractCourse.CourseModel provideInstance(CourseModule module, Provider<CourseModel> provider) {
    // Whether repeated get() calls share one CourseModel is decided by the provider, not by this
    // class.
    return proxyProvidePresenter(module, provider.get());
  }

  public static CoursePresenterFactory create(CourseModule module, Provider<CourseModel> provider) {
    return new CoursePresenterFactory(module, provider);
  }

  public static ContractCourse.CourseModel proxyProvidePresenter(CourseModule instance, CourseModel courseModel) {
    // Throws NullPointerException with this message when providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(courseModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
