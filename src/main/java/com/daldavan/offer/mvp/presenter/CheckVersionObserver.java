/*
 * Delivers the edition entity fetched by checkVersion to the view's showEdition while a view is
 * still attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class CheckVersionObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<EditionEntity> {

    private final HomePresenter owner;

    public CheckVersionObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(EditionEntity edition) {
        // The check and the call each read viewOf separately, and each read returns the
        // presenter's current view.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showEdition(edition);
        }
    }
}
