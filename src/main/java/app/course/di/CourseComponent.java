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
 * Dagger component whose only module is CourseModule. Every fragment and activity listed here gets
 * its presenter built from that module.
 */
@Component(
        modules = {CourseModule.class}
)
public interface CourseComponent {

    // Overloads are picked by the static type at the call site, so each screen must be passed as
    // its own class to reach its method. A new screen needs a method here and a matching one in
    // DaggerCourseComponent.
    void injectMembers(CourseFragment courseFragment);

    void injectMembers(CourseMyFragment courseMyFragment);

    void injectMembers(CoursePublicFragment coursePublicFragment);

    void injectMembers(CourseTrainFragment courseTrainFragment);

    void injectMembers(CourseVideoFragment courseVideoFragment);

    void injectMembers(CourseVipFragment courseVipFragment);

    void injectMembers(PublicCourseFragment publicCourseFragment);

    void injectMembers(TrainCourseFragment trainCourseFragment);

    void injectMembers(EnlistCourseActivity enlistCourseActivity);

    void injectMembers(PreparationActivity preparationActivity);

    void injectMembers(LockVideoPracticeActivity lockVideoPracticeActivity);

    void injectMembers(MyCourseActivity myCourseActivity);

    void injectMembers(LockVideoCourseActivity lockVideoCourseActivity);

    void injectMembers(CourseBroadcastActivity courseBroadcastActivity);

    void injectMembers(WatchLiveIntroduceFragment watchLiveIntroduceFragment);

    void injectMembers(WatchLiveActivitiesFragment watchLiveActivitiesFragment);

    void injectMembers(WatchLiveIMFragment watchLiveIMFragment);
}
