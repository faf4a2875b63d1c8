/*
 * Supplies a PwordLoginActivity with its PwordLoginPresenter through Dagger; each injectMembers
 * call takes a presenter from the stored Provider and passes it, with the activity, to
 * ActivityPresenterInjector.
 */
package app.injector.login;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.login.PwordLoginPresenter;
import com.daldavan.offer.mvp.view.activity.login.PwordLoginActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwordLoginActivityInjector implements MembersInjector<PwordLoginActivity> {
  public final Provider<PwordLoginPresenter> presenterProvider;

  public PwordLoginActivityInjector(Provider<PwordLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PwordLoginActivity> create(
      Provider<PwordLoginPresenter> presenterProvider) {
    return new PwordLoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PwordLoginActivity instance) {
    // get is deferred to this point, so each injected activity instance triggers its own Provider
    // lookup.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
