/*
 * Passes the forum entity from loadForumPage to the view's showForum whenever a view is attached
 * to the presenter.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadForumPageObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<ForumEntity> {

    private final HomePresenter owner;

    public LoadForumPageObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(ForumEntity entity) {
        // When the view reference is null the result is dropped, with no retry.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showForum(entity);
        }
    }
}
