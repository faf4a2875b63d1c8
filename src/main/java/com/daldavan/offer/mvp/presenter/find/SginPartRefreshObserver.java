/*
 * Handles the SginPartEntity from FindPresenter.loadSginPartPage and passes it to
 * showSginPartUpdate, so the view can tell this reply apart from the one loadSginPart sends to
 * showSginPart.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class SginPartRefreshObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<SginPartEntity> {

    public final FindPresenter presenter;

    public SginPartRefreshObserver(FindPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(SginPartEntity data) {
        // Skipped while the view is null.
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showSginPartUpdate(data);
        }
    }
}
