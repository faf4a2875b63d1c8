/*
 * Gives a WordActivity its HomePresenter: the injector keeps the Provider it was created with and,
 * on each injectMembers call, fetches a presenter and passes it with the activity to
 * ActivityPresenterInjector.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.WordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordActivityInjector implements MembersInjector<WordActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public WordActivityInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor; callers receive only the MembersInjector type.
   */
  public static MembersInjector<WordActivity> create(Provider<HomePresenter> presenterProvider) {
    return new WordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
