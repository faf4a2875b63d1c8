/*
 * Dagger member injector that gives a PowerActivity a MyPresenter drawn from the stored Provider
 * at injection time and passed on to ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.PowerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerActivityInjector implements MembersInjector<PowerActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public PowerActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PowerActivity> create(Provider<MyPresenter> presenterProvider) {
    return new PowerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PowerActivity instance) {
    // No presenter is cached; each call does its own Provider lookup.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
