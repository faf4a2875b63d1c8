/*
 * Routes the edition data requested by MyPresenter.checkEdition to the view's showEdition when a
 * view is present.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class EditionSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<EditionEntity> {

    private final MyPresenter presenter;

    public EditionSubscriber(MyPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    /**
     * Only onNext is overridden, so the other observer callbacks keep LoadingObserver's behaviour.
     */
    @Override public void onNext(EditionEntity json) {
        if(null != presenter.currentView()){
            presenter.currentView().showEdition(json);
        }
    }
}
