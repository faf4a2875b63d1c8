/*
 * Gives PracticeWord2Activity its HomePresenter by keeping a Provider and, in injectMembers,
 * handing the activity plus one provided presenter to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.PracticeWord2Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeWord2ActivityMembersInjector
    implements MembersInjector<PracticeWord2Activity> {
  /**
   * Queried on every injectMembers call, never in the constructor, so building the injector does
   * not request a presenter.
   */
  public final Provider<HomePresenter> presenterProvider;

  public PracticeWord2ActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PracticeWord2Activity> create(
      Provider<HomePresenter> presenterProvider) {
    return new PracticeWord2ActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PracticeWord2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
