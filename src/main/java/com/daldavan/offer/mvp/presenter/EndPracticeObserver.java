/*
 * Subscribes to the practice-end stream without acting on its value, because onNext is empty and
 * no presenter reference is kept.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class EndPracticeObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<AddNewWordEntity> {

    /**
     * Here owner serves only as the enclosing instance.
     */
    public EndPracticeObserver(HomePresenter owner) {
        owner.super();
    }

    @Override
    public void onNext(AddNewWordEntity entity) {
    }
}
