/*
 * Injects the model and root view members into a LoginRegisterPresenter that already exists,
 * handing each to BasePresenterInjector, with both values taken from the stored providers at the
 * moment of injection.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link LoginRegisterPresenter}. */
public final class LoginRegisterPresenterMembersInjector implements MembersInjector<LoginRegisterPresenter> {
  public final Provider<ContractLoginRegister.LoginRegisterModel> modelProvider;

  public final Provider<ContractLoginRegister.LoginRegisterView> viewProvider;

  public LoginRegisterPresenterMembersInjector(
      Provider<ContractLoginRegister.LoginRegisterModel> modelProvider,
      Provider<ContractLoginRegister.LoginRegisterView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(LoginRegisterPresenter instance) {
    // The model is set first, then the root view; the providers are queried on every injectMembers
    // call, so injecting one presenter twice may give it new objects, and a null provider throws
    // NullPointerException here.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<LoginRegisterPresenter> create(
      Provider<ContractLoginRegister.LoginRegisterModel> modelProvider,
      Provider<ContractLoginRegister.LoginRegisterView> viewProvider) {
    return new LoginRegisterPresenterMembersInjector(modelProvider, viewProvider);
  }
}
