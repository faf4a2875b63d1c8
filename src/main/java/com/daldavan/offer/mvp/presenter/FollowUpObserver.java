/*
 * Delivers the follow-up entity from loadFollowUp to the view's showFollowUp, provided the
 * presenter still holds a view reference.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class FollowUpObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<FollowUpEntity> {

    private final HomePresenter owner;

    /**
     * Binds the observer to owner as its enclosing instance and also stores owner so that onNext
     * can reach the view.
     */
    public FollowUpObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(FollowUpEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showFollowUp(entity);
        }
    }
}
