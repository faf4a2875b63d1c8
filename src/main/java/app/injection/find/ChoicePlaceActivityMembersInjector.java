/*
 * Supplies ChoicePlaceActivity with a FindPresenter: the Provider given to create or the
 * constructor is stored, and each injectMembers call fetches one presenter and hands it to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.find;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.ChoicePlaceActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoicePlaceActivityMembersInjector
    implements MembersInjector<ChoicePlaceActivity> {
  public final Provider<FindPresenter> presenterProvider;

  public ChoicePlaceActivityMembersInjector(Provider<FindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoicePlaceActivity> create(
      Provider<FindPresenter> presenterProvider) {
    return new ChoicePlaceActivityMembersInjector(presenterProvider);
  }

  /**
   * Delegates the actual field assignment to the shared ActivityPresenterInjector helper.
   */
  @Override
  public void injectMembers(ChoicePlaceActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
