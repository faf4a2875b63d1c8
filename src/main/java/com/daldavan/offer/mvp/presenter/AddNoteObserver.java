/*
 * Receives the comment entity produced by the note request and forwards it to the view's
 * showAddComment when a view is attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class AddNoteObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddCommentEntity> {

    private final HomePresenter owner;

    public AddNoteObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddCommentEntity entity) {
        // The view can be null, and in that case the result is dropped instead of being delivered.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showAddComment(entity);
        }
    }
}
