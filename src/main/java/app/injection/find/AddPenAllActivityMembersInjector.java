/*
 * Gives AddPenAllActivity its FindPresenter through dagger's MembersInjector contract, deferring
 * the Provider call to injectMembers and delegating the assignment to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddPenAllActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPenAllActivityMembersInjector
    implements MembersInjector<AddPenAllActivity> {
  /**
   * Kept so each injection can request a presenter at that moment instead of fixing one at
   * construction.
   */
  public final Provider<FindPresenter> presenterProvider;

  public AddPenAllActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPenAllActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new AddPenAllActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPenAllActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
