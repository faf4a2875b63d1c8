/*
 * Gives a ClockInActivity its HomePresenter through Dagger: the Provider is kept from
 * construction, and each injectMembers call fetches one presenter and passes it with the activity
 * to ActivityPresenterInjector.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.ClockInActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockInActivityInjector implements MembersInjector<ClockInActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public ClockInActivityInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClockInActivity> create(Provider<HomePresenter> presenterProvider) {
    return new ClockInActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClockInActivity instance) {
    // get runs on every call, so the Provider's binding decides whether activities share one
    // presenter or each get their own.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
