/*
 * Supplies ReplyActivity with its HomePresenter by resolving the stored Provider in injectMembers
 * and delegating the assignment to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.ReplyActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivityMembersInjector
    implements MembersInjector<ReplyActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public ReplyActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same result as the constructor, exposed as the MembersInjector interface for callers wiring
   * activities.
   */
  public static MembersInjector<ReplyActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new ReplyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
