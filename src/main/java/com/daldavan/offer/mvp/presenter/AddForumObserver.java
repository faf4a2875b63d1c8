/*
 * Passes the result of the forum post request to the home view's showPraiseResult, provided the
 * presenter still holds a view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddForumObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<BaseEntity> {

    private final HomePresenter owner;

    public AddForumObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity entity) {
        // Only onNext is overridden here, so the other stream events are handled by
        // LoadingObserver.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showPraiseResult(entity);
        }
    }
}
