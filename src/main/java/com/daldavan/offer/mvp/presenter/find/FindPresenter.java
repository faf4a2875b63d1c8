package com.daldavan.offer.mvp.presenter.find;

import android.content.Context;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Every load method has the same shape. The request runs on the io scheduler and its result comes
 * back on the Android main thread, where the observer updates the view.
 */
public class FindPresenter extends BasePresenter<ContractFind.FindModel, ContractFind.FindView> implements ContractFind.Presenter {

    @Inject
    public FindPresenter(ContractFind.FindModel model, ContractFind.FindView view){
        super(model, view);
    }

    // Lets the observers in this package reach the protected view
    public static ContractFind.FindView viewOf(FindPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadMouthList(String school, String p, int limit) {
        presenter.getMouthList(school,p, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MouthListObserver(this));
    }

    /**
     * This is the same model call as loadPenList, with both ints passed straight through. Only the
     * observer differs: results go to showPenListUpdate instead of showPenList.
     */
    @Override
    public void loadPenListPage(int page, int pageSize) {
        presenter.getPenList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PenListRefreshObserver(this));
    }

    @Override
    public void loadFindPart(String find_type, int page, int limit) {
        presenter.getFindPart(find_type, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FindPartObserver(this));
    }

    /**
     * This shares getSginPart with loadSginPart, here fed status and sgin. Results go to
     * showSginPartUpdate rather than showSginPart.
     */
    @Override
    public void loadSginPartPage(int status, String sgin) {
        presenter.getSginPart(status, sgin)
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
        presenter.getEdition2(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditionObserver(this));
    }

    /**
     * edition_id and schoolId fill the same two int slots that loadPenListPage uses for page and
     * pageSize.
     */
    @Override
    public void loadPenList(int edition_id, int schoolId) {
        presenter.getPenList(edition_id, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PenListObserver(this));
    }

    @Override
    public void loadSginPart(int edition_id, String book_name) {
        presenter.getSginPart(edition_id, book_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SginPartObserver(this));
    }

    @Override
    public void addNote(String uid, String sgin_id, String coin_id, String please_book, String is_bh, String offer_bh, String offer_remarks, String content, String content_img, String draft1, String draft2) {
        presenter.addNote(uid, sgin_id, coin_id, please_book, is_bh, offer_bh, offer_remarks, content, content_img, draft1, draft2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNoteObserver(this));
    }

    /**
     * The reply is an AddNoteEntity and reaches the view through showAddNote, the callback addNote
     * also uses. The callback alone does not say which request answered.
     */
    @Override
    public void addPen2(String uid, String book_id, String book_name, String book_publishing, String book_pic, String book_price, String book_exterior, String book_pagenum, String book_isbn, String special_note, String user_remarks, String user_period, String user_pic1, String user_pic2) {
        presenter.addPen(uid,book_id,book_name,book_publishing,book_pic,book_price,book_exterior,book_pagenum,book_isbn,special_note,user_remarks,user_period,user_pic1,user_pic2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddPenObserver(this));
    }
}
