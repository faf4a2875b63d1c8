/*
 * Passes the EditionEntity produced by FindPresenter.loadEdition to the view's showEdition on the
 * main thread, and discards it when the presenter holds no view.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class EditionObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<EditionEntity> {

    public final FindPresenter presenter;

    public EditionObserver(FindPresenter presenter) {
        // Binds this inner LoadingObserver to the presenter whose view it will later read.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(EditionEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showEdition(data);
        }
    }

}
