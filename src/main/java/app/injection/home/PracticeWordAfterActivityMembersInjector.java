/*
 * Connects PracticeWordAfterActivity to a HomePresenter by storing a Provider and, whenever
 * injectMembers runs, passing the activity and a newly requested presenter to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.PracticeWordAfterActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeWordAfterActivityMembersInjector
    implements MembersInjector<PracticeWordAfterActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public PracticeWordAfterActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PracticeWordAfterActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new PracticeWordAfterActivityMembersInjector(presenterProvider);
  }

  /**
   * One provider call per invocation; injecting the same activity twice asks the provider twice.
   */
  @Override
  public void injectMembers(PracticeWordAfterActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
