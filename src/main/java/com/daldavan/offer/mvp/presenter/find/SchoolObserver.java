/*
 * Delivers the SchoolEntity from FindPresenter.loadSchool, which takes no arguments, to the view's
 * showSchool on the main thread. It drops the result when no view is set.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class SchoolObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<SchoolEntity> {

    public final FindPresenter presenter;

    public SchoolObserver(FindPresenter presenter) {
        // Binds this inner observer to its enclosing presenter, which the inner class requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(SchoolEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showSchool(data);
        }
    }
}
