/*
 * Injects a HomePresenter into PostBarActivity: create or the constructor store the Provider, and
 * injectMembers obtains a presenter from it and hands it to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.PostBarActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostBarActivityMembersInjector
    implements MembersInjector<PostBarActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public PostBarActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostBarActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new PostBarActivityMembersInjector(presenterProvider);
  }

  /**
   * No caching happens in this class; each call draws a new result from the provider.
   */
  @Override
  public void injectMembers(PostBarActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
