/*
 * Makes LoginRegisterPresenter objects for Dagger in two ordered steps: the presenter is
 * constructed from one model and one view taken from the stored providers, then
 * BasePresenterInjector sets its model and root view members from a second call to each provider.
 * get() runs both steps through createInjected; create builds the factory from two providers, and
 * newInstance is the plain constructor step for callers that inject members themselves.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRegisterPresenterFactory implements Factory<LoginRegisterPresenter> {
  public final Provider<ContractLoginRegister.LoginRegisterModel> modelProvider;

  public final Provider<ContractLoginRegister.LoginRegisterView> viewProvider;

  /**
   * Keeps the providers without calling them, so each get() builds a separate presenter, and a
   * null provider surfaces as a NullPointerException only once get() runs.
   */
  public LoginRegisterPresenterFactory(
      Provider<ContractLoginRegister.LoginRegisterModel> modelProvider,
      Provider<ContractLoginRegister.LoginRegisterView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginRegisterPresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static LoginRegisterPresenterFactory create(
      Provider<ContractLoginRegister.LoginRegisterModel> modelProvider,
      Provider<ContractLoginRegister.LoginRegisterView> viewProvider) {
    return new LoginRegisterPresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link LoginRegisterPresenter#LoginRegisterPresenter(ContractLoginRegister.LoginRegisterModel, ContractLoginRegister.LoginRegisterView)}. */
  public static LoginRegisterPresenter newInstance(ContractLoginRegister.LoginRegisterModel model,
      ContractLoginRegister.LoginRegisterView view) {
    return new LoginRegisterPresenter(model, view);
  }

  /** Creates a new instance of {@link LoginRegisterPresenter} and performs Dagger injections on it. */
  public static LoginRegisterPresenter createInjected(
      Provider<ContractLoginRegister.LoginRegisterModel> modelProvider,
      Provider<ContractLoginRegister.LoginRegisterView> viewProvider) {
    // Construction comes before injection so that BasePresenterInjector works on an existing
    // presenter.
    LoginRegisterPresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    // The providers are called again rather than reused, so the presenter holds one shared model
    // and view only when a provider returns the same object on every call.
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
