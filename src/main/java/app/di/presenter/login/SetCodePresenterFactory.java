/*
 * Produces SetCodePresenter objects for Dagger: each get() builds a presenter from a model and a
 * view taken from the stored providers, then calls BasePresenterInjector with fresh values from
 * the same providers to set its model and root view. The static create, newInstance and
 * createInjected let callers make the factory, a bare presenter, or a fully injected one.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractSetCode;
import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCodePresenterFactory implements Factory<SetCodePresenter> {
  public final Provider<ContractSetCode.SetCodeModel> modelProvider;

  public final Provider<ContractSetCode.SetCodeView> viewProvider;

  /**
   * Holds the providers without calling them, so each get() yields a separate presenter made from
   * whatever the providers return at that time.
   */
  public SetCodePresenterFactory(Provider<ContractSetCode.SetCodeModel> modelProvider,
      Provider<ContractSetCode.SetCodeView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SetCodePresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static SetCodePresenterFactory create(
      Provider<ContractSetCode.SetCodeModel> modelProvider,
      Provider<ContractSetCode.SetCodeView> viewProvider) {
    return new SetCodePresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link SetCodePresenter#SetCodePresenter(ContractSetCode.SetCodeModel, ContractSetCode.SetCodeView)}. */
  public static SetCodePresenter newInstance(ContractSetCode.SetCodeModel model,
      ContractSetCode.SetCodeView view) {
    return new SetCodePresenter(model, view);
  }

  /** Creates a new instance of {@link SetCodePresenter} and performs Dagger injections on it. */
  public static SetCodePresenter createInjected(
      Provider<ContractSetCode.SetCodeModel> modelProvider,
      Provider<ContractSetCode.SetCodeView> viewProvider) {
    // Construction comes before injection; both providers are then called again, so the
    // constructor and the injector see one object only if the provider returns the same object per
    // call.
    SetCodePresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
