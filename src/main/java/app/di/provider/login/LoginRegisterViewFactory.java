/*
 * Dagger factory for ContractLoginRegister.LoginRegisterView that returns the view held by the
 * LoginRegisterModule, delegating from get() through provideInstance and proxyProvideView to
 * getView().
 */
package app.di.provider.login;

import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRegisterViewFactory implements Factory<ContractLoginRegister.LoginRegisterView> {
    public final LoginRegisterModule module;

    public LoginRegisterViewFactory(LoginRegisterModule module) {
        this.module = module;
    }

    @Override
    public ContractLoginRegister.LoginRegisterView get() {
        return provideInstance(module);
    }

    public static ContractLoginRegister.LoginRegisterView provideInstance(LoginRegisterModule module) {
        return proxyProvideView(module);
    }

    public static LoginRegisterViewFactory create(LoginRegisterModule module) {
        return new LoginRegisterViewFactory(module);
    }

    public static ContractLoginRegister.LoginRegisterView proxyProvideView(LoginRegisterModule instance) {
        // Nothing is cached, so each call reads the module's current view; if that is null,
        // Preconditions throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
