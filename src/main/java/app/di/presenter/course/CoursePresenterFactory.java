/*
 * Produces CoursePresenter objects for Dagger: each get() builds one presenter from a model and a
 * view taken from the stored providers, then passes fresh values from the same providers to
 * BasePresenterInjector to set its model and root view. create pairs two providers into a factory,
 * and newInstance and createInjected expose the separate steps as static calls.
 */
package app.di.presenter.course;

import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenterFactory implements Factory<CoursePresenter> {
  public final Provider<ContractCourse.CourseModel> modelProvider;

  public final Provider<ContractCourse.CourseView> viewProvider;

  /**
   * Holds the providers without calling them, so a null provider only fails with
   * NullPointerException once get() runs.
   */
  public CoursePresenterFactory(Provider<ContractCourse.CourseModel> modelProvider,
      Provider<ContractCourse.CourseView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CoursePresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static CoursePresenterFactory create(
      Provider<ContractCourse.CourseModel> modelProvider,
      Provider<ContractCourse.CourseView> viewProvider) {
    return new CoursePresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link CoursePresenter#CoursePresenter(ContractCourse.CourseModel, ContractCourse.CourseView)}. */
  public static CoursePresenter newInstance(ContractCourse.CourseModel model, ContractCourse.CourseView view) {
    return new CoursePresenter(model, view);
  }

  /** Creates a new instance of {@link CoursePresenter} and performs Dagger injections on it. */
  public static CoursePresenter createInjected(Provider<ContractCourse.CourseModel> modelProvider,
      Provider<ContractCourse.CourseView> viewProvider) {
    CoursePresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    // Each provider is called a second time here; the presenter holds one shared model and view
    // only when the provider returns the same object on each call.
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
