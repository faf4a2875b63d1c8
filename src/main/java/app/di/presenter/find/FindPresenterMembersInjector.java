/*
 * Sets the model and root view of a FindPresenter that was built elsewhere, via
 * BasePresenterInjector, with values read from the stored providers each time injectMembers runs.
 */
package app.di.presenter.find;

import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link FindPresenter}. */
public final class FindPresenterMembersInjector implements MembersInjector<FindPresenter> {
  public final Provider<ContractFind.FindModel> modelProvider;

  public final Provider<ContractFind.FindView> viewProvider;

  public FindPresenterMembersInjector(Provider<ContractFind.FindModel> modelProvider,
      Provider<ContractFind.FindView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(FindPresenter instance) {
    // The model is injected before the root view; a null provider goes unnoticed until here, where
    // calling get() on it throws NullPointerException.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<FindPresenter> create(
      Provider<ContractFind.FindModel> modelProvider,
      Provider<ContractFind.FindView> viewProvider) {
    return new FindPresenterMembersInjector(modelProvider, viewProvider);
  }
}
