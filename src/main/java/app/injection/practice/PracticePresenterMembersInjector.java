package app.injection.practice;

import app.client.base.mvp.presenter.BasePresenterInjector;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;

import d.g_2;

import javax.inject.Provider;

/**
 * Works on a PracticePresenter that already exists and never constructs one.
 */
public final class PracticePresenterMembersInjector
    implements g_2<PracticePresenter> {
  public final Provider<ContractPractice.PracticeModel> viewProvider;

  public final Provider<ContractPractice.PracticeView> modelProvider;

  public PracticePresenterMembersInjector(Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static g_2<PracticePresenter> create(
      Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    return new PracticePresenterMembersInjector(viewProvider, modelProvider);
  }

  /**
   * Sets the model before the view. The PracticeModel comes from viewProvider and the PracticeView
   * from modelProvider, one get() call each.
   */
  @Override
  public void a(PracticePresenter instance) {
    BasePresenterInjector.injectModel(instance, viewProvider.get());
    BasePresenterInjector.injectView(instance, modelProvider.get());
  }
}
