/*
 * Presenter contract: one cleanup call, on a LifecycleObserver.
 */
package com.daldavan.lib_core.mvp.presenter;

import androidx.lifecycle.LifecycleObserver;

public interface IPresenter extends LifecycleObserver {

    /**
     * 销毁时释放资源
     */
    void destroy();

}
