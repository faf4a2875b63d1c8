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

    @Inject
    public PracticePresenter(ContractPractice.PracticeModel model, ContractPractice.PracticeView view) {
        super(model, view);
    }

    // Lets the observers of this package reach the protected view field.
    ContractPractice.PracticeView getPracticeView() {
        return view;
    }

    /**
     * Every load method runs the request on the io scheduler and delivers its result on the
     * Android main thread, so observers can touch the view. Each call builds a new observer.
     */
    public void loadPractice(String date) {
        presenter.getPractice(date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PracticeObserver(this));
    }

    public void loadKouyuDetailed(String type, String id) {
        presenter.getKouyuDetailed(type,id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KyDetailedObserver(this));
    }


    /**
     * Ends in showMouthAnswerListAgain. loadMouthAnswerListById ends in showMouthAnswerListUpdate
     * and loadMouthAnswerList in showMouthAnswerList, though all three share one entity type.
     */
    public void loadMouthAnswerListPage(String type,String textId,int page) {
        presenter.getMouthAnswerListPage(type,textId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerCountObserver(this));
    }

    public void loadMouthAnswerListById(String dates,String type,int page) {
        presenter.getMouthAnswerListById(dates,type,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerListObserver(this));
    }

    /**
     * The result reaches showResult. submitBase, which also returns a BaseEntity, reaches
     * showResultAgain instead.
     */
    public void setTime(String time) {
        presenter.setTime3(time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetTimeObserver(this));
    }

    /**
     * Sends an empty text. loadTodayCorrectWithText sends the caller's text to the same model
     * call, and both results end in showTodayCorrect.
     */
    public void loadTodayCorrect(String time) {
        presenter.todayCorrect(time, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TodayCorrectObserver(this));
    }

    public void loadPrecticeKy(String time, String type, String typeText, int page) {
        presenter.getPrecticeKy(time, type, typeText, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrecticeKyObserver(this));
    }

    public void loadTiId(String classId) {
        presenter.getTiId(classId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetTiIdObserver(this));
    }

    public void loadTodayCorrectWithText(String time, String text) {
        presenter.todayCorrect(time, text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TodayCorrectWithTextObserver(this));
    }

    public void loadReadList1() {
        presenter.getReadList1().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadList1Observer(this));
    }

    /**
     * All six values go to getPraise in this order. The result reaches showPraiseUpdate, while
     * addPlayAudioNum ends in showPraise.
     */
    public void loadPraise(String dates, String count, int type, int tiId, int answer_correct, int origin) {
        presenter.getPraise(dates, count, type, tiId, answer_correct, origin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseCountObserver(this));
    }

    public void loadMouthAnswerList(String dates, String count, String answer, int status) {
        presenter.getMouthAnswerList(dates, count, answer, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthAnswerRecordObserver(this));
    }

    public void loadTinLiList2(String IdRl) {
        presenter.getTinLiList2(IdRl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HearingList2Observer(this));
    }

    public void loadReadList2(String Id) {
        presenter.getReadList2(Id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadList2Observer(this));
    }

    public void submitBase(String tiId, String time, String answer) {
        presenter.submitBase(tiId, time, answer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitDetailsObserver(this));
    }

    /**
     * This is the same model call as loadAllCorrect. Only the view callback differs: this one
     * reaches showAllCorrectUpdate.
     */
    public void loadAllCorrectRecord(String correctNum, String tiId, int status) {
        presenter.getAllCorrect(correctNum, tiId, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllCorrectRecordObserver(this));
    }

    public void loadWriting() {
        presenter.getWriting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WritingObserver(this));
    }

    /**
     * The result is handled by PraiseObserver, which extends SilentObserver rather than
     * LoadingObserver.
     */
    public void addPlayAudioNum(String classId, String category) {
        presenter.addPlayAudioNum(classId, category).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseObserver(this));
    }

    public void loadUser() {
        presenter.getUser2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver(this));
    }

    /**
     * The result is handled by AddAudioObserver, which extends SilentObserver, and reaches
     * showResultK.
     */
    public void addAudio(String dates, String code, String name, String url, String time, String source) {
        presenter.addAudio(dates, code, name, url, time, source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddAudioObserver(this));
    }

    public void loadWritingList(String date, int page) {
        presenter.getWritingList(date, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WritingListObserver(this));
    }

    public void loadAllCorrect(String correctNum, String tiId, int status) {
        presenter.getAllCorrect(correctNum, tiId, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllCorrectObserver(this));
    }

    /**
     * Sends an empty text. loadCorrectAudioWithText passes the caller's text, and both results end
     * in showCorrectAudio.
     */
    public void loadCorrectAudio(String tiId, int status) {
        presenter.getCorrectAudio(tiId, status, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CorrectAudioObserver(this));
    }

    public void loadCorrectAudioWithText(String tiId, int status, String text) {
        presenter.getCorrectAudio(tiId, status, text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CorrectAudioWithTextObserver(this));
    }


    public void loadHearingList1() {
        presenter.getHearingList1().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HearingList1Observer(this));
    }

    /**
     * Ten strings are passed in this exact order, so a swapped argument still compiles.
     */
    public void addNewWord(String dates, String classId, String type, String userId, String userName, String word, String refword, String meaning, String determiner, String classdata) {
        presenter.addNewWord(dates, classId, type, userId, userName, word, refword, meaning, determiner, classdata).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNewWordObserver(this));
    }
}
