/*
 * Gives MyCourseActivity its CoursePresenter: the stored Provider is queried inside injectMembers,
 * and the result goes to ActivityPresenterInjector.injectPresenter along with the activity.
 */
package app.injection.course;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.MyCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCourseActivityMembersInjector
    implements MembersInjector<MyCourseActivity> {
  public final Provider<CoursePresenter> presenterProvider;

  public MyCourseActivityMembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyCourseActivity> create(
      Provider<CoursePresenter> presenterProvider) {
    return new MyCourseActivityMembersInjector(presenterProvider);
  }

  /**
   * No presenter is requested until this runs; a second call on the same activity requests another
   * one from the provider.
   */
  @Override
  public void injectMembers(MyCourseActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
