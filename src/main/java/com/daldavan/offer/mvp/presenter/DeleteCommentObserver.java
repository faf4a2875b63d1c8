/*
 * Hands the deletion result from deleteComment to the view's showDelete, or drops it when the
 * presenter holds no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class DeleteCommentObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<DelEntity> {

    private final HomePresenter owner;

    public DeleteCommentObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(DelEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            // The entity is passed on unchanged, and no status inside it is checked before
            // display.
            HomePresenter.viewOf(owner).showDelete(entity);
        }
    }
}
