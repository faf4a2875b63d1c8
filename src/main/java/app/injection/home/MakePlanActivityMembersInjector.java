package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing MakePlanActivity and does not create the activity.
 */
public final class MakePlanActivityMembersInjector
    implements g_2<MakePlanActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public MakePlanActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<MakePlanActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new MakePlanActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a HomePresenter once per injection. The provider's scope decides whether the instance
   * is shared.
   */
  @Override
  public void a(MakePlanActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
