/*
 * Turns each load or add request from the view into an RxJava call on the inherited presenter
 * object, runs that call on the IO scheduler and delivers its result on the Android main thread.
 * Each method subscribes a fresh observer from this package, which forwards onNext to one show
 * method on the view through viewOf. Paired requests such as loadPenList and loadPenListPage share
 * the same backend call and differ only in the observer, and so in the view method that receives
 * the data.
 */
package com.daldavan.offer.mvp.presenter.find;

import android.content.Context;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FindPresenter extends BasePresenter<ContractFind.FindModel, ContractFind.FindView> implements ContractFind.Presenter {

    /**
     * Built by a javax.inject injector, which supplies the model and view handed to BasePresenter.
     */
    @Inject
    public FindPresenter(ContractFind.FindModel model, ContractFind.FindView view){
        super(model, view);
    }

    // Lets the observers in this package reach the protected view
    public static ContractFind.FindView viewOf(FindPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadMouthList(String school, String uid, int page) {
        // subscribeOn moves the request off the calling thread onto Schedulers.io(), and observeOn
        // brings onNext back to the main thread, where the view can be touched.
        presenter.getMouthList(school,uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthListObserver(this));
    }

    @Override
    public void loadPenListPage(int type, int page) {
        // Same request as loadPenList, but PenListRefreshObserver sends the result to
        // showPenListUpdate instead of showPenList.
        presenter.getPenList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PenListRefreshObserver(this));
    }

    @Override
    public void loadFindPart(String uid, int type, int page) {
        presenter.getFindPart(uid, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FindPartObserver(this));
    }

    /**
     * This shares getSginPart with loadSginPart, here fed type and uid. Results go to
     * showSginPartUpdate rather than showSginPart.
     */
    @Override
    public void loadSginPartPage(int type, String uid) {
        presenter.getSginPart(type, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SginPartRefreshObserver(this));
    }

    @Override
    public void loadSchool() {
        presenter.getSchool2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SchoolObserver(this));
    }

    @Override
    public void loadEdition(Context context) {
        // The Context is passed straight through to getEdition2, and this presenter keeps no
        // reference to it.
        presenter.getEdition2(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditionObserver(this));
    }

    /**
     * type and page go to the same getPenList call that loadPenListPage makes.
     */
    @Override
    public void loadPenList(int type, int page) {
        presenter.getPenList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PenListObserver(this));
    }

    @Override
    public void loadSginPart(int type, String uid) {
        // Unlike loadSginPartPage, this sends its results to showSginPart through
        // SginPartObserver.
        presenter.getSginPart(type, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SginPartObserver(this));
    }

    @Override
    public void addNote(String uid, String examTime, String examRoom, String schoolId, String schoolName, String part1, String part2, String part3, String examDetails, String part1Id, String part2Id) {
        // All eleven strings are forwarded unchanged and in the same order.
        presenter.addNote(uid, examTime, examRoom, schoolId, schoolName, part1, part2, part3, examDetails, part1Id, part2Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNoteObserver(this));
    }

    @Override
    public void addPen2(String uid, String examTime, String type, String schoolId, String schoolName, String section1, String section2, String section3, String section4, String passage1, String passage2, String passage3, String task1, String task2) {
        // The fourteen strings go to addPen in declaration order, and its AddNoteEntity result is
        // shown through AddPenObserver.
        presenter.addPen(uid,examTime,type,schoolId,schoolName,section1,section2,section3,section4,passage1,passage2,passage3,task1,task2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddPenObserver(this));
    }
}
