/*
 * Delivers the result of saveGoals to the view's showReportResult when the presenter still has a
 * view attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class SetGoalsObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<BaseEntity> {

    private final HomePresenter owner;

    public SetGoalsObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity entity) {
        // The entity arrives on the main thread and is passed to the view as it is.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showReportResult(entity);
        }
    }
}
