package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemory2Activity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing AddMemory2Activity and does not construct the activity.
 */
public final class AddMemory2ActivityMembersInjector
    implements g_2<AddMemory2Activity> {
  public final Provider<FindPresenter> presenterProvider;

  public AddMemory2ActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<AddMemory2Activity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddMemory2ActivityMembersInjector(presenterProvider);
  }

  /**
   * Each call fetches a FindPresenter again. The provider's scope decides whether instances are
   * shared.
   */
  @Override
  public void a(AddMemory2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
