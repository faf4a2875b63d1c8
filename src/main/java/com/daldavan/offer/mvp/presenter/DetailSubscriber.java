/*
 * Passes the response to MyPresenter.saveUsername on to showResult, the same view callback that
 * the avatar and reminder requests use.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class DetailSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<BaseEntity> {

    private final MyPresenter presenter;

    public DetailSubscriber(MyPresenter presenter) {
        // This qualified superclass call is required because LoadingObserver needs an enclosing
        // BasePresenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(BaseEntity entity) {
        if(null != presenter.currentView()){
            presenter.currentView().showResult(entity);
        }
    }
}
