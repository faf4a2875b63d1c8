/*
 * Sets the model and root view of a PwordLoginPresenter that was built elsewhere, through
 * BasePresenterInjector, pulling both values from the stored providers every time injectMembers is
 * called.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;
import com.daldavan.offer.mvp.presenter.login.PwordLoginPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link PwordLoginPresenter}. */
public final class PwordLoginPresenterMembersInjector implements MembersInjector<PwordLoginPresenter> {
  public final Provider<ContractPwordLogin.PwordLoginModel> modelProvider;

  public final Provider<ContractPwordLogin.PwordLoginView> viewProvider;

  public PwordLoginPresenterMembersInjector(
      Provider<ContractPwordLogin.PwordLoginModel> modelProvider,
      Provider<ContractPwordLogin.PwordLoginView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(PwordLoginPresenter instance) {
    // The model goes in before the root view; because the providers are read anew on each call,
    // repeated injection of the same presenter can replace its members with different objects.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<PwordLoginPresenter> create(
      Provider<ContractPwordLogin.PwordLoginModel> modelProvider,
      Provider<ContractPwordLogin.PwordLoginView> viewProvider) {
    return new PwordLoginPresenterMembersInjector(modelProvider, viewProvider);
  }
}
