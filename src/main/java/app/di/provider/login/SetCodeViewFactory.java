/*
 * Dagger factory for ContractSetCode.SetCodeView that returns the view held by the SetCodeModule,
 * going from get() through provideInstance and proxyProvideView to getView().
 */
package app.di.provider.login;

import com.daldavan.offer.mvp.contract.login.ContractSetCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetCodeViewFactory implements Factory<ContractSetCode.SetCodeView> {
    public final SetCodeModule module;

    public SetCodeViewFactory(SetCodeModule module) {
        this.module = module;
    }

    @Override
    public ContractSetCode.SetCodeView get() {
        return provideInstance(module);
    }

    public static ContractSetCode.SetCodeView provideInstance(SetCodeModule module) {
        return proxyProvideView(module);
    }

    public static SetCodeViewFactory create(SetCodeModule module) {
        return new SetCodeViewFactory(module);
    }

    public static ContractSetCode.SetCodeView proxyProvideView(SetCodeModule instance) {
        // Every call rereads the module's view; if it is null, this throws NullPointerException
        // with this message instead of returning null.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
