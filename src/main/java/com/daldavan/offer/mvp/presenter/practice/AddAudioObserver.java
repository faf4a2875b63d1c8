/*
 * Forwards the BaseEntity that PracticePresenter.addAudio emits to the view's showResultK, on the
 * main thread the presenter observes on.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class AddAudioObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.SilentObserver<BaseEntity> {
    private final PracticePresenter owner;

    public AddAudioObserver(PracticePresenter owner) {
        // owner.super() supplies the enclosing presenter that the inner SilentObserver needs;
        // owner is also kept so the view can be reached later.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(BaseEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showResultK(model);
        }
    }
}
