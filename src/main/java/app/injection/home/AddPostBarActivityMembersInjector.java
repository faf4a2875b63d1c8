/*
 * Gives AddPostBarActivity a HomePresenter: the injector holds a Provider, and injectMembers
 * requests one presenter and passes it with the activity to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.AddPostBarActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPostBarActivityMembersInjector
    implements MembersInjector<AddPostBarActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public AddPostBarActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the constructor; returns the injector through the MembersInjector interface so
   * callers need not know the concrete type.
   */
  public static MembersInjector<AddPostBarActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new AddPostBarActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPostBarActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
