/*
 * Hands the added-word entity from the new-word request to the view's showAddNewWord, and skips
 * delivery when no view is attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddNewWordObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddNewWordEntity> {

    /**
     * Kept so that onNext can read the presenter's current view through HomePresenter.viewOf.
     */
    private final HomePresenter owner;

    public AddNewWordObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddNewWordEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showAddNewWord(entity);
        }
    }
}
