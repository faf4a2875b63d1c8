package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.FindPartActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on a FindPartActivity that already exists; this class never creates the
 * activity.
 */
public final class FindPartActivityMembersInjector
    implements g_2<FindPartActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public FindPartActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<FindPartActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new FindPartActivityMembersInjector(presenterProvider);
  }

  /**
   * Fetches a FindPresenter once per injection. Sharing follows the scope of the provider.
   */
  @Override
  public void a(FindPartActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
