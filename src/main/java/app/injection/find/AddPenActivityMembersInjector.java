/*
 * Connects AddPenActivity to a FindPresenter: injectMembers asks the stored Provider for a
 * presenter and passes it, with the activity, to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddPenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPenActivityMembersInjector
    implements MembersInjector<AddPenActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public AddPenActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPenActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddPenActivityMembersInjector(presenterProvider);
  }

  /**
   * One provider lookup per call, made only when injection is requested, not when the injector is
   * built.
   */
  @Override
  public void injectMembers(AddPenActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
