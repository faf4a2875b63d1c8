/*
 * Sends each SginPartEntity from FindPresenter.loadSginPart, requested by type and uid, to the
 * view's showSginPart, and skips it when the view is null.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class SginPartObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<SginPartEntity> {

    public final FindPresenter presenter;

    public SginPartObserver(FindPresenter presenter) {
        // Without this enclosing-instance call the inner LoadingObserver cannot be constructed.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(SginPartEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showSginPart(data);
        }
    }
}
