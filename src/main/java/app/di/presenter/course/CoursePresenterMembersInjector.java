/*
 * Injects the model and root view into a CoursePresenter that already exists, through
 * BasePresenterInjector, taking both values from the two stored providers whenever injectMembers
 * is called.
 */
package app.di.presenter.course;

import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link CoursePresenter}. */
public final class CoursePresenterMembersInjector implements MembersInjector<CoursePresenter> {
  public final Provider<ContractCourse.CourseModel> modelProvider;

  public final Provider<ContractCourse.CourseView> viewProvider;

  public CoursePresenterMembersInjector(Provider<ContractCourse.CourseModel> modelProvider,
      Provider<ContractCourse.CourseView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(CoursePresenter instance) {
    // The model goes in before the root view; because both providers are queried on every call,
    // repeated injection of one presenter may replace its members with new objects.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<CoursePresenter> create(
      Provider<ContractCourse.CourseModel> modelProvider,
      Provider<ContractCourse.CourseView> viewProvider) {
    return new CoursePresenterMembersInjector(modelProvider, viewProvider);
  }
}
