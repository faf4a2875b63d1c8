/*
 * Supplies MakePlanActivity with its HomePresenter: injectMembers fetches a presenter from the
 * stored Provider and has ActivityPresenterInjector.injectPresenter attach it to the activity.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakePlanActivityMembersInjector
    implements MembersInjector<MakePlanActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public MakePlanActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MakePlanActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new MakePlanActivityMembersInjector(presenterProvider);
  }

  /**
   * The presenter is requested here, not when the injector is created, so the provider is
   * consulted once per injection.
   */
  @Override
  public void injectMembers(MakePlanActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
