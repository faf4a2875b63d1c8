/*
 * Builds PwordLoginPresenter objects: get() calls createInjected, which constructs the presenter
 * from a model and a view and then passes fresh values from the same two providers to
 * BasePresenterInjector to set its model and root view. create wraps two providers in a factory,
 * and newInstance performs only the constructor step, leaving member injection to the caller.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;
import com.daldavan.offer.mvp.presenter.login.PwordLoginPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PwordLoginPresenterFactory implements Factory<PwordLoginPresenter> {
  public final Provider<ContractPwordLogin.PwordLoginModel> modelProvider;

  public final Provider<ContractPwordLogin.PwordLoginView> viewProvider;

  /**
   * Only stores the providers; since nothing is fetched here, a null provider first fails with
   * NullPointerException inside get().
   */
  public PwordLoginPresenterFactory(Provider<ContractPwordLogin.PwordLoginModel> modelProvider,
      Provider<ContractPwordLogin.PwordLoginView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PwordLoginPresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static PwordLoginPresenterFactory create(
      Provider<ContractPwordLogin.PwordLoginModel> modelProvider,
      Provider<ContractPwordLogin.PwordLoginView> viewProvider) {
    return new PwordLoginPresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link PwordLoginPresenter#PwordLoginPresenter(ContractPwordLogin.PwordLoginModel, ContractPwordLogin.PwordLoginView)}. */
  public static PwordLoginPresenter newInstance(ContractPwordLogin.PwordLoginModel model,
      ContractPwordLogin.PwordLoginView view) {
    return new PwordLoginPresenter(model, view);
  }

  /** Creates a new instance of {@link PwordLoginPresenter} and performs Dagger injections on it. */
  public static PwordLoginPresenter createInjected(
      Provider<ContractPwordLogin.PwordLoginModel> modelProvider,
      Provider<ContractPwordLogin.PwordLoginView> viewProvider) {
    // The presenter is built first, so the two injection calls that follow act on a complete
    // object.
    PwordLoginPresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    // Each provider is asked a second time, so the constructor and the injector share objects only
    // when the provider returns the same object on each call.
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
