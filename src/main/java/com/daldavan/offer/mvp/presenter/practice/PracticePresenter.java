/*
 * Turns each practice-page request into an RxJava pipeline: a call on the inherited presenter
 * source yields a stream that is subscribed on the io scheduler, observed on the Android main
 * thread, and consumed by a new observer from this package. Every observer keeps this presenter
 * and, on each result, reads the view through getPracticeView and calls one view method, so all UI
 * updates happen on the main thread. No method here stores state or waits on another, and each
 * call starts its own request even when an earlier one is still running.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * Presenter for the practice pages: speaking, listening, reading and writing.
 */

public class PracticePresenter extends
        BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView> implements ContractPractice.Presenter {

    /**
     * Created through javax.inject constructor injection with the model and view, both handed to
     * the base constructor.
     */
    @Inject
    public PracticePresenter(ContractPractice.PracticeModel model, ContractPractice.PracticeView view) {
        super(model, view);
    }

    // Lets the observers of this package reach the protected view field.
    ContractPractice.PracticeView getPracticeView() {
        // Returns the field as it is at call time, so observers see whatever it holds when their
        // result arrives, which their null checks rely on.
        return view;
    }

    public void loadPractice(String uid) {
        // subscribeOn moves the request to the io scheduler, and observeOn brings its result back
        // to the main thread, where view methods can touch the UI; the same pairing repeats in
        // every method below.
        presenter.getPractice(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PracticeObserver(this));
    }

    public void loadKouyuDetailed(String uid, String tiId) {
        presenter.getKouyuDetailed(uid,tiId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KyDetailedObserver(this));
    }


    public void loadMouthAnswerListPage(String uid,String tiId,int page) {
        // Page loads and by-id loads of mouth answers use separate observers, so their results
        // land in showMouthAnswerListAgain and showMouthAnswerListUpdate respectively.
        presenter.getMouthAnswerListPage(uid,tiId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerCountObserver(this));
    }

    public void loadMouthAnswerListById(String uid,String tiId,int page) {
        presenter.getMouthAnswerListById(uid,tiId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerListObserver(this));
    }

    /**
     * The result reaches showResult. reportAnswer, which also returns a BaseEntity, reaches
     * showResultAgain instead.
     */
    public void saveCorrectRemind(String isCorrectRemind) {
        presenter.setTime3(isCorrectRemind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetTimeObserver(this));
    }

    public void loadTodayCorrect(String uid) {
        // Passes an empty text where loadTodayCorrectWithText passes the caller's text; both
        // routes end in showTodayCorrect.
        presenter.todayCorrect(uid, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TodayCorrectObserver(this));
    }

    public void loadPrecticeKy(String uid, String type1, String type2, int page) {
        presenter.getPrecticeKy(uid, type1, type2, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrecticeKyObserver(this));
    }

    public void loadTiId(String partId) {
        presenter.getTiId(partId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetTiIdObserver(this));
    }

    public void loadTodayCorrectWithText(String uid, String text) {
        presenter.todayCorrect(uid, text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TodayCorrectWithTextObserver(this));
    }

    public void loadReadList1() {
        presenter.getReadList1().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadList1Observer(this));
    }

    public void loadPraise(String uid, String audioId, int fluentNum, int vocaNum, int grammarNum, int pronunNum) {
        // All four integer scores go to getPraise unchanged, with no range check here; the count
        // observer reports through showPraiseUpdate.
        presenter.getPraise(uid, audioId, fluentNum, vocaNum, grammarNum, pronunNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseCountObserver(this));
    }

    public void loadMouthAnswerList(String uid, String tiId, String type, int page) {
        presenter.getMouthAnswerList(uid, tiId, type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerRecordObserver(this));
    }

    public void loadTinLiList2(String classId) {
        // Asks getTinLiList2 for a classId and routes the result to showHearingList2.
        presenter.getTinLiList2(classId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HearingList2Observer(this));
    }

    public void loadReadList2(String classId) {
        presenter.getReadList2(classId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadList2Observer(this));
    }

    public void reportAnswer(String uid, String audioId, String reason) {
        presenter.reportAnswer(uid, audioId, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitDetailsObserver(this));
    }

    public void loadAllCorrectRecord(String uid, String type, int page) {
        // Makes the same getAllCorrect call as loadAllCorrect; only the observer differs, sending
        // the result to showAllCorrectUpdate instead of showAllCorrect.
        presenter.getAllCorrect(uid, type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllCorrectRecordObserver(this));
    }

    public void loadWriting() {
        presenter.getWriting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WritingObserver(this));
    }

    public void addPlayAudioNum(String uid, String audioId) {
        // Uses PraiseObserver, a SilentObserver, unlike loadPraise's LoadingObserver; the
        // PraiseEntity reaches showPraise.
        presenter.addPlayAudioNum(uid, audioId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseObserver(this));
    }

    public void loadUser() {
        presenter.getUser2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver(this));
    }

    public void addAudio(String uid, String tiId, String audioUrl, String audioTime, String isShow, String type) {
        // All six strings, audioTime included, are passed as given; the result comes back through
        // the SilentObserver AddAudioObserver to showResultK.
        presenter.addAudio(uid, tiId, audioUrl, audioTime, isShow, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddAudioObserver(this));
    }

    public void loadWritingList(String classId, int page) {
        presenter.getWritingList(classId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WritingListObserver(this));
    }

    public void loadAllCorrect(String uid, String type, int page) {
        presenter.getAllCorrect(uid, type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllCorrectObserver(this));
    }

    public void loadCorrectAudio(String uid, int page) {
        // Sends an empty text to getCorrectAudio; loadCorrectAudioWithText sends the caller's
        // text, and both results reach showCorrectAudio through separate observers.
        presenter.getCorrectAudio(uid, page, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CorrectAudioObserver(this));
    }

    public void loadCorrectAudioWithText(String uid, int page, String text) {
        presenter.getCorrectAudio(uid, page, text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CorrectAudioWithTextObserver(this));
    }


    public void loadHearingList1() {
        presenter.getHearingList1().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HearingList1Observer(this));
    }

    public void addNewWord(String newWord, String translate, String url, String type, String isKnow, String wordId, String ukSpeech, String ukPhonetic, String usSpeech, String usPhonetic) {
        // The ten word fields go to addNewWord in the order they arrive, so arguments swapped at a
        // call site would be sent swapped, with no check here.
        presenter.addNewWord(newWord, translate, url, type, isKnow, wordId, ukSpeech, ukPhonetic, usSpeech, usPhonetic).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNewWordObserver(this));
    }
}
