/*
 * Dagger factory for ContractFind.FindView that returns the view stored in the FindModule,
 * delegating from get() through provideInstance and proxyProvideView to getView().
 */
package app.di.provider.find;

import com.daldavan.offer.mvp.contract.find.ContractFind;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindViewFactory implements Factory<ContractFind.FindView> {
    public final FindModule module;

    public FindViewFactory(FindModule module) {
        this.module = module;
    }

    @Override
    public ContractFind.FindView get() {
        return provideInstance(module);
    }

    public static ContractFind.FindView provideInstance(FindModule module) {
        return proxyProvideView(module);
    }

    public static FindViewFactory create(FindModule module) {
        return new FindViewFactory(module);
    }

    public static ContractFind.FindView proxyProvideView(FindModule instance) {
        // A FindModule built with a null view makes every get() throw NullPointerException here
        // rather than return null.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
