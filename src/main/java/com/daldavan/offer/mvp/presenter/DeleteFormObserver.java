/*
 * Sends the deletion entity from deleteForm to the view's showDeleteResult, which is a separate
 * callback from the showDelete used for comments.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class DeleteFormObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<DelEntity> {

    private final HomePresenter owner;

    public DeleteFormObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(DelEntity entity) {
        // The guard keeps a null view from being dereferenced when the result arrives.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showDeleteResult(entity);
        }
    }
}
