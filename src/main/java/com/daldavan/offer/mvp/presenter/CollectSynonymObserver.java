/*
 * Forwards the synonym-collection result from collectSynonym to the view's showSynonymCollResult,
 * and skips it when no view is attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class CollectSynonymObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<BaseEntity> {

    /**
     * This is the same presenter that the constructor binds as the enclosing instance.
     */
    private final HomePresenter owner;

    public CollectSynonymObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showSynonymCollResult(entity);
        }
    }
}
