/*
 * Hands the ObjEntity from loadObject to the view's showObj when the presenter still has a view
 * attached.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadObjectObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<ObjEntity> {

    private final HomePresenter owner;

    /**
     * The owner.super() call below is needed to create an inner-class instance outside its
     * enclosing class.
     */
    public LoadObjectObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(ObjEntity entity) {
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showObj(entity);
        }
    }
}
