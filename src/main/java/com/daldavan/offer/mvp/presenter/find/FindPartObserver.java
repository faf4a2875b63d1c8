/*
 * Routes each FindPartEntity from FindPresenter.loadFindPart to showFindPart on the view; a null
 * view makes onNext do nothing.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class FindPartObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<FindPartEntity> {

    public final FindPresenter presenter;

    public FindPartObserver(FindPresenter presenter) {
        // The enclosing-instance syntax is needed because LoadingObserver is declared inside the
        // generic BasePresenter, not as a static nested class.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(FindPartEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showFindPart(data);
        }
    }
}
