/*
 * Delivers the result of an add-comment request to the home view's showCommentSaved, and drops it
 * when the presenter currently holds no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddCommentObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddCommentEntity> {

    private final HomePresenter owner;

    public AddCommentObserver(HomePresenter owner) {
        // This qualified super call binds the inner-class observer to owner as its enclosing
        // presenter instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddCommentEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showCommentSaved(entity);
        }
    }
}
