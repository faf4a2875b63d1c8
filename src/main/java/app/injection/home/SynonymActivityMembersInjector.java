package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.SynonymActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on a SynonymActivity that already exists; this class never constructs the
 * activity.
 */
public final class SynonymActivityMembersInjector
    implements g_2<SynonymActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public SynonymActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<SynonymActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new SynonymActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a HomePresenter on every call. Sharing follows the scope of the provider.
   */
  @Override
  public void a(SynonymActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
