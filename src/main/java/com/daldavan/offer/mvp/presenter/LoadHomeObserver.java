/*
 * Delivers the home entity from loadHome to the view's showHome, guarded by a null check on the
 * presenter's view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadHomeObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<HomeEntity> {

    private final HomePresenter owner;

    public LoadHomeObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(HomeEntity entity) {
        // Each loadHome call builds its own observer instance, so every response is delivered
        // independently.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showHome(entity);
        }
    }
}
