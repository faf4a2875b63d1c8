/*
 * Applies member injection to an existing PracticePresenter: injectMembers takes a PracticeModel
 * from viewProvider and passes it to BasePresenterInjector.injectModel, then takes a PracticeView
 * from modelProvider for injectRootView. Unlike the factory, it never constructs a presenter.
 */
package app.injection.practice;

import core.mvp.base.di.injector.BasePresenterInjector;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticePresenterMembersInjector
    implements MembersInjector<PracticePresenter> {
  public final Provider<ContractPractice.PracticeModel> viewProvider;

  public final Provider<ContractPractice.PracticeView> modelProvider;

  public PracticePresenterMembersInjector(Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<PracticePresenter> create(
      Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    return new PracticePresenterMembersInjector(viewProvider, modelProvider);
  }

  /**
   * The model is injected before the root view, and each call requests a value from both
   * providers.
   */
  @Override
  public void injectMembers(PracticePresenter instance) {
    BasePresenterInjector.injectModel(instance, viewProvider.get());
    BasePresenterInjector.injectRootView(instance, modelProvider.get());
  }
}
