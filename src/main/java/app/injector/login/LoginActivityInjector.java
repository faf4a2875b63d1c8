/*
 * Injects a LoginRegisterPresenter into a LoginActivity: create or the constructor stores the
 * Provider, and injectMembers later pulls one presenter from it and forwards it with the activity
 * to ActivityPresenterInjector.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  /**
   * Read only inside injectMembers; because it is final, it cannot change once the injector
   * exists.
   */
  public final Provider<LoginRegisterPresenter> presenterProvider;

  public LoginActivityInjector(Provider<LoginRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginRegisterPresenter> presenterProvider) {
    return new LoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
