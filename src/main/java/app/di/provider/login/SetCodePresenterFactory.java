/*
 * Dagger factory for ContractSetCode.SetCodeModel that caches nothing. get() delegates to
 * provideInstance, which takes a SetCodePresenter2 from the provider, routes it through the
 * module's providePresenter and rejects null.
 */
package app.di.provider.login;

import login.presenter.SetCodePresenter2;

import com.daldavan.offer.mvp.contract.login.ContractSetCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetCodePresenterFactory implements Factory<ContractSetCode.SetCodeModel> {
    public final SetCodeModule module;
    /**
     * Queried on every get(); whether one SetCodePresenter2 is shared depends on the provider.
     */
    public final Provider<SetCodePresenter2> provider;

    public SetCodePresenterFactory(SetCodeModule module, Provider<SetCodePresenter2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContractSetCode.SetCodeModel get() {
        return provideInstance(module, provider);
    }

    public static ContractSetCode.SetCodeModel provideInstance(SetCodeModule module, Provider<SetCodePresenter2> provider) {
        return proxyProvidePresenter(module, provider.get());
    }

    public static SetCodePresenterFactory create(SetCodeModule module, Provider<SetCodePresenter2> provider) {
        return new SetCodePresenterFactory(module, provider);
    }

    public static ContractSetCode.SetCodeModel proxyProvidePresenter(SetCodeModule instance, SetCodePresenter2 pwordLoginPresenter) {
        // providePresenter returns its argument, so a null from the provider is caught here as
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(pwordLoginPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
