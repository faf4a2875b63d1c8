/*
 * Dagger member injector for RetrieveActivity: it keeps a Provider of LoginRegisterPresenter and,
 * every time injectMembers runs, obtains one presenter and hands it with the activity to
 * ActivityPresenterInjector.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.activity.login.RetrieveActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrieveActivityInjector implements MembersInjector<RetrieveActivity> {
  public final Provider<LoginRegisterPresenter> presenterProvider;

  public RetrieveActivityInjector(Provider<LoginRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory form of the constructor; it adds no checks, so a null Provider only fails later, when
   * injectMembers calls get.
   */
  public static MembersInjector<RetrieveActivity> create(
      Provider<LoginRegisterPresenter> presenterProvider) {
    return new RetrieveActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetrieveActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
