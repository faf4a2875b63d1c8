/*
 * Dagger factory for the practice view: get() reaches PracticeModule.getView() through provideView
 * and proxyProvideView, and a null view raises a NullPointerException with the message below.
 */
package app.practice.di;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PracticeViewFactory implements Factory<ContractPractice.PracticeView> {

    public final PracticeModule module;

    public PracticeViewFactory(PracticeModule module) {
        this.module = module;
    }

    public static PracticeViewFactory create(PracticeModule module) {
        return new PracticeViewFactory(module);
    }

    public static ContractPractice.PracticeView proxyProvideView(
            PracticeModule instance) {
        // A module constructed with a null view is created without complaint but fails here, on
        // the first request for the view.
        return Preconditions.checkNotNull(
                instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContractPractice.PracticeView get() {
        return provideView(module);
    }

    public static ContractPractice.PracticeView provideView(PracticeModule module) {
        return proxyProvideView(module);
    }

}
