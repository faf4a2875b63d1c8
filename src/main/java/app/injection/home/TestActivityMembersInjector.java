/*
 * Gives TestActivity its HomePresenter: injectMembers asks the held Provider for one presenter and
 * passes it with the activity to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivityMembersInjector
    implements MembersInjector<TestActivity> {
  /**
   * Resolved on each injection, not when the injector is built.
   */
  public final Provider<HomePresenter> presenterProvider;

  public TestActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new TestActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
