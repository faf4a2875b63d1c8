/*
 * Carries the GetTiIdEntity from PracticePresenter.loadTiId to the view's showTiId on the main
 * thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class GetTiIdObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<GetTiIdEntity> {
    private final PracticePresenter owner;

    public GetTiIdObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(GetTiIdEntity model) {
        // Reads the current view at delivery; if it is null, the entity is dropped without error.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showTiId(model);
        }
    }
}
