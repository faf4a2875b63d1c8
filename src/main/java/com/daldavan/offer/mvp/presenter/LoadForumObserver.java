/*
 * Forwards the forum entity from loadForum to the view's showForumUpdated, and skips it when the
 * presenter has no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadForumObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<ForumEntity> {

    private final HomePresenter owner;

    public LoadForumObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(ForumEntity entity) {
        // This shares its entity type with LoadForumPageObserver, and the two differ only in which
        // view method receives the result.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showForumUpdated(entity);
        }
    }
}
