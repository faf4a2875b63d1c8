/*
 * Handles loadCorrectAudioWithText, which passes the caller's text to getCorrectAudio; the result
 * goes to the same showCorrectAudio that CorrectAudioObserver uses.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class CorrectAudioWithTextObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<CorrectAudioEntity> {
    private final PracticePresenter owner;

    public CorrectAudioWithTextObserver(PracticePresenter owner) {
        // owner.super() binds the inner LoadingObserver class to this presenter instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(CorrectAudioEntity model) {
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showCorrectAudio(model);
        }
    }
}
