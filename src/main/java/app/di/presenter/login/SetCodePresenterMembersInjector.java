/*
 * Fills in the model and root view of a SetCodePresenter that already exists, via
 * BasePresenterInjector, using values read from the two stored providers whenever injectMembers
 * runs.
 */
package app.di.presenter.login;

import com.daldavan.offer.mvp.contract.login.ContractSetCode;
import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link SetCodePresenter}. */
public final class SetCodePresenterMembersInjector implements MembersInjector<SetCodePresenter> {
  public final Provider<ContractSetCode.SetCodeModel> modelProvider;

  public final Provider<ContractSetCode.SetCodeView> viewProvider;

  public SetCodePresenterMembersInjector(Provider<ContractSetCode.SetCodeModel> modelProvider,
      Provider<ContractSetCode.SetCodeView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(SetCodePresenter instance) {
    // The order is model first, then root view; a null provider is not caught until here, where
    // its get() throws NullPointerException.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<SetCodePresenter> create(
      Provider<ContractSetCode.SetCodeModel> modelProvider,
      Provider<ContractSetCode.SetCodeView> viewProvider) {
    return new SetCodePresenterMembersInjector(modelProvider, viewProvider);
  }
}
