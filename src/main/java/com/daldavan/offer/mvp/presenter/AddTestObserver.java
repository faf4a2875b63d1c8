/*
 * Sends the answer-submission result to the view's showAddTest, guarded against a presenter whose
 * view reference is null.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddTestObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddTestEntity> {

    private final HomePresenter owner;

    public AddTestObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddTestEntity entity) {
        // When the view is null the result is silently dropped, with no retry or buffering here.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showAddTest(entity);
        }
    }
}
