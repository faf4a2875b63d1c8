package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.AddPostBarActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an AddPostBarActivity that already exists; this class never creates the
 * activity.
 */
public final class AddPostBarActivityMembersInjector
    implements g_2<AddPostBarActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public AddPostBarActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<AddPostBarActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new AddPostBarActivityMembersInjector(presenterProvider);
  }

  /**
   * Fetches a HomePresenter once per injection. Whether activities share it depends on the
   * provider's scope.
   */
  @Override
  public void a(AddPostBarActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
