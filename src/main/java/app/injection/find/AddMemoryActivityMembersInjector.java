package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemoryActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an AddMemoryActivity that already exists; no activity is created here.
 */
public final class AddMemoryActivityMembersInjector
    implements g_2<AddMemoryActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public AddMemoryActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<AddMemoryActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddMemoryActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a FindPresenter on every call. Whether activities share it depends on the provider's
   * scope.
   */
  @Override
  public void a(AddMemoryActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
