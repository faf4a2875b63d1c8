/*
 * Supplies SynonymDetailsActivity with a HomePresenter by storing a Provider and, on each
 * injectMembers call, passing the activity and one provided presenter to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.SynonymDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynonymDetailsActivityMembersInjector
    implements MembersInjector<SynonymDetailsActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public SynonymDetailsActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SynonymDetailsActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new SynonymDetailsActivityMembersInjector(presenterProvider);
  }

  /**
   * The provider is consulted here rather than in the constructor, so creating the injector alone
   * requests no presenter.
   */
  @Override
  public void injectMembers(SynonymDetailsActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
