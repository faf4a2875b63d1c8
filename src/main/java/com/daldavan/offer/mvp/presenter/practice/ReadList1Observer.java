/*
 * Passes the ReadList1Entity from the argument-free loadReadList1 request to the view's
 * showReadList1 on the main thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class ReadList1Observer extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<ReadList1Entity> {
    private final PracticePresenter owner;

    public ReadList1Observer(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(ReadList1Entity model) {
        // The view is looked up at delivery; if it is null, the list is not shown.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showReadList1(model);
        }
    }
}
