/*
 * Forwards the PraiseEntity from loadPraise, which sends four integer counts with the audio id, to
 * showPraiseUpdate.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class PraiseCountObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<PraiseEntity> {
    private final PracticePresenter owner;

    public PraiseCountObserver(PracticePresenter owner) {
        // owner.super() supplies the enclosing instance for the inner LoadingObserver.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(PraiseEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showPraiseUpdate(model);
        }
    }
}
