/*
 * Wires SynonymActivity to a HomePresenter: injectMembers takes a presenter from the held Provider
 * and lets ActivityPresenterInjector.injectPresenter attach it to the activity.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.SynonymActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynonymActivityMembersInjector
    implements MembersInjector<SynonymActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public SynonymActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Behaves exactly like the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<SynonymActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new SynonymActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SynonymActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
