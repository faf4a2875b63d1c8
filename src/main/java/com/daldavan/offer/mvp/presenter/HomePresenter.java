/*
 * Turns home-screen actions into RxJava requests and routes each response to a matching view
 * callback. Every action method takes a stream from the inherited presenter field, runs it on the
 * io scheduler, switches delivery to the Android main thread and subscribes a new observer from
 * this package. Each observer is an inner-class instance bound to this presenter and reaches the
 * view through viewOf, checking it for null first. No state is kept between calls here, so
 * overlapping requests each get their own observer.
 */
package com.daldavan.offer.mvp.presenter;

import android.content.Context;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * This presenter is the enclosing instance for every observer it subscribes, which is why each
 * observer calls owner.super() with it.
 */
public class HomePresenter extends BasePresenter<ContractHome.HomeModel, ContractHome.HomeView> implements ContractHome.Presenter {

    @Inject
    public HomePresenter(ContractHome.HomeModel homeModel, ContractHome.HomeView homeView) {
        super(homeModel, homeView);
    }

    // Lets the observers in this package reach the view held by the base presenter.
    public static ContractHome.HomeView viewOf(HomePresenter presenter) {
        // This can return null, which is why every observer checks the result before calling the
        // view.
        return presenter.view;
    }

    @Override
    public void checkVersion(Context activity) {
        // subscribeOn moves the request onto the io pool, and observeOn keeps onNext on the main
        // thread, where Android view updates must run. Without observeOn the view would be called
        // from a background thread.
        presenter.fetchEdition(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckVersionObserver(this));

    }

    @Override
    public void praise(String uid, String praiseId) {
        // The constant 2 is fixed here, so callers cannot change the last argument passed to
        // getPraise.
        presenter.getPraise(uid, praiseId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseObserver(this));
    }

    @Override
    public void loadHome(String type, int page) {
        // page is passed through unchanged, and this presenter places no range on it.
        presenter.fetchHome(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadHomeObserver(this));
    }

    @Override
    public void loadFollowUp(String uid) {
        // Subscribing with an Observer returns no Disposable, so this method keeps no handle to
        // the request.
        presenter.getFollowUp(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowUpObserver(this));
    }

    @Override
    public void reportComment2(String uid, String reportId, String reason) {
        // Like praise, this passes a fixed 2 as the last argument, and ReportCommentObserver shows
        // the result through showForumPosted.
        presenter.reportComment(uid, reportId, reason, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportCommentObserver(this));
    }

    @Override
    public void saveGoals(String answer1, String answer2, String answer3) {
        // The three answers are passed in order with no checks, so null or empty strings reach
        // setGoals as they are.
        presenter.setGoals(answer1, answer2, answer3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetGoalsObserver(this));
    }

    /**
     * addComment2, addReply and addNote send the same request, and only the subscribed observer
     * differs, so each one routes the entity to a different view callback.
     */
    @Override
    public void addComment2(String forumId, String content, String commentCid) {
        // Arguments go to addComment in forumId, content, commentCid order, as in addReply and
        // addNote.
        presenter.addComment(forumId, content, commentCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddCommentObserver(this));
    }

    @Override
    public void clockIn() {
        // Each call creates a new ClockInObserver, so repeated calls start separate requests.
        presenter.fetchClockIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClockInObserver(this));
    }

    @Override
    public void loadUser() {
        presenter.fetchUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadUserObserver(this));
    }

    @Override
    public void addForum2(String title, String imgUrl, String content) {
        // title, imgUrl and content are forwarded in the same order, and the reply is shown
        // through AddForumObserver's showPraiseResult.
        presenter.addForum(title, imgUrl, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddForumObserver(this));
    }

    @Override
    public void endPractice(String knowNumber, String classId) {
        // The response is subscribed, but EndPracticeObserver ignores its value, so this call
        // produces no view callback.
        presenter.practiceEnd(knowNumber, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndPracticeObserver(this));
    }

    @Override
    public void collectSynonym(String isDone, String classId) {
        // isDone is passed through as a String and is not parsed here.
        presenter.synonymColl(isDone, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectSynonymObserver(this));
    }

    @Override
    public void loadLevel() {
        presenter.fetchLeltsLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadLevelObserver(this));
    }

    @Override
    public void addReply(String forumId, String content, String commentCid) {
        // This sends the same request as addComment2 and addNote, but the result reaches the view
        // through showCommentError.
        presenter.addComment(forumId, content, commentCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddReplyObserver(this));
    }

    @Override
    public void addNote(String forumId, String content, String commentCid) {
        // This sends the same request again, and AddNoteObserver delivers the result to
        // showAddComment.
        presenter.addComment(forumId, content, commentCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNoteObserver(this));
    }

    @Override
    public void loadWord() {
        presenter.fetchWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadWordObserver(this));
    }

    @Override
    public void loadObject(String courseId) {
        presenter.fetchObj(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadObjectObserver(this));
    }

    @Override
    public void loadForum(String forumId, int page) {
        // loadForum and loadForumPage both yield ForumEntity results, but they call different
        // model methods and different view callbacks.
        presenter.fetchForumPage(forumId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadForumObserver(this));
    }

    @Override
    public void loadForumPage(String commentId, int page) {
        // page is passed through as given, and this presenter does not track the current page
        // between calls.
        presenter.fetchForumList(commentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadForumPageObserver(this));
    }

    @Override
    public void deleteForm(String forumId) {
        presenter.delForm(forumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFormObserver(this));
    }

    @Override
    public void loadWordData(String type, String classId) {
        presenter.getWordData(type, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadWordDataObserver(this));
    }

    @Override
    public void addTest(String userAnswer) {
        // userAnswer is sent as a single string, and its format is left to the caller and to
        // fetchAddTest.
        presenter.fetchAddTest(userAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddTestObserver(this));
    }

    @Override
    public void deleteComment(String commentId) {
        // The result goes to showDelete, while the result of deleteForm goes to showDeleteResult.
        presenter.delComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCommentObserver(this));
    }

    @Override
    public void loadWordClass(String type, String classId) {
        presenter.getWordClass(type, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadWordClassObserver(this));
    }

    @Override
    public void queryRoom(String schoolId, String time, int page) {
        // page is passed along with schoolId and time without any change.
        presenter.fetchQueryRoom(schoolId, time, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryRoomObserver(this));
    }

    @Override
    public void loadSynonym(String type, String classId, int page) {
        presenter.fetchSynonym(type, classId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSynonymObserver(this));
    }

    @Override
    public void loadPracticeWord(String type, String classId) {
        presenter.getPracticeWord(type, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadPracticeWordObserver(this));
    }

    @Override
    public void addNewWord2(String newWord, String translate, String url, String type, String isKnow,
                            String wordId, String ukSpeech, String ukPhonetic, String usSpeech, String usPhonetic) {
        // Ten strings are forwarded by position, and because all of them are String, swapping two
        // at a call site still compiles but sends the wrong fields.
        presenter.addNewWord(newWord, translate, url, type, isKnow, wordId, ukSpeech, ukPhonetic, usSpeech, usPhonetic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNewWordObserver(this));
    }
}
