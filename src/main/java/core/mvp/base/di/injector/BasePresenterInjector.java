package core.mvp.base.di.injector;

import com.daldavan.lib_core.mvp.presenter.BasePresenter;

import app.mvp.Navigator;
import core.app.base.mvp.model.IModel;

/**
 * Sets BasePresenter's two injected fields: the model (held in the field named presenter) and the
 * view.
 */
public final class BasePresenterInjector {

    public static <M extends IModel, V extends Navigator> void injectModel(BasePresenter<M, V> instance, M model) {
        instance.presenter = model;
    }

    public static <M extends IModel, V extends Navigator> void injectRootView(BasePresenter<M, V> instance, V view) {
        instance.view = view;
    }
}
