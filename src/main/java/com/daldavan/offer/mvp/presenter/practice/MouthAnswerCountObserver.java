/*
 * Receives the MouthAnswerListEntity from loadMouthAnswerListPage and passes it to
 * showMouthAnswerListAgain, one of three view methods fed this entity type.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class MouthAnswerCountObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<MouthAnswerListEntity> {
    private final PracticePresenter owner;

    public MouthAnswerCountObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(MouthAnswerListEntity model) {
        // The view is looked up for each result, so a detached view drops it.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showMouthAnswerListAgain(model);
        }
    }
}
