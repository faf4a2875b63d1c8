/*
 * Supplies a SetUpActivity with a MyPresenter: the Provider kept from construction is asked for
 * one presenter per injectMembers call, and the result goes with the activity to
 * ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.SetUpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUpActivityInjector implements MembersInjector<SetUpActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public SetUpActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Thin factory around the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SetUpActivity> create(Provider<MyPresenter> presenterProvider) {
    return new SetUpActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetUpActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
