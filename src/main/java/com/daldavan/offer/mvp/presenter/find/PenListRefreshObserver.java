/*
 * Handles the PenListEntity from FindPresenter.loadPenListPage and passes it to showPenListUpdate
 * rather than showPenList, so the view can handle this reply apart from loadPenList's identical
 * request.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class PenListRefreshObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<PenListEntity> {

    public final FindPresenter presenter;

    public PenListRefreshObserver(FindPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(PenListEntity data) {
        // A null view drops the result.
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showPenListUpdate(data);
        }
    }
}
