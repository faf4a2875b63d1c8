/*
 * Passes the user entity fetched by loadUser to the view's showUser if the presenter still holds a
 * view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadUserObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<UserEntity> {

    private final HomePresenter owner;

    /**
     * Stores owner so that onNext looks up the current view each time, instead of capturing the
     * view at construction.
     */
    public LoadUserObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(UserEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showUser(entity);
        }
    }
}
