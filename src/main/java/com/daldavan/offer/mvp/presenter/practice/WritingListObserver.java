/*
 * Passes the WritingListEntity that loadWritingList requests by classId and page to the view's
 * showWritingList.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class WritingListObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<WritingListEntity> {
    private final PracticePresenter owner;

    public WritingListObserver(PracticePresenter owner) {
        // The qualified super call supplies the enclosing presenter for the inner LoadingObserver.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(WritingListEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showWritingList(model);
        }
    }
}
