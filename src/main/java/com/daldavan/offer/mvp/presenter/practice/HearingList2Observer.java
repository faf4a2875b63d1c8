/*
 * Hands the HearingList2Entity from loadTinLiList2, which requests by classId, to the view's
 * showHearingList2.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class HearingList2Observer extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<HearingList2Entity> {
    private final PracticePresenter owner;

    public HearingList2Observer(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(HearingList2Entity model) {
        // Skips delivery when no view is attached at the moment the result arrives.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showHearingList2(model);
        }
    }
}
