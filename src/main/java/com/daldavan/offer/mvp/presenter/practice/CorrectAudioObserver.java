/*
 * Passes the CorrectAudioEntity from loadCorrectAudio, which sends an empty text, to the view's
 * showCorrectAudio.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class CorrectAudioObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<CorrectAudioEntity> {
    private final PracticePresenter owner;

    public CorrectAudioObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(CorrectAudioEntity model) {
        // Checks the view afresh on each result; with no view attached, the entity is discarded.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showCorrectAudio(model);
        }
    }
}
