/*
 * Injects a FindPresenter into an AddMemoryActivity; construction only keeps the Provider, and the
 * presenter is obtained and set through ActivityPresenterInjector.injectPresenter each time
 * injectMembers runs.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMemoryActivityMembersInjector
    implements MembersInjector<AddMemoryActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public AddMemoryActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface callers expect.
   */
  public static MembersInjector<AddMemoryActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddMemoryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMemoryActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
