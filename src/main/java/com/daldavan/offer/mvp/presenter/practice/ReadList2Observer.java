/*
 * Hands the ReadList2Entity that loadReadList2 fetches for a classId to showReadList2.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class ReadList2Observer extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<ReadList2Entity> {
    private final PracticePresenter owner;

    public ReadList2Observer(PracticePresenter owner) {
        // owner.super() gives the inner LoadingObserver its enclosing presenter, and owner is kept
        // so the view can be reached later.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(ReadList2Entity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showReadList2(model);
        }
    }
}
