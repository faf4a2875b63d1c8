/*
 * Hands a CourseBroadcastActivity its CoursePresenter: the injector stores a presenter Provider,
 * and injectMembers pulls one presenter from it and passes it with the activity to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.course;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseBroadcastActivityMembersInjector
    implements MembersInjector<CourseBroadcastActivity> {
  public final Provider<CoursePresenter> presenterProvider;

  public CourseBroadcastActivityMembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseBroadcastActivity> create(
      Provider<CoursePresenter> presenterProvider) {
    return new CourseBroadcastActivityMembersInjector(presenterProvider);
  }

  /**
   * Calls presenterProvider.get() anew on each invocation, so the activity receives whatever the
   * provider yields at injection time.
   */
  @Override
  public void injectMembers(CourseBroadcastActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
