/*
 * Dagger factory for the practice model: get() pulls a PracticePresenter2 from repositoryProvider,
 * passes it through PracticeModule.providePresenter and rejects a null result. The static create,
 * provideFromProvider and proxyProvidePresenter methods let the same path run without a factory
 * instance.
 */
package app.practice.di;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import practice.presenter.PracticePresenter2;

public final class PracticePresenterFactory implements Factory<ContractPractice.PracticeModel> {

    public final PracticeModule module;

    /**
     * Despite its name, this supplies PracticePresenter2 instances, and it is queried once per
     * get() call.
     */
    public final Provider<PracticePresenter2> repositoryProvider;

    public PracticePresenterFactory(PracticeModule module,
                                    Provider<PracticePresenter2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static PracticePresenterFactory create(PracticeModule module,
                                          Provider<PracticePresenter2> repositoryProvider) {
        return new PracticePresenterFactory(module, repositoryProvider);
    }

    public static ContractPractice.PracticeModel provideFromProvider(PracticeModule module,
                                                              Provider<PracticePresenter2> repositoryProvider) {
        return proxyProvidePresenter(
                module, repositoryProvider.get());
    }
    /**
     * Preconditions.checkNotNull throws a NullPointerException carrying the given message when
     * providePresenter returns null, instead of passing null on.
     */
    public static ContractPractice.PracticeModel proxyProvidePresenter(
            PracticeModule instance, PracticePresenter2 practicePresenter2) {
        return Preconditions.checkNotNull(
                instance.providePresenter(practicePresenter2),
                "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public ContractPractice.PracticeModel get() {
        // Nothing is cached here: each call resolves the provider again, so whether callers share
        // one presenter depends on that provider.
        return provideFromProvider(module, repositoryProvider);
    }
}
