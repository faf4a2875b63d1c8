/*
 * Dagger factory for ContractLoginRegister.LoginRegisterModel with no cached instance. get() calls
 * provideInstance, which takes a LoginRegisterPresenter2 from the provider, passes it through the
 * module's providePresenter and rejects a null result.
 */
package app.di.provider.login;

import login.presenter.LoginRegisterPresenter2;

import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginRegisterPresenterFactory implements Factory<ContractLoginRegister.LoginRegisterModel> {
    public final LoginRegisterModule module;
    /**
     * Kept for the factory's lifetime and asked again on each get().
     */
    public final Provider<LoginRegisterPresenter2> provider;

    public LoginRegisterPresenterFactory(LoginRegisterModule module, Provider<LoginRegisterPresenter2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContractLoginRegister.LoginRegisterModel get() {
        return provideInstance(module, provider);
    }

    public static ContractLoginRegister.LoginRegisterModel provideInstance(LoginRegisterModule module, Provider<LoginRegisterPresenter2> provider) {
        // Because the provider is called every time, whether callers share one
        // LoginRegisterPresenter2 depends on that provider.
        return proxyProvidePresenter(module, provider.get());
    }

    public static LoginRegisterPresenterFactory create(LoginRegisterModule module, Provider<LoginRegisterPresenter2> provider) {
        return new LoginRegisterPresenterFactory(module, provider);
    }

    public static ContractLoginRegister.LoginRegisterModel proxyProvidePresenter(LoginRegisterModule instance, LoginRegisterPresenter2 loginPresenter) {
        // Throws NullPointerException with this message if providePresenter returns null.
        return Preconditions.checkNotNull(instance.providePresenter(loginPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
