/*
 * Gives a SetCodeActivity a SetCodePresenter: the injector stores the Provider when it is built
 * and, on each injectMembers call, fetches a presenter and forwards both to
 * ActivityPresenterInjector.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;
import com.daldavan.offer.mvp.view.activity.login.SetCodeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetCodeActivityInjector implements MembersInjector<SetCodeActivity> {
  public final Provider<SetCodePresenter> presenterProvider;

  public SetCodeActivityInjector(Provider<SetCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetCodeActivity> create(
      Provider<SetCodePresenter> presenterProvider) {
    return new SetCodeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetCodeActivity instance) {
    // SetPassWordActivity is fed from the same presenter type; sharing an instance depends on the
    // Provider's binding.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
