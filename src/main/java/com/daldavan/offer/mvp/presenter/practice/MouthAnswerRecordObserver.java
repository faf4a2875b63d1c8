/*
 * Passes the MouthAnswerListEntity from loadMouthAnswerList, requested with a type and a page, to
 * the view's showMouthAnswerList.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class MouthAnswerRecordObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<MouthAnswerListEntity> {
    private final PracticePresenter owner;

    public MouthAnswerRecordObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(MouthAnswerListEntity model) {
        // Fetches the view at delivery time; when it is null, nothing is shown.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showMouthAnswerList(model);
        }
    }
}
