/*
 * Sends the practice-word page from MyPresenter.fetchPracticeWords to the view's
 * showMyPracticeWords, and skips it if currentView returns null.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class PracticeSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<MyPracticeWordEntity> {

    private final MyPresenter presenter;

    public PracticeSubscriber(MyPresenter presenter) {
        // The explicit presenter.super() supplies the outer instance that the inner
        // LoadingObserver class needs.
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(MyPracticeWordEntity json) {
        if(null != presenter.currentView()){
            presenter.currentView().showMyPracticeWords(json);
        }
    }
}
