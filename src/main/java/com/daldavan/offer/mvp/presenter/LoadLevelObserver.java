/*
 * Sends the LeltsLevel value fetched by loadLevel to the view's showLeltsLevel, unless the
 * presenter currently holds no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadLevelObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<LeltsLevel> {

    private final HomePresenter owner;

    public LoadLevelObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(LeltsLevel entity) {
        // Only this success path is overridden, and errors are left to LoadingObserver.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showLeltsLevel(entity);
        }
    }
}
