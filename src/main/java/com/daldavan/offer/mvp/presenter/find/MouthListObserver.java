/*
 * Forwards the MouthListEntity from FindPresenter.loadMouthList, which is requested by school, uid
 * and page, to the view's showMouthList when a view is present.
 */
package com.daldavan.offer.mvp.presenter.find;

import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public class MouthListObserver extends BasePresenter<ContractFind.FindModel, ContractFind.FindView>.LoadingObserver<MouthListEntity> {

    public final FindPresenter presenter;

    public MouthListObserver(FindPresenter presenter) {
        // Names the presenter as the enclosing instance of the inner LoadingObserver class.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(MouthListEntity data) {
        if (FindPresenter.viewOf(presenter) != null) {
            FindPresenter.viewOf(presenter).showMouthList(data);
        }
    }
}
