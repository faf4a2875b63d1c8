/*
 * Passes the clock-in result from the presenter's clockIn stream to the view's showClockIn if a
 * view exists.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class ClockInObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<ClockInEntity> {

    private final HomePresenter owner;

    public ClockInObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    /**
     * This runs on the main thread, because the presenter observes the stream there before
     * subscribing.
     */
    @Override
    public void onNext(ClockInEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showClockIn(entity);
        }
    }
}
