/*
 * Delivers the WritingEntity from the argument-free loadWriting request to showWriting on the main
 * thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class WritingObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<WritingEntity> {
    private final PracticePresenter owner;

    public WritingObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(WritingEntity model) {
        // Reads the view for each result; when it is null, the entity is dropped.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showWriting(model);
        }
    }
}
