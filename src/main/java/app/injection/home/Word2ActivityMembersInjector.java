package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.Word2Activity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing Word2Activity and never constructs the activity.
 */
public final class Word2ActivityMembersInjector
    implements g_2<Word2Activity> {
  public final Provider<HomePresenter> presenterProvider;

  public Word2ActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<Word2Activity> create(
      Provider<HomePresenter> presenterProvider) {
    return new Word2ActivityMembersInjector(presenterProvider);
  }

  /**
   * Requests a HomePresenter on every call. Sharing follows the scope of the provider.
   */
  @Override
  public void a(Word2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
