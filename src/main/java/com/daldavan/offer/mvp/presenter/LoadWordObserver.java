/*
 * Delivers the word entity from loadWord to the view's showWord when the presenter has a view
 * attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadWordObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<WordEntity> {

    private final HomePresenter owner;

    /**
     * Follows the constructor pattern of most observers here: bind to owner, then keep owner for
     * later view lookups.
     */
    public LoadWordObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(WordEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showWord(entity);
        }
    }
}
