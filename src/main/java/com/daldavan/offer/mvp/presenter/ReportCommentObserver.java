/*
 * Passes the result of reportComment2 to the view's showForumPosted, provided the presenter
 * currently holds a view reference.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class ReportCommentObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<BaseEntity> {

    private final HomePresenter owner;

    public ReportCommentObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity entity) {
        // The guard stops a null view from being dereferenced when the response arrives.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showForumPosted(entity);
        }
    }
}
