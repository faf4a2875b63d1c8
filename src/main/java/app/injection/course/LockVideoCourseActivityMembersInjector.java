/*
 * Wires LockVideoCourseActivity to its CoursePresenter by keeping a Provider and, on
 * injectMembers, passing the activity and one newly requested presenter to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.course;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.LockVideoCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockVideoCourseActivityMembersInjector
    implements MembersInjector<LockVideoCourseActivity> {
  /**
   * Read on every injection rather than once at construction.
   */
  public final Provider<CoursePresenter> presenterProvider;

  public LockVideoCourseActivityMembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<LockVideoCourseActivity> create(
      Provider<CoursePresenter> presenterProvider) {
    return new LockVideoCourseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockVideoCourseActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
