/*
 * Delivers the AddNewWordEntity from PracticePresenter.addNewWord to the view's showAddNewWord,
 * after the presenter moves it to the main thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class AddNewWordObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<AddNewWordEntity> {
    private final PracticePresenter owner;

    public AddNewWordObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(AddNewWordEntity model) {
        // The view is fetched when the result arrives, so a view cleared before then makes this a
        // no-op.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showAddNewWord(model);
        }
    }
}
