/*
 * Supplies PracticeWordActivity with a HomePresenter: the stored Provider is resolved inside
 * injectMembers and the result is attached through ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.PracticeWordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeWordActivityMembersInjector
    implements MembersInjector<PracticeWordActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public PracticeWordActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equal to the constructor, typed as MembersInjector so the caller depends
   * only on the interface.
   */
  public static MembersInjector<PracticeWordActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new PracticeWordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PracticeWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
