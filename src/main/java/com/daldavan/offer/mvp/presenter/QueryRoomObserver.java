/*
 * Forwards the room-query entity from queryRoom to the view's showQueryRoom, unless the presenter
 * holds no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class QueryRoomObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<QueryRoomEntity> {

    private final HomePresenter owner;

    public QueryRoomObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(QueryRoomEntity entity) {
        // This runs once per emitted value, so a stream that emits several values updates the view
        // each time.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showQueryRoom(entity);
        }
    }
}
