/*
 * Delivers the synonym entity from loadSynonym to the view's showSynonym, provided the presenter
 * holds a view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadSynonymObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<SynonymEntity> {

    private final HomePresenter owner;

    public LoadSynonymObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(SynonymEntity entity) {
        // A null view makes this call a no-op, and the entity is not kept anywhere.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showSynonym(entity);
        }
    }
}
