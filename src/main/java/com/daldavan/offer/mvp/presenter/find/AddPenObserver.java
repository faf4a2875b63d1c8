/*
 * Delivers the AddNoteEntity emitted by FindPresenter.addPen2 to the view. Like AddNoteObserver it
 * calls showAddNote, so the view gets no separate callback for this request.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class AddPenObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<AddNoteEntity> {

    public final FindPresenter presenter;

    public AddPenObserver(FindPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(AddNoteEntity data) {
        // viewOf returns null while the presenter's view field is null, and the result is then
        // dropped.
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showAddNote(data);
        }
    }
}
