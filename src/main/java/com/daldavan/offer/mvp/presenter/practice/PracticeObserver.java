/*
 * Sends the PracticeEntity that loadPractice requests for a uid to the view's showPractice on the
 * main thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class PracticeObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<PracticeEntity> {
    private final PracticePresenter owner;

    public PracticeObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(PracticeEntity model) {
        // If there is no view when the entity arrives, the entity is ignored.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showPractice(model);
        }
    }
}
