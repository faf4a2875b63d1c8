/*
 * Dagger factory for ContractPwordLogin.PwordLoginModel that holds no instance of its own. get()
 * calls provideInstance, which fetches a PwordLoginPresenter2 from the provider, passes it to the
 * module's providePresenter and null-checks the result.
 */
package app.di.provider.login;

import login.presenter.PwordLoginPresenter2;

import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PwordLoginPresenterFactory implements Factory<ContractPwordLogin.PwordLoginModel> {
    public final PwordLoginModule module;
    /**
     * Asked again on every get(); reuse of a PwordLoginPresenter2 is the provider's choice.
     */
    public final Provider<PwordLoginPresenter2> provider;

    public PwordLoginPresenterFactory(PwordLoginModule module, Provider<PwordLoginPresenter2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContractPwordLogin.PwordLoginModel get() {
        return provideInstance(module, provider);
    }

    public static ContractPwordLogin.PwordLoginModel provideInstance(PwordLoginModule module, Provider<PwordLoginPresenter2> provider) {
        return proxyProvidePresenter(module, provider.get());
    }

    public static PwordLoginPresenterFactory create(PwordLoginModule module, Provider<PwordLoginPresenter2> provider) {
        return new PwordLoginPresenterFactory(module, provider);
    }

    public static ContractPwordLogin.PwordLoginModel proxyProvidePresenter(PwordLoginModule instance, PwordLoginPresenter2 pwordLoginPresenter) {
        // providePresenter returns its argument, so a null from the provider also ends here as
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(pwordLoginPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
