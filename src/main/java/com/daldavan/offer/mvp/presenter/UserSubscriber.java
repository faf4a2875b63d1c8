/*
 * Delivers the user data fetched by MyPresenter.fetchUser to the view's showUser on the main
 * thread.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class UserSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<UserEntity> {

    private final MyPresenter presenter;

    public UserSubscriber(MyPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(UserEntity json) {
        // Without a view the user data is discarded, and nothing keeps it for a later view.
        if(null != presenter.currentView()){
            presenter.currentView().showUser(json);
        }
    }
}
