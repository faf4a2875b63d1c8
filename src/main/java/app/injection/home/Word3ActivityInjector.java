/*
 * Dagger member injector that hands a Word3Activity the HomePresenter taken from its Provider at
 * injection time, delegating the hand-off to ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.Word3Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Word3ActivityInjector implements MembersInjector<Word3Activity> {
  /**
   * Held but not resolved here, so no presenter is obtained until injectMembers is called.
   */
  public final Provider<HomePresenter> presenterProvider;

  public Word3ActivityInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Word3Activity> create(Provider<HomePresenter> presenterProvider) {
    return new Word3ActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Word3Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
