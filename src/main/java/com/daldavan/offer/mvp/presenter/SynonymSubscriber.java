/*
 * Delivers the synonym page requested by MyPresenter.fetchSynonyms to showMySynonyms on the view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class SynonymSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<MySynonymEntity> {

    private final MyPresenter presenter;

    public SynonymSubscriber(MyPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(MySynonymEntity json) {
        // The null check covers a presenter that has no view at the moment the result arrives.
        if(null != presenter.currentView()){
            presenter.currentView().showMySynonyms(json);
        }
    }
}
