package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on a TestActivity that already exists; no activity is created here.
 */
public final class TestActivityMembersInjector
    implements g_2<TestActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public TestActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<TestActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new TestActivityMembersInjector(presenterProvider);
  }

  /**
   * Each injection fetches a HomePresenter again. The provider's scope decides whether it is
   * shared.
   */
  @Override
  public void a(TestActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
