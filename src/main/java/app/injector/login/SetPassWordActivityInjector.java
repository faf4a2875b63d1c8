/*
 * Injects a SetCodePresenter, rather than a separate presenter type, into a SetPassWordActivity;
 * construction only stores the Provider, and injectMembers fetches one presenter and passes it
 * with the activity to ActivityPresenterInjector.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;
import com.daldavan.offer.mvp.view.activity.login.SetPassWordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPassWordActivityInjector implements MembersInjector<SetPassWordActivity> {
  /**
   * Resolved lazily inside injectMembers, once per injected activity.
   */
  public final Provider<SetCodePresenter> presenterProvider;

  public SetPassWordActivityInjector(Provider<SetCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPassWordActivity> create(
      Provider<SetCodePresenter> presenterProvider) {
    return new SetPassWordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPassWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
