/*
 * Forwards the word-class entity from loadWordClass to the view's showWordClass, and skips it when
 * the view is null.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadWordClassObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<WordClassEntity> {

    private final HomePresenter owner;

    /**
     * The view is looked up at delivery time rather than here, so a view that becomes null before
     * the response arrives is respected.
     */
    public LoadWordClassObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(WordClassEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showWordClass(entity);
        }
    }
}
