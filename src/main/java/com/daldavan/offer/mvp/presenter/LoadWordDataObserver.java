/*
 * Hands the word-data entity from loadWordData to the view's showWordData, provided the presenter
 * still holds a view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadWordDataObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<WordDataEntity> {

    private final HomePresenter owner;

    public LoadWordDataObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(WordDataEntity entity) {
        // The entity is passed through unchanged, and none of its fields are read before display.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showWordData(entity);
        }
    }
}
