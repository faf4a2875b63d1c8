package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.PracticeWordAfterActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing PracticeWordAfterActivity and does not construct the activity.
 */
public final class PracticeWordAfterActivityMembersInjector
    implements g_2<PracticeWordAfterActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public PracticeWordAfterActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<PracticeWordAfterActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new PracticeWordAfterActivityMembersInjector(presenterProvider);
  }

  /**
   * Each call requests a HomePresenter again. Whether activities share an instance follows the
   * provider's scope.
   */
  @Override
  public void a(PracticeWordAfterActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
