/*
 * Routes the AllCorrectEntity from loadAllCorrect to showAllCorrect; loadAllCorrectRecord makes
 * the same request but uses AllCorrectRecordObserver instead.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class AllCorrectObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<AllCorrectEntity> {
    private final PracticePresenter owner;

    public AllCorrectObserver(PracticePresenter owner) {
        // The qualified super call binds this inner LoadingObserver to the owning presenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AllCorrectEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showAllCorrect(model);
        }
    }
}
