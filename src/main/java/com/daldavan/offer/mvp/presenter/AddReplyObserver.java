/*
 * Forwards the comment entity from the reply request to the view's showCommentError, and does
 * nothing when the presenter has no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddReplyObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddCommentEntity> {

    private final HomePresenter owner;

    public AddReplyObserver(HomePresenter owner) {
        // The enclosing instance has to be supplied explicitly, because LoadingObserver is an
        // inner class of BasePresenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddCommentEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showCommentError(entity);
        }
    }
}
