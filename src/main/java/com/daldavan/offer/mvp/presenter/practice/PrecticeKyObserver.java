/*
 * Delivers the PrecticeKyEntity from loadPrecticeKy, requested with two type strings and a page,
 * to the view's showPrecticeKy.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class PrecticeKyObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<PrecticeKyEntity> {
    private final PracticePresenter owner;

    public PrecticeKyObserver(PracticePresenter owner) {
        // Binds the inherited inner LoadingObserver to owner.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(PrecticeKyEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showPrecticeKy(model);
        }
    }
}
