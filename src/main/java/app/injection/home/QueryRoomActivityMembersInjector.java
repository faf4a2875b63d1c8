/*
 * Gives QueryRoomActivity a HomePresenter: the constructor keeps the Provider, and injectMembers
 * pulls one presenter and passes it to ActivityPresenterInjector.injectPresenter with the
 * activity.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.QueryRoomActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryRoomActivityMembersInjector
    implements MembersInjector<QueryRoomActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public QueryRoomActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QueryRoomActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new QueryRoomActivityMembersInjector(presenterProvider);
  }

  /**
   * Resolves the provider on every call instead of once, so the presenter reflects the provider's
   * state at injection time.
   */
  @Override
  public void injectMembers(QueryRoomActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
