/*
 * Injects a HomePresenter into Test2Activity: the stored Provider is resolved inside injectMembers
 * and the presenter is set through ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.Test2Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Test2ActivityMembersInjector
    implements MembersInjector<Test2Activity> {
  public final Provider<HomePresenter> presenterProvider;

  public Test2ActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Test2Activity> create(
      Provider<HomePresenter> presenterProvider) {
    return new Test2ActivityMembersInjector(presenterProvider);
  }

  /**
   * Every call issues a new provider request for the same activity.
   */
  @Override
  public void injectMembers(Test2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
