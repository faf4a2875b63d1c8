/*
 * Delivers the audio page fetched by MyPresenter.fetchAudio to the view's showMyAudio, and drops
 * it when the presenter holds no view.
 */
package com.daldavan.offer.mvp.presenter;

import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.mvp.presenter.BasePresenter;
import com.daldavan.offer.mvp.contract.ContractMy;

class AudioSubscriber extends BasePresenter<ContractMy.MyModel, ContractMy.MyView>.LoadingObserver<MyAudioEntity> {

    private final MyPresenter presenter;

    public AudioSubscriber(MyPresenter presenter) {
        // LoadingObserver is an inner class of BasePresenter, so the enclosing presenter has to be
        // named here before the field can be set.
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onNext(MyAudioEntity json) {
        if(null != presenter.currentView()){
            presenter.currentView().showMyAudio(json);
        }
    }
}
