/*
 * Hands the coupon page from MyPresenter.fetchCoupons to showMyCoupons; it arrives on the main
 * thread because the request observes on AndroidSchedulers.mainThread.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class CouponsSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<MyCouponsEntity> {

    private final MyPresenter presenter;

    public CouponsSubscriber(MyPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(MyCouponsEntity json) {
        // With no view present the page is dropped, not queued.
        if(null != presenter.currentView()){
            presenter.currentView().showMyCoupons(json);
        }
    }
}
