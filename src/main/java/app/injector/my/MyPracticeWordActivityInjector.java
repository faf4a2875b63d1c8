/*
 * Gives a MyPracticeWordActivity its MyPresenter: construction stores the Provider, and each
 * injectMembers call takes one presenter from it and hands it, with the activity, to
 * ActivityPresenterInjector.
 */
package app.injector.my;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.my.MyPracticeWordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPracticeWordActivityInjector implements MembersInjector<MyPracticeWordActivity> {
  public final Provider<MyPresenter> presenterProvider;

  public MyPracticeWordActivityInjector(Provider<MyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPracticeWordActivity> create(
      Provider<MyPresenter> presenterProvider) {
    return new MyPracticeWordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPracticeWordActivity instance) {
    // Several activities use MyPresenter; since get is called here for each activity, the
    // Provider's binding decides whether they share one instance.
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
