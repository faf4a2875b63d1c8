/*
 * Delivers the MouthAnswerListEntity from loadMouthAnswerListById to showMouthAnswerListUpdate,
 * keeping it apart from the page and record variants, which reach other view methods.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class MouthAnswerListObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<MouthAnswerListEntity> {
    private final PracticePresenter owner;

    public MouthAnswerListObserver(PracticePresenter owner) {
        // Binds the inner observer to its presenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(MouthAnswerListEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showMouthAnswerListUpdate(model);
        }
    }
}
