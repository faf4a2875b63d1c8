/*
 * Extends SilentObserver rather than LoadingObserver and hands the PraiseEntity from
 * addPlayAudioNum to the view's showPraise.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class PraiseObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.SilentObserver<PraiseEntity> {
    private final PracticePresenter owner;

    public PraiseObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(PraiseEntity model) {
        // Drops the result when the view is gone by the time it arrives.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showPraise(model);
        }
    }
}
