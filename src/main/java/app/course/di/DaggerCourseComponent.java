/*
 * Gives each course screen its own CoursePresenter, assembled from the single CourseModule held in
 * courseModule. Every public inject call goes to the private injectMembers overload for the same
 * type. That overload calls createPresenter() and passes the result to FragmentPresenterInjector
 * or ActivityPresenterInjector, depending on whether the target is a fragment or an activity.
 * createPresenter() builds the presenter through the factory, then injectPresenter() sets its
 * model and root view once more. The module must be set on the Builder before build(), because its
 * providers are read on every injection.
 */
package app.course.di;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import app.di.provider.course.CourseModule;
import app.di.provider.course.CoursePresenterFactory;
import app.di.provider.course.CourseViewFactory;
import app.mvp.model.course.CourseModel;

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

public final class DaggerCourseComponent implements CourseComponent {
    /**
     * Set once in the constructor from the Builder and read by every presenter build. It is
     * non-null when the component came from Builder.build(), since build() refuses an unset module
     * and setModule refuses null.
     */
    public CourseModule courseModule;

    /**
     * Copies the module out of the builder. The non-null guarantee comes from Builder.build(),
     * which is the path that calls this constructor.
     */
    public DaggerCourseComponent(Builder builder) {
        this.setModule(builder);
    }

    /**
     * The wiring sequence is builder().setModule(module).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CourseFragment courseFragment) {
        // The instance returned by injectMembers is discarded; the fragment is changed in place.
        this.injectMembers(courseFragment);

    }

    /**
     * Trace for one call: createPresenter() makes two CourseModel objects and asks the module for
     * its view twice. The finished presenter is then set on the fragment through
     * FragmentPresenterInjector.
     */
    private CourseFragment injectMembers(CourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CourseMyFragment courseMyFragment) {
        this.injectMembers(courseMyFragment);
    }

    private CourseMyFragment injectMembers(CourseMyFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CoursePublicFragment coursePublicFragment) {
        this.injectMembers(coursePublicFragment);
    }

    private CoursePublicFragment injectMembers(CoursePublicFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());

        return instance;
    }

    @Override
    public void inject(CourseTrainFragment courseTrainFragment) {
        this.injectMembers(courseTrainFragment);
    }

    private CourseTrainFragment injectMembers(CourseTrainFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CourseVideoFragment courseVideoFragment) {
        this.injectMembers(courseVideoFragment);
    }

    private CourseVideoFragment injectMembers(CourseVideoFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CourseVipFragment courseVipFragment) {
        this.injectMembers(courseVipFragment);
    }

    private CourseVipFragment injectMembers(CourseVipFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(PublicCourseFragment publicCourseFragment) {
        this.injectMembers(publicCourseFragment);
    }

    private PublicCourseFragment injectMembers(PublicCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(TrainCourseFragment trainCourseFragment) {
        this.injectMembers(trainCourseFragment);
    }

    private TrainCourseFragment injectMembers(TrainCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());

        return instance;
    }


    /**
     * Activities take the same presenter path but are filled through ActivityPresenterInjector
     * instead of the fragment injector.
     */
    @Override
    public void inject(EnlistCourseActivity enlistCourseActivity) {
        this.injectMembers(enlistCourseActivity);
    }

    private EnlistCourseActivity injectMembers(EnlistCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(PreparationActivity preparationActivity) {
        this.injectMembers(preparationActivity);

    }

    private PreparationActivity injectMembers(PreparationActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LockVideoPracticeActivity lockVideoPracticeActivity) {

        this.injectMembers(lockVideoPracticeActivity);

    }

    private LockVideoPracticeActivity injectMembers(LockVideoPracticeActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(MyCourseActivity myCourseActivity) {

        this.injectMembers(myCourseActivity);
    }

    private MyCourseActivity injectMembers(MyCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void inject(LockVideoCourseActivity lockVideoCourseActivity) {
        this.injectMembers(lockVideoCourseActivity);
    }

    private LockVideoCourseActivity injectMembers(LockVideoCourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CourseBroadcastActivity courseBroadcastActivity) {

        this.injectMembers(courseBroadcastActivity);
    }

    private CourseBroadcastActivity injectMembers(CourseBroadcastActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    /**
     * Each watch-live fragment receives a separate CoursePresenter. Two fragments injected one
     * after the other never share a presenter or a model.
     */
    @Override
    public void inject(WatchLiveIntroduceFragment watchLiveIntroduceFragment) {
        this.injectMembers(watchLiveIntroduceFragment);
    }

    private WatchLiveIntroduceFragment injectMembers(WatchLiveIntroduceFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(WatchLiveActivitiesFragment watchLiveActivitiesFragment) {
        this.injectMembers(watchLiveActivitiesFragment);
    }

    private WatchLiveActivitiesFragment injectMembers(WatchLiveActivitiesFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(WatchLiveIMFragment watchLiveIMFragment) {
        this.injectMembers(watchLiveIMFragment);

    }

    /**
     * Runs after the factory has already built the presenter, and sets model and view again as
     * members. createContract() is called afresh, so the model set here is a second new
     * CourseModel, not the one passed to the factory. The view is also fetched from the module
     * again.
     */
    private CoursePresenter injectPresenter(CoursePresenter instance) {
        BasePresenterInjector.injectModel(instance, createContract());

        // The root view comes from the module, not from the screen being injected. Every presenter
        // from this component therefore gets whatever view CourseModule provides.
        BasePresenterInjector.injectRootView(instance, CourseViewFactory.proxyProvideView(this.courseModule));
        return instance;
    }


    private WatchLiveIMFragment injectMembers(WatchLiveIMFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    private CoursePresenter createPresenter() {
        // The presenter factory is written with its full package because the simple name
        // CoursePresenterFactory already refers to the imported provider class used in
        // createContract().
        return injectPresenter(app.di.presenter.course.CoursePresenterFactory.newInstance(createContract(), CourseViewFactory.proxyProvideView(this.courseModule)));

    }


    /**
     * Every call wraps a new CourseModel through the module's provider, so models are never
     * reused across presenters.
     */
    private ContractCourse.CourseModel createContract() {
        // The model is passed through the module's provider method rather than used as is, so
        // presenters see whatever CourseModule returns for it.
        return CoursePresenterFactory.proxyProvidePresenter(this.courseModule, new CourseModel());
    }

    private void setModule(Builder builder) {
        this.courseModule = Builder.getCourseModule(builder);
    }

    /**
     * Collects the one required module; build() must come after setModule(...), or it throws.
     */
    public static final class Builder {
        public CourseModule courseModule;

        public Builder() {
        }

        /**
         * Static accessor used by setModule. It returns null if setModule(...) was never
         * called.
         */
        public static CourseModule getCourseModule(Builder builder) {
            return builder.courseModule;
        }

        public Builder setModule(CourseModule courseModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so a null
            // can never be stored through this method.
            this.courseModule = Preconditions.checkNotNull(courseModule);
            return this;
        }

        public CourseComponent build() {
            // A builder used without setModule(...) fails here with an IllegalStateException whose
            // message names CourseModule by its canonical class name.
            if (this.courseModule == null) {
                throw new IllegalStateException(CourseModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCourseComponent(this);
            }
        }
    }

}
