/*
 * Injects a CoursePresenter, not a HomePresenter, into PreparationActivity: injectMembers asks the
 * stored Provider for one and hands it with the activity to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.home.PreparationActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreparationActivityMembersInjector
    implements MembersInjector<PreparationActivity> {
  public final Provider<CoursePresenter> presenterProvider;

  public PreparationActivityMembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreparationActivity> create(
      Provider<CoursePresenter> presenterProvider) {
    return new PreparationActivityMembersInjector(presenterProvider);
  }

  /**
   * The presenter is obtained only at this point, so the provider's binding decides whether it is
   * shared or new.
   */
  @Override
  public void injectMembers(PreparationActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
