/*
 * Forwards the UserEntity from loadUser, which calls getUser2, to the view's showUser on the main
 * thread.
 */
package com.daldavan.offer.mvp.presenter.practice;

import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

public class UserObserver extends BasePresenter<ContractPractice.PracticeModel, ContractPractice.PracticeView>.LoadingObserver<UserEntity> {
    private final PracticePresenter owner;

    public UserObserver(PracticePresenter owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onNext(UserEntity model) {
        // A null view at delivery drops the user data.
        if (owner.getPracticeView() != null) {
            owner.getPracticeView().showUser(model);
        }
    }
}
