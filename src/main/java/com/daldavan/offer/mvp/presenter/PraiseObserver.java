/*
 * Receives the result of the praise request and passes it to the view's showSetGoalsResult when a
 * view is present.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class PraiseObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<BaseEntity> {

    private final HomePresenter owner;

    public PraiseObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity entity) {
        // This shares BaseEntity with the forum, synonym, report and goals observers, and the view
        // method each one calls is what tells them apart.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showSetGoalsResult(entity);
        }
    }
}
