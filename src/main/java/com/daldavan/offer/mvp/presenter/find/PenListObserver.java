/*
 * Receives the PenListEntity requested by FindPresenter.loadPenList and shows it with showPenList.
 * The refresh variant of the same request goes through PenListRefreshObserver instead.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class PenListObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<PenListEntity> {

    public final FindPresenter presenter;

    public PenListObserver(FindPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(PenListEntity data) {
        // Nothing is delivered while the presenter's view is null.
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showPenList(data);
        }
    }
}
