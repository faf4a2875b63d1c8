package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * This home-screen activity gets a MyPresenter, not a HomePresenter. The activity must already
 * exist.
 */
public final class SetUserActivityMembersInjector
    implements g_2<SetUserActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public SetUserActivityMembersInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<SetUserActivity> create(
      Provider<MyPresenter> presenterProvider) {
    return new SetUserActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a MyPresenter once per injection. The provider's scope decides whether it is shared.
   */
  @Override
  public void a(SetUserActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
