/*
 * Forwards the KyDetailedEntity that loadKouyuDetailed fetches for a uid and tiId to the view's
 * showKyDetailed.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class KyDetailedObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<KyDetailedEntity> {
    private final PracticePresenter owner;

    public KyDetailedObserver(PracticePresenter owner) {
        // owner.super() is needed because LoadingObserver is an inner class of BasePresenter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(KyDetailedEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showKyDetailed(model);
        }
    }
}
