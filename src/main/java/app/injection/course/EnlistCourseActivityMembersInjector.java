/*
 * Injects a CoursePresenter into an EnlistCourseActivity; create and the constructor only store
 * the provider, and the presenter is fetched later, when injectMembers runs, then set through
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.course;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnlistCourseActivityMembersInjector
    implements MembersInjector<EnlistCourseActivity> {
  public final Provider<CoursePresenter> presenterProvider;

  public EnlistCourseActivityMembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnlistCourseActivity> create(
      Provider<CoursePresenter> presenterProvider) {
    return new EnlistCourseActivityMembersInjector(presenterProvider);
  }

  /**
   * Nothing is cached here, so each call draws one presenter from the provider for an activity
   * that already exists.
   */
  @Override
  public void injectMembers(EnlistCourseActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
