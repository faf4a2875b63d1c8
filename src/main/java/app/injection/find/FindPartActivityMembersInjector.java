/*
 * Injects a FindPresenter into FindPartActivity by calling the stored Provider inside
 * injectMembers and passing the result to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.FindPartActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPartActivityMembersInjector
    implements MembersInjector<FindPartActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public FindPartActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindPartActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new FindPartActivityMembersInjector(presenterProvider);
  }

  /**
   * Runs on an already created activity; each call fetches its own presenter from the provider
   * rather than reusing an earlier one.
   */
  @Override
  public void injectMembers(FindPartActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
