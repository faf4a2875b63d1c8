/*
 * Dagger factory for ContractFind.FindModel that keeps no instance. get() passes a FindPresenter2
 * from the provider through the module's providePresenter and null-checks what comes back.
 */
package app.di.provider.find;

import find.presenter.FindPresenter2;

import com.daldavan.offer.mvp.contract.find.ContractFind;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindPresenterFactory implements Factory<ContractFind.FindModel>{

    public final FindModule module;
    /**
     * Queried anew on every get(); any reuse of a FindPresenter2 is up to this provider.
     */
    public final Provider<FindPresenter2> provider;

    public FindPresenterFactory(FindModule module, Provider<FindPresenter2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContractFind.FindModel get() {
        return provideInstance(module, provider);
    }

    public static ContractFind.FindModel provideInstance(FindModule module, Provider<FindPresenter2> provider) {
        return proxyProvidePresenter(module, provider.get());
    }

    public static FindPresenterFactory create(FindModule module, Provider<FindPresenter2> provider) {
        return new FindPresenterFactory(module, provider);
    }

    public static ContractFind.FindModel proxyProvidePresenter(FindModule instance, FindPresenter2 courseModel) {
        // The courseModel argument is a FindPresenter2; a null result from providePresenter throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(courseModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
