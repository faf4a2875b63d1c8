/*
 * Delivers the TodayCorrectEntity from loadTodayCorrect, which sends an empty text, to the view's
 * showTodayCorrect.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class TodayCorrectObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<TodayCorrectEntity> {
    private final PracticePresenter owner;

    public TodayCorrectObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(TodayCorrectEntity model) {
        // The view is read when the entity arrives; if it is null, nothing happens.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showTodayCorrect(model);
        }
    }
}
