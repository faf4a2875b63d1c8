/*
 * Sends the AllCorrectEntity from loadAllCorrectRecord to showAllCorrectUpdate, so the same
 * getAllCorrect request reaches a different view method than it does through loadAllCorrect.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class AllCorrectRecordObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<AllCorrectEntity> {
    private final PracticePresenter owner;

    public AllCorrectRecordObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AllCorrectEntity model) {
        // A null view at delivery time skips the call.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showAllCorrectUpdate(model);
        }
    }
}
