/*
 * Receives the BaseEntity of the reportAnswer request, which carries a uid, an audio id and a
 * reason, as a LoadingObserver on the main thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

/**
 * Sends the reportAnswer result to showResultAgain. It is dropped while the view is null.
 */
public class SubmitDetailsObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<BaseEntity> {
    private final PracticePresenter owner;

    public SubmitDetailsObserver(PracticePresenter owner) {
        // owner.super() binds the inner LoadingObserver class to this presenter, since the class
        // cannot be created without an enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showResultAgain(model);
        }
    }
}
