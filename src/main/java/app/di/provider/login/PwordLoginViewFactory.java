/*
 * Dagger factory for ContractPwordLogin.PwordLoginView that returns the PwordLoginModule's view
 * via get(), provideInstance, proxyProvideView and getView().
 */
package app.di.provider.login;

import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PwordLoginViewFactory implements Factory<ContractPwordLogin.PwordLoginView> {
    /**
     * The view is read from this module on every get(), so later changes to the module's public
     * view field are seen.
     */
    public final PwordLoginModule module;

    public PwordLoginViewFactory(PwordLoginModule module) {
        this.module = module;
    }

    @Override
    public ContractPwordLogin.PwordLoginView get() {
        return provideInstance(module);
    }

    public static ContractPwordLogin.PwordLoginView provideInstance(PwordLoginModule module) {
        return proxyProvideView(module);
    }

    public static PwordLoginViewFactory create(PwordLoginModule module) {
        return new PwordLoginViewFactory(module);
    }

    public static ContractPwordLogin.PwordLoginView proxyProvideView(PwordLoginModule instance) {
        // A null view fails here with NullPointerException.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
