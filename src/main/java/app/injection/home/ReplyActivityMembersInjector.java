package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.ReplyActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on a ReplyActivity that already exists; no activity is created here.
 */
public final class ReplyActivityMembersInjector
    implements g_2<ReplyActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public ReplyActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ReplyActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new ReplyActivityMembersInjector(presenterProvider);
  }

  /**
   * Fetches a HomePresenter once per call. Sharing follows how the provider is scoped.
   */
  @Override
  public void a(ReplyActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
