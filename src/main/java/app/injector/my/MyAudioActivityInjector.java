/*
 * Injects a MyPresenter into a MyAudioActivity: the injector holds the Provider passed at creation
 * and, on every injectMembers call, fetches a presenter and delegates the hand-off to
 * ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.MyAudioActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAudioActivityInjector implements MembersInjector<MyAudioActivity> {
  /**
   * Not queried at construction, so building the injector creates no presenter.
   */
  public final Provider<MyPresenter> presenterProvider;

  public MyAudioActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAudioActivity> create(Provider<MyPresenter> presenterProvider) {
    return new MyAudioActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAudioActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
