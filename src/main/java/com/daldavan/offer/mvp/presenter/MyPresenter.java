/*
 * Turns view requests into calls on the inherited presenter field, and each call returns a stream
 * that is subscribed on an I/O thread and observed on the Android main thread. A dedicated
 * subscriber per request, built with this presenter, receives the item and calls the matching show
 * method on the view returned by currentView. Results therefore reach the view on the main thread,
 * where UI updates are allowed. Results from overlapping calls arrive in whatever order their
 * streams finish.
 */
package com.daldavan.offer.mvp.presenter;

import android.content.Context;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MyPresenter extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>
        implements ContractMy.Presenter {

    @Inject
    public MyPresenter(ContractMy.MyModel model, ContractMy.MyView view) {
        super(model, view);
    }

    // Lets the subscribers of this package reach the attached view.
    ContractMy.MyView currentView() {
        return view;
    }

    @Override
    public void fetchAudio(int page) {
        // Each subscriber takes this presenter so that onNext can reach the view through
        // currentView; the view is looked up when the item arrives, not when the request starts.
        presenter.fetchAudio(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AudioSubscriber(this));
    }

    @Override
    public void saveStudyRemind(String isStudyRemind) {
        // saveStudyRemind, saveStudyRemindTime, saveCorrectRemind, saveUsername and saveAvatar all
        // answer through showResult, so the view cannot tell which request a result belongs to.
        presenter.setTime1(isStudyRemind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Time1Subscriber(this));
    }

    @Override
    public void saveStudyRemindTime(String studyRemindTime) {
        presenter.setTime2(studyRemindTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Time2Subscriber(this));
    }

    @Override
    public void saveCorrectRemind(String isCorrectRemind) {
        presenter.setTime3(isCorrectRemind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Time3Subscriber(this));
    }

    @Override
    public void saveUsername(String username) {
        presenter.setUsername(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DetailSubscriber(this));
    }

    @Override
    public void saveAvatar(String avatarUrl) {
        presenter.setAvatar(avatarUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AvatarSubscriber(this));
    }

    @Override
    public void fetchCoupons(int page) {
        presenter.fetchCoupons(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CouponsSubscriber(this));
    }

    @Override
    public void fetchPracticeWords(int page) {
        presenter.fetchPracticeWords(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PracticeSubscriber(this));
    }

    @Override
    public void fetchSynonyms(int page) {
        presenter.fetchSynonyms(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SynonymSubscriber(this));
    }

    @Override
    public void checkEdition(Context context) {
        // The Context is passed straight through to fetchEdition, and this is the only request
        // here that takes one.
        presenter.fetchEdition(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EditionSubscriber(this));
    }

    @Override
    public void fetchUser() {
        presenter.fetchUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserSubscriber(this));
    }
}
