/*
 * Injects a HomePresenter into a FollowUpActivity: construction only stores the Provider, and each
 * injectMembers call asks it for a presenter and forwards both objects to
 * ActivityPresenterInjector.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.FollowUpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpActivityInjector implements MembersInjector<FollowUpActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public FollowUpActivityInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowUpActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new FollowUpActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowUpActivity instance) {
    // One get per injected activity; nothing is cached in this class between calls.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
