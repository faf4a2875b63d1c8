/*
 * Hands a CollectActivity its MyPresenter through Dagger: the Provider is kept from construction,
 * and each injectMembers call draws one presenter from it and forwards it with the activity to
 * ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.CollectActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectActivityInjector implements MembersInjector<CollectActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public CollectActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectActivity> create(Provider<MyPresenter> presenterProvider) {
    return new CollectActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectActivity instance) {
    // Each call makes one Provider lookup, so injecting the same activity again asks the Provider
    // again.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
