/*
 * Injects a CoursePresenter, not a PracticePresenter, into LockVideoPracticeActivity. The provider
 * is stored when the injector is created and is read once each time injectMembers runs.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.practice.LockVideoPracticeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockVideoPracticeActivityMembersInjector implements MembersInjector<LockVideoPracticeActivity> {
    /**
     * This field holds the CoursePresenter source that create and the constructor store; it is
     * public and final and is never replaced after construction.
     */
    public final Provider<CoursePresenter> coursePresenterProvider;

    public LockVideoPracticeActivityMembersInjector(Provider<CoursePresenter> coursePresenterProvider) {
        this.coursePresenterProvider = coursePresenterProvider;
    }

    public static MembersInjector<LockVideoPracticeActivity> create(Provider<CoursePresenter> coursePresenterProvider) {
        return new LockVideoPracticeActivityMembersInjector(coursePresenterProvider);
    }

    /**
     * The presenter goes through the same ActivityPresenterInjector.injectPresenter helper as the
     * PracticePresenter activities, so that helper must accept a CoursePresenter.
     */
    @Override
    public void injectMembers(LockVideoPracticeActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, coursePresenterProvider.get());
    }
}
