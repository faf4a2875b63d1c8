/*
 * Hands each AddNoteEntity emitted by FindPresenter.addNote to the view's showAddNote, on the main
 * thread where that method's observeOn delivers it.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class AddNoteObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<AddNoteEntity> {

    public final FindPresenter presenter;

    public AddNoteObserver(FindPresenter presenter) {
        // LoadingObserver is an inner class of BasePresenter, so the given presenter must be bound
        // as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(AddNoteEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showAddNote(data);
        }
    }
}
