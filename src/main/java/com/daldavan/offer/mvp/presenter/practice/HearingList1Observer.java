/*
 * Delivers the HearingList1Entity from loadHearingList1, a request with no arguments, to
 * showHearingList1.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class HearingList1Observer extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<HearingList1Entity> {
    private final PracticePresenter owner;

    public HearingList1Observer(PracticePresenter owner) {
        // Qualifying super with owner gives the inherited inner observer its enclosing presenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(HearingList1Entity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showHearingList1(model);
        }
    }
}
