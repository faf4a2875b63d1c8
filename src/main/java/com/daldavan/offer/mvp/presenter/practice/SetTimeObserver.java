/*
 * Runs on the main thread that saveCorrectRemind observes on, as a LoadingObserver over the plain
 * BaseEntity the setTime3 request returns.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

/**
 * Handles saveCorrectRemind and calls showResult. A null view drops the result.
 */
public class SetTimeObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<BaseEntity> {
    private final PracticePresenter owner;

    public SetTimeObserver(PracticePresenter owner) {
        // The qualified super call ties this inner observer to the owning presenter; the same
        // owner reference later yields the view.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showResult(model);
        }
    }
}
