package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.StudyWordActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing StudyWordActivity and does not create the activity.
 */
public final class StudyWordActivityMembersInjector
    implements g_2<StudyWordActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public StudyWordActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<StudyWordActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new StudyWordActivityMembersInjector(presenterProvider);
  }

  /**
   * Each call fetches a HomePresenter again. Whether activities share it depends on the provider's
   * scope.
   */
  @Override
  public void a(StudyWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
