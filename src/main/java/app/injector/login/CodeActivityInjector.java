/*
 * Connects a CodeActivity to a LoginRegisterPresenter via Dagger; the Provider given at
 * construction is queried once per injectMembers call, and the result goes to
 * ActivityPresenterInjector along with the activity.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.activity.login.CodeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeActivityInjector implements MembersInjector<CodeActivity> {
  public final Provider<LoginRegisterPresenter> presenterProvider;

  public CodeActivityInjector(Provider<LoginRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CodeActivity> create(
      Provider<LoginRegisterPresenter> presenterProvider) {
    return new CodeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    // The Login and Retrieve screens use the same presenter type; whether they share instances
    // depends on the Provider's binding.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
