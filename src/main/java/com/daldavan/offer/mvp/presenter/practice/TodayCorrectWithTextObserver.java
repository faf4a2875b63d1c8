/*
 * Handles loadTodayCorrectWithText, which passes the caller's text to todayCorrect; its result
 * reaches the same showTodayCorrect as the empty-text request.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class TodayCorrectWithTextObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<TodayCorrectEntity> {
    private final PracticePresenter owner;

    public TodayCorrectWithTextObserver(PracticePresenter owner) {
        // Binds this inner LoadingObserver to the owning presenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(TodayCorrectEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showTodayCorrect(model);
        }
    }
}
