/*
 * Base presenter that holds a model and a view, collects the Disposable of each subscription made
 * through its two observer types, and tears everything down in destroy. SilentObserver and
 * LoadingObserver are inner, non-static classes, so they read the enclosing presenter's view and
 * disposables directly; subclasses supply onNext. After destroy nulls view, their view checks keep
 * late callbacks from touching the screen. Both observers end a completed stream with the same
 * stored-preference check that can ask the view to log in.
 */
package com.daldavan.lib_core.mvp.presenter;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import core.app.base.mvp.model.IModel;
import app.mvp.Navigator;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BasePresenter<M extends IModel, V extends Navigator> implements IPresenter {

    /**
     * Despite its name, this field holds the model M; destroy calls its destroy after the
     * disposables are released.
     */
    @Inject
    public M presenter;

    @Inject
    public V view;

    /**
     * Only onSubscribe of the two observers adds to this list; destroy disposes the entries but
     * leaves them in the list.
     */
    public List<Disposable> disposables = new ArrayList<>();

    public BasePresenter(M presenter, V view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // 释放资源
        for (Disposable disposable : disposables) {
            // If destroy runs more than once, as the ON_DESTROY annotation and
            // BaseActivity.onDestroy both allow, this check skips entries already disposed.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // view is cleared only when a model exists; with a null model the view stays set.
        if (presenter != null) {
            this.view = null;
            presenter.destroy();
        }
        System.gc();
    }

    /**
     * Subclasses supply onNext; this observer never shows or hides the loading dialog.
     */
    public abstract class SilentObserver<T extends BaseEntity> implements Observer<T> {

        @Override
        public void onSubscribe(Disposable d) {
            if (disposables != null) {
                disposables.add(d);
            }
        }

        @Override
        public void onComplete() {
            // An empty "tk" together with "_code" equal to "-100" calls requestLogin().
            if (view != null && SPStaticUtils.getString("tk").equals("") && SPStaticUtils.getString("_code").equals("-100")) {
                view.requestLogin();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showToast("服务器异常,请稍后尝试");
            }
            Log.e("JSHT==", "onError: " + e.getMessage() + "\n");
        }

    }

    /**
     * This observer shows the loading dialog on subscribe and hides it on complete or error.
     */
    public abstract class LoadingObserver<T extends BaseEntity> implements Observer<T> {

        /**
         * The subscription is registered before the dialog shows; onComplete and onError both hide
         * it, so a stream ending either way closes it.
         */
        @Override
        public void onSubscribe(Disposable d) {
            if (disposables != null) {
                disposables.add(d);
            }
            if (view != null) {
                view.showLoading();
            }
        }

        @Override
        public void onComplete() {
            if (view != null) {
                view.hideLoading();
                if (SPStaticUtils.getString("tk").equals("") && SPStaticUtils.getString("_code").equals("-100")) {
                    view.requestLogin();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.hideLoading();
                view.showToast("服务器异常,请稍后尝试");
            }
            Log.e("JSHT==", "onError: " + e.getMessage() + "\n");
        }

    }

}
