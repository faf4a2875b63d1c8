package com.daldavan.offer.mvp.presenter;

import android.content.Context;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Each public method starts one model request, runs it with subscribeOn and observeOn, and hands
 * the result to a new observer built with this presenter.
 */
public class HomePresenter extends BasePresenter<ContractHome.HomeModel, ContractHome.HomeView> implements ContractHome.Presenter {

    /**
     * The model and view are passed straight to the base presenter, which exposes the view as
     * view; this class keeps neither itself.
     */
    @Inject
    public HomePresenter(ContractHome.HomeModel homeModel, ContractHome.HomeView homeView) {
        super(homeModel, homeView);
    }

    // Lets the observers in this package reach the view held by the base presenter.
    public static ContractHome.HomeView viewOf(HomePresenter presenter) {
        // This may return null when the base presenter holds no view, so every observer checks it
        // before forwarding a result.
        return presenter.view;
    }

    @Override
    public void checkVersion(Context activity) {
        // The Context goes to the model call only, and this presenter keeps no reference to it
        // afterwards.
        presenter.fetchEdition(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckVersionObserver(this));

    }

    @Override
    public void praise(String uid, String token) {
        // The trailing 2 is fixed here, so callers of praise cannot choose that argument.
        presenter.getPraise(uid, token, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseObserver(this));
    }

    @Override
    public void loadHome(String uid, int state) {
        // state is passed through unchanged, and this presenter places no range on it.
        presenter.fetchHome(uid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadHomeObserver(this));
    }

    @Override
    public void loadFollowUp(String uid) {
        presenter.getFollowUp(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowUpObserver(this));
    }

    @Override
    public void reportComment2(String uid, String obj, String lbl) {
        // As in praise, the final argument is fixed at 2 and not exposed to callers.
        presenter.reportComment(uid, obj, lbl, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportCommentObserver(this));
    }

    @Override
    public void saveGoals(String uid, String obj, String lbl) {
        presenter.setGoals(uid, obj, lbl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetGoalsObserver(this));
    }

    @Override
    public void addComment2(String obj, String lbl, String uid) {
        // Arguments go to addComment in obj, lbl, uid order, while addReply and addNote pass uid,
        // token, content.
        presenter.addComment(obj, lbl, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddCommentObserver(this));
    }

    @Override
    public void clockIn() {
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
    public void addForum2(String text, String uid, String token) {
        presenter.addForum(text, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddForumObserver(this));
    }

    @Override
    public void endPractice(String uid, String token) {
        // EndPracticeObserver's onNext does nothing, so the view gets no callback from this
        // result.
        presenter.practiceEnd(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndPracticeObserver(this));
    }

    @Override
    public void collectSynonym(String uid, String token) {
        presenter.synonymColl(uid, token)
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
    public void addReply(String uid, String token, String content) {
        // This uses the same model call and argument order as addNote. Only the observer differs,
        // and so the view callback that receives the result.
        presenter.addComment(uid, token, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddReplyObserver(this));
    }

    @Override
    public void addNote(String uid, String token, String content) {
        // This shares addComment with addReply, so changing that model call changes both paths.
        presenter.addComment(uid, token, content)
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
    public void loadObject(String uid) {
        presenter.fetchObj(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadObjectObserver(this));
    }

    @Override
    public void loadForum(String uid, int state) {
        // This has the same ForumEntity type as loadForumPage, but a different model call and
        // observer, so the view is notified through another method.
        presenter.fetchForumPage(uid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadForumObserver(this));
    }

    @Override
    public void loadForumPage(String content, int page) {
        presenter.fetchForumList(content, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadForumPageObserver(this));
    }

    @Override
    public void deleteForm(String uid) {
        presenter.delForm(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFormObserver(this));
    }

    @Override
    public void loadWordData(String uid, String token) {
        presenter.getWordData(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadWordDataObserver(this));
    }

    @Override
    public void addTest(String uid) {
        presenter.fetchAddTest(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddTestObserver(this));
    }

    @Override
    public void deleteComment(String uid) {
        presenter.delComment(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCommentObserver(this));
    }

    @Override
    public void loadWordClass(String uid, String token) {
        presenter.getWordClass(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadWordClassObserver(this));
    }

    @Override
    public void queryRoom(String uid, String token, int state) {
        presenter.fetchQueryRoom(uid, token, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryRoomObserver(this));
    }

    @Override
    public void loadSynonym(String uid, String token, int state) {
        presenter.fetchSynonym(uid, token, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSynonymObserver(this));
    }

    @Override
    public void loadPracticeWord(String uid, String token) {
        presenter.getPracticeWord(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadPracticeWordObserver(this));
    }

    @Override
    public void addNewWord2(String uid, String token, String length, String frqy, String unit,
                            String level, String topic, String part, String bind, String space) {
        // The ten strings are forwarded unchanged and in this order, and the model call must take
        // them in the same order.
        presenter.addNewWord(uid, token, length, frqy, unit, level, topic, part, bind, space)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNewWordObserver(this));
    }
}
