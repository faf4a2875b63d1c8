/*
 * Declares a Dagger component over CourseModule, with one inject method per course-related screen.
 * DaggerCourseComponent implements each method by building a fresh CoursePresenter and handing it
 * to the screen. Callers get an instance through DaggerCourseComponent.builder(), which needs a
 * CourseModule before build() succeeds.
 */
package app.course.di;

import app.di.provider.course.CourseModule;

import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.course.LockVideoCourseActivity;
import com.daldavan.offer.mvp.view.activity.course.MyCourseActivity;
import com.daldavan.offer.mvp.view.activity.home.PreparationActivity;
import com.daldavan.offer.mvp.view.activity.practice.LockVideoPracticeActivity;
import com.daldavan.offer.mvp.view.fragment.CourseFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseMyFragment;
import com.daldavan.offer.mvp.view.fragment.course.CoursePublicFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseTrainFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseVideoFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseVipFragment;
import com.daldavan.offer.mvp.view.fragment.course.PublicCourseFragment;
import com.daldavan.offer.mvp.view.fragment.course.TrainCourseFragment;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveActivitiesFragment;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveIMFragment;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveIntroduceFragment;

import dagger.Component;

/**
 * CourseModule is the single module listed, so the view and model providers called for each
 * presenter come from it.
 */
@Component(
        modules = {CourseModule.class}
)
public interface CourseComponent {

    // The overload is chosen by the static type of the argument, so a subclass passed as its
    // parent type is injected by the parent's method.
    void inject(CourseFragment courseFragment);

    void inject(CourseMyFragment courseMyFragment);

    void inject(CoursePublicFragment coursePublicFragment);

    void inject(CourseTrainFragment courseTrainFragment);

    void inject(CourseVideoFragment courseVideoFragment);

    void inject(CourseVipFragment courseVipFragment);

    void inject(PublicCourseFragment publicCourseFragment);

    void inject(TrainCourseFragment trainCourseFragment);

    // From here the targets are activities up to the watch-live fragments. The implementation
    // fills these through the activity presenter injector rather than the fragment one.
    void inject(EnlistCourseActivity enlistCourseActivity);

    void inject(PreparationActivity preparationActivity);

    void inject(LockVideoPracticeActivity lockVideoPracticeActivity);

    void inject(MyCourseActivity myCourseActivity);

    void inject(LockVideoCourseActivity lockVideoCourseActivity);

    void inject(CourseBroadcastActivity courseBroadcastActivity);

    void inject(WatchLiveIntroduceFragment watchLiveIntroduceFragment);

    void inject(WatchLiveActivitiesFragment watchLiveActivitiesFragment);

    void inject(WatchLiveIMFragment watchLiveIMFragment);
}
