/*
 * Supplies a CouponsActivity with a MyPresenter as a Dagger MembersInjector; the presenter is
 * obtained from the stored Provider only when injectMembers runs and is then passed to
 * ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.CouponsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsActivityInjector implements MembersInjector<CouponsActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public CouponsActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Gives the same result as the constructor, exposed as the interface type.
   */
  public static MembersInjector<CouponsActivity> create(Provider<MyPresenter> presenterProvider) {
    return new CouponsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponsActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
