/*
 * Fills in the model and root view of a MyPresenter that was built elsewhere, reading both values
 * from the stored providers each time injectMembers runs.
 */
package app.di.presenter;

import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link MyPresenter}. */
public final class MyPresenterMembersInjector implements MembersInjector<MyPresenter> {
  public final Provider<ContractMy.MyModel> modelProvider;

  public final Provider<ContractMy.MyView> viewProvider;

  public MyPresenterMembersInjector(Provider<ContractMy.MyModel> modelProvider,
      Provider<ContractMy.MyView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(MyPresenter instance) {
    // The order is model first, then root view; a null provider is not detected until this call,
    // where its get() throws NullPointerException.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<MyPresenter> create(Provider<ContractMy.MyModel> modelProvider,
      Provider<ContractMy.MyView> viewProvider) {
    return new MyPresenterMembersInjector(modelProvider, viewProvider);
  }
}
