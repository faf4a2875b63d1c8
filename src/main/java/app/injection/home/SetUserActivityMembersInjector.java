/*
 * Injects a MyPresenter into SetUserActivity: injectMembers requests one from the stored Provider
 * and passes it, together with the activity, to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUserActivityMembersInjector
    implements MembersInjector<SetUserActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public SetUserActivityMembersInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetUserActivity> create(
      Provider<MyPresenter> presenterProvider) {
    return new SetUserActivityMembersInjector(presenterProvider);
  }

  /**
   * Each call fetches its own presenter; the injector keeps no reference to earlier ones.
   */
  @Override
  public void injectMembers(SetUserActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
