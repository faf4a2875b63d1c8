package app.course.di;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import app.core.main.di.provider.course.CourseModelFactory;
import app.di.provider.course.CourseModule;
import app.di.provider.course.CourseViewFactory;
import app.core.main.mvp.model.course.CourseModelImpl;
import app.core.main.mvp.presenter.course.CoursePresenterFactory;

import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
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

import dagger.internal.Preconditions;

/**
 * Each injectMembers call builds a fresh CoursePresenter with fresh models. No two screens share a
 * presenter, and neither do two injections of the same screen.
 */
public final class DaggerCourseComponent implements CourseComponent {
    /**
     * Copied once from the builder and read by every view and model lookup, so it must be non-null
     * before any injection.
     */
    public CourseModule courseModule;

    /**
     * The constructor does not check the builder; only build() guarantees courseModule is
     * non-null. Calling it directly with an unset builder leaves the field null.
     */
    public DaggerCourseComponent(Builder builder) {
        this.setModule(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(CourseFragment courseFragment) {
        this.inject(courseFragment);

    }

    /**
     * Fragment screens are handed to FragmentPresenterInjector and activity screens to
     * ActivityPresenterInjector. Keep that split when adding a screen.
     */
    private CourseFragment inject(CourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(CourseMyFragment courseMyFragment) {
        this.inject(courseMyFragment);
    }

    private CourseMyFragment inject(CourseMyFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(CoursePublicFragment coursePublicFragment) {
        this.inject(coursePublicFragment);
    }

    private CoursePublicFragment inject(CoursePublicFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());

        return instance;
    }

    @Override
    public void injectMembers(CourseTrainFragment courseTrainFragment) {
        this.inject(courseTrainFragment);
    }

    private CourseTrainFragment inject(CourseTrainFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(CourseVideoFragment courseVideoFragment) {
        this.inject(courseVideoFragment);
    }

    private CourseVideoFragment inject(CourseVideoFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(CourseVipFragment courseVipFragment) {
        this.inject(courseVipFragment);
    }

    private CourseVipFragment inject(CourseVipFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(PublicCourseFragment publicCourseFragment) {
        this.inject(publicCourseFragment);
    }

    private PublicCourseFragment inject(PublicCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(TrainCourseFragment trainCourseFragment) {
        this.inject(trainCourseFragment);
    }

    private TrainCourseFragment inject(TrainCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());

        return instance;
    }


    @Override
    public void injectMembers(EnlistCourseActivity enlistCourseActivity) {
        this.inject(enlistCourseActivity);
    }

    private EnlistCourseActivity inject(EnlistCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(PreparationActivity preparationActivity) {
        this.inject(preparationActivity);

    }

    private PreparationActivity inject(PreparationActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(LockVideoPracticeActivity lockVideoPracticeActivity) {

        this.inject(lockVideoPracticeActivity);

    }

    private LockVideoPracticeActivity inject(LockVideoPracticeActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(MyCourseActivity myCourseActivity) {

        this.inject(myCourseActivity);
    }

    private MyCourseActivity inject(MyCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(LockVideoCourseActivity lockVideoCourseActivity) {
        this.inject(lockVideoCourseActivity);
    }

    private LockVideoCourseActivity inject(LockVideoCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(CourseBroadcastActivity courseBroadcastActivity) {

        this.inject(courseBroadcastActivity);
    }

    private CourseBroadcastActivity inject(CourseBroadcastActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(WatchLiveIntroduceFragment watchLiveIntroduceFragment) {
        this.inject(watchLiveIntroduceFragment);
    }

    private WatchLiveIntroduceFragment inject(WatchLiveIntroduceFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(WatchLiveActivitiesFragment watchLiveActivitiesFragment) {
        this.inject(watchLiveActivitiesFragment);
    }

    private WatchLiveActivitiesFragment inject(WatchLiveActivitiesFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(WatchLiveIMFragment watchLiveIMFragment) {
        this.inject(watchLiveIMFragment);

    }

    /**
     * Runs after the factory has already built the presenter, and sets model and view again as
     * members. createContract() is called afresh, so the model set here is a second new
     * CourseModelImpl, not the one passed to the factory. The view is also fetched from the module
     * again.
     */
    private CoursePresenter injectPresenter(CoursePresenter instance) {
        BasePresenterInjector.injectModel(instance, createContract());

        BasePresenterInjector.injectRootView(instance, CourseViewFactory.proxyProvideView(this.courseModule));
        return instance;
    }


    private WatchLiveIMFragment inject(WatchLiveIMFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Order: the model is built and the view is taken from courseModule, then the factory creates
     * the presenter, then injectPresenter sets model and view as members. Two model instances are
     * therefore created per presenter.
     */
    private CoursePresenter createPresenter() {
        return injectPresenter(CoursePresenterFactory.create(createContract(), CourseViewFactory.proxyProvideView(this.courseModule)));

    }


    /**
     * Every call wraps a new CourseModelImpl through the module's provider, so models are never
     * reused across presenters.
     */
    private ContractCourse.CourseModel createContract() {
        return CourseModelFactory.proxyProvideModel(this.courseModule, new CourseModelImpl());
    }

    private void setModule(Builder builder) {
        this.courseModule = Builder.getCourseModule(builder);
    }

    public static final class Builder {
        public CourseModule courseModule;

        public Builder() {
        }

        /**
         * Static accessor used by setModule. It returns null if courseModule(...) was never
         * called.
         */
        public static CourseModule getCourseModule(Builder builder) {
            return builder.courseModule;
        }

        /**
         * A null module fails here through Preconditions.checkNotNull rather than at the first
         * injection.
         */
        public Builder courseModule(CourseModule courseModule) {
            this.courseModule = Preconditions.checkNotNull(courseModule);
            return this;
        }

        /**
         * The module is required. build() throws IllegalStateException naming CourseModule when it
         * is unset; otherwise it hands the builder itself to the constructor.
         */
        public CourseComponent build() {
            if (this.courseModule == null) {
                throw new IllegalStateException(CourseModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCourseComponent(this);
            }
        }
    }

}
