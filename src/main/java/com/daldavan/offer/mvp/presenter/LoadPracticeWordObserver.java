/*
 * Forwards the practice-word entity from loadPracticeWord to the view's showPracticeWord, and does
 * nothing if the presenter has no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractHome;

public class LoadPracticeWordObserver extends BasePresenter<ContractHome.HomeModel , ContractHome.HomeView>.LoadingObserver<PracticeWordEntity> {

    private final HomePresenter owner;

    public LoadPracticeWordObserver(HomePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(PracticeWordEntity entity) {
        // This is called on the main thread, because the presenter applies
        // observeOn(AndroidSchedulers.mainThread()) before subscribing this observer.
        if (HomePresenter.viewOf(owner) != null) {
            HomePresenter.viewOf(owner).showPracticeWord(entity);
        }
    }
}
