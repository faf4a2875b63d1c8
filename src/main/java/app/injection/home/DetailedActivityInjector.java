/*
 * Supplies a DetailedActivity with a HomePresenter as a Dagger MembersInjector; the stored
 * Provider is read only when injectMembers runs, which passes the activity and a newly fetched
 * presenter to ActivityPresenterInjector.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.DetailedActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedActivityInjector implements MembersInjector<DetailedActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public DetailedActivityInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<DetailedActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new DetailedActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailedActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
