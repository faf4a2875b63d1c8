package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.QueryRoomActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing QueryRoomActivity and never creates the activity.
 */
public final class QueryRoomActivityMembersInjector
    implements g_2<QueryRoomActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public QueryRoomActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<QueryRoomActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new QueryRoomActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a HomePresenter on every call. The provider's scope decides whether one instance is
   * shared.
   */
  @Override
  public void a(QueryRoomActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
