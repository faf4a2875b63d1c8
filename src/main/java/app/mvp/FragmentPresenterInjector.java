/*
 * Puts a presenter into a BaseFragment through Dagger's MembersInjector contract. create wraps a
 * Provider, injectMembers asks that provider for a presenter and passes it to injectPresenter, and
 * injectPresenter writes it straight into the fragment's presenter field.
 */
package app.mvp;

import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.daldavan.lib_core.mvp.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fragment的Presenter注入类
 */
public final class FragmentPresenterInjector <P extends IPresenter> implements MembersInjector<BaseFragment<P>> {

    public final Provider<P> presenterProvider;

    public FragmentPresenterInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseFragment<P>> create(Provider<P>presenterProvider){
        return new FragmentPresenterInjector<>(presenterProvider);
    }

    /**
     * Calls presenterProvider.get() on every injection, so whether fragments share one presenter
     * or get fresh ones depends on the provider passed to create.
     */
    @Override public void injectMembers(BaseFragment<P> instance) {
        injectPresenter(instance,presenterProvider.get());
    }

    public static <P extends IPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
