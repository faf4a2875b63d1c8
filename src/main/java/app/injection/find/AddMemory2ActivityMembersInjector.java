/*
 * Supplies an AddMemory2Activity with a FindPresenter by holding a Provider and, whenever
 * injectMembers is called, handing the activity and the provider's current result to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemory2Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMemory2ActivityMembersInjector
    implements MembersInjector<AddMemory2Activity> {
  public final Provider<FindPresenter> presenterProvider;

  public AddMemory2ActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMemory2Activity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddMemory2ActivityMembersInjector(presenterProvider);
  }

  /**
   * The presenter is looked up per call, so the provider's own binding decides whether instances
   * are shared.
   */
  @Override
  public void injectMembers(AddMemory2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
