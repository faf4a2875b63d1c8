/*
 * Supplies Word2Activity with a HomePresenter by resolving the stored Provider inside
 * injectMembers and delegating to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.Word2Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Word2ActivityMembersInjector
    implements MembersInjector<Word2Activity> {
  public final Provider<HomePresenter> presenterProvider;

  public Word2ActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Word2Activity> create(
      Provider<HomePresenter> presenterProvider) {
    return new Word2ActivityMembersInjector(presenterProvider);
  }

  /**
   * No presenter is requested until this runs; repeated calls request another from the provider.
   */
  @Override
  public void injectMembers(Word2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
