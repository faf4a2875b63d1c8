/*
 * Puts a presenter into a BaseActivity through Dagger's MembersInjector contract. create wraps a
 * Provider, injectMembers asks that provider for a presenter and passes it to injectPresenter, and
 * injectPresenter writes it straight into the activity's presenter field.
 */
package app.mvp;

import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.daldavan.lib_core.mvp.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Presenter的注入类
 */
public final class ActivityPresenterInjector<P extends IPresenter> implements MembersInjector<BaseActivity<P>> {

    public final Provider<P> presenterProvider;

    public ActivityPresenterInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseActivity<P>> create(Provider<P>presenterProvider){
        return new ActivityPresenterInjector<>(presenterProvider);
    }

    /**
     * Calls presenterProvider.get() on every injection, so whether activities share one presenter
     * or get fresh ones depends on the provider passed to create.
     */
    @Override public void injectMembers(BaseActivity<P> instance) {
       injectPresenter(instance,presenterProvider.get());
    }

    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
