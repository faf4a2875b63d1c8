/*
 * Wires ImportantWordActivity to a HomePresenter by storing the Provider at construction and
 * resolving it only when injectMembers is called, then delegating to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.ImportantWordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportantWordActivityMembersInjector
    implements MembersInjector<ImportantWordActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public ImportantWordActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImportantWordActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new ImportantWordActivityMembersInjector(presenterProvider);
  }

  /**
   * Each call performs one provider lookup, so repeated injection of the same activity requests
   * the presenter again.
   */
  @Override
  public void injectMembers(ImportantWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
