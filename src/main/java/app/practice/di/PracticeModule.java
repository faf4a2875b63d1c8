/*
 * Dagger module that hands out the practice view given at construction and binds
 * PracticePresenter2 as the practice model.
 */
package app.practice.di;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;

import practice.presenter.PracticePresenter2;

import dagger.Module;
import dagger.Provides;

@Module
public class PracticeModule {

    public ContractPractice.PracticeView view;

    public PracticeModule(ContractPractice.PracticeView view) {
        this.view = view;
    }

    @Provides
    public ContractPractice.PracticeView getView() {
        return view;
    }
    @Provides
    public ContractPractice.PracticeModel providePresenter(PracticePresenter2 practicePresenter2) {
        return practicePresenter2;
    }
}
