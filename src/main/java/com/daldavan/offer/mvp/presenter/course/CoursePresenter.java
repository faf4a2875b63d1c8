/*
 * Course screen presenter that starts each request on the inherited presenter field, runs it on
 * the RxJava IO scheduler and delivers results on the Android main thread. Except for the hot
 * list, every request is subscribed with a package observer built from this presenter. Each of
 * those observers reads the view through getCourseView and passes onNext values to one show
 * method. The hot list uses an inline Observer that records its Disposable, shows results, and on
 * error shows a toast and logs. Nothing is cached, so repeated calls start new requests.
 */
package com.daldavan.offer.mvp.presenter.course;

import android.util.Log;

import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CoursePresenter extends BasePresenter<ContractCourse.CourseModel, ContractCourse.CourseView> implements
        ContractCourse.Presenter {

    /**
     * The dependency injector builds this presenter with the model and view it provides, and both
     * are handed to BasePresenter.
     */
    @Inject
    public CoursePresenter(ContractCourse.CourseModel model, ContractCourse.CourseView view) {
        super(model, view);
    }

    // Gives the observer classes of this package access to the inherited view.
    ContractCourse.CourseView getCourseView() {
        return view;
    }

    @Override
    public void loadHotCourses() {
        presenter.getHot2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<GetHotEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // disposables is checked for null before adding, so the subscription is only
                    // tracked when the inherited container exists and otherwise runs untracked.
                    if (disposables != null) {
                        disposables.add(d);
                    }
                }

                @Override
                public void onNext(GetHotEntity value) {
                    // The view may be null by the time the response arrives, and then the value is
                    // dropped.
                    if (view != null) {
                        view.showHot(value);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view
                            .showToast("服务器异常,请稍后尝试");
                    }
                    // The log is written whether or not a view is present, so a failure is still
                    // recorded when the view is null.
                    Log.e("JSHT==", "onError: " + e.getMessage() + "\n");
                }

                // Completion needs no action because results are handled in onNext.
                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void loadMyCourses() {
        // Subscribing on Schedulers.io keeps the request off the UI thread, and observeOn moves
        // the callbacks to the main thread so the observer can touch the view. Each load method
        // below uses the same pair.
        presenter.getMyCourse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyCourseObserver(this));
    }

    @Override
    public void loadSelectedClass() {
        // The literal "a" is passed on every call, and callers cannot choose it.
        presenter.selectClass("a")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VideoObserver(this));
    }

    @Override
    public void loadWatchLive(String courseId) {
        presenter.watchLive(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new WatchLiveObserver(this));
    }

    @Override
    public void loadAllCourses(String uid) {
        presenter.getAllCourse(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AllCourseObserver(this));
    }

    @Override
    public void loadTrainCourses(int pageNum, int isAll) {
        // 10 is the fixed page size, and pageNum and isAll are passed through unchanged.
        // loadOpenCourses uses the same size.
        presenter.getTrainCourse(pageNum, 10, isAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrainCourseObserver(this));
    }

    @Override
    public void lockCourseVideo(String courseId) {
        presenter.lockVideoCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LockVideoObserver(this));
    }

    @Override
    public void loadOpenCourses(int pageNum, int isAll) {

        presenter.getOpenCourse(pageNum, 10, isAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PublicCourseObserver(this));

    }

    @Override
    public void addTrainCourse2(String uid, String courseId) {
        // Arguments go as (courseId, uid), the reverse of this method's parameter order. Keep
        // that order when editing.
        presenter.addTrainCourse(courseId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddTrainCourseObserver(this));
    }
    @Override
    public void loadTrainCoursePage(int page) {
        // Here page comes first and the page size 10 second, as in getTrainCourse.
        presenter.getTrainCourse2(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrainCourse2Observer(this));
    }

    @Override
    public void loadVideoAll(String classId) {
        presenter.getVideoAll(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoAllObserver(this));
    }

    /**
     * As in addTrainCourse2, courseId goes before uid in the call, the reverse of the parameters.
     * The result reaches the view through showPublicCourseUpdate, as the train-course add does.
     */
    @Override
    public void addPublicCourse2(String uid, String courseId) {
        presenter.addPublicCourse(courseId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddPublicCourseObserver(this));
    }


}
