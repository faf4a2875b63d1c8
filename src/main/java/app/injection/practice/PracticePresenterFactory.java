/*
 * Builds PracticePresenter instances for dagger: get delegates to provideInstance, which
 * constructs the presenter from one PracticeModel and one PracticeView and then applies
 * BasePresenterInjector member injection with a second value from each provider. newInstance
 * constructs only, skipping member injection.
 */
package app.injection.practice;

import core.mvp.base.di.injector.BasePresenterInjector;

import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticePresenterFactory
    implements Factory<PracticePresenter> {
  /**
   * Supplies the PracticeModel, used as the first constructor argument and as the value given to
   * injectModel.
   */
  public final Provider<ContractPractice.PracticeModel> viewProvider;

  public final Provider<ContractPractice.PracticeView> modelProvider;

  public PracticePresenterFactory(Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override public PracticePresenter get() {
    return provideInstance(viewProvider, modelProvider);
  }

  public static PracticePresenter provideInstance(
      Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    PracticePresenter instance = new PracticePresenter(viewProvider.get(), modelProvider.get());
    // Each provider is called twice, once for the constructor and once here, so the constructor
    // and member injection receive values from separate get() calls; member injection always runs
    // after construction.
    BasePresenterInjector.injectModel(instance, viewProvider.get());
    BasePresenterInjector.injectRootView(instance, modelProvider.get());
    return instance;
  }

  public static PracticePresenterFactory create(
      Provider<ContractPractice.PracticeModel> viewProvider,
      Provider<ContractPractice.PracticeView> modelProvider) {
    return new PracticePresenterFactory(viewProvider, modelProvider);
  }

  public static PracticePresenter newInstance(ContractPractice.PracticeModel view,
      ContractPractice.PracticeView model) {
    return new PracticePresenter(view, model);
  }
}
