/*
 * Builds FindPresenter objects: get() delegates to createInjected, which constructs the presenter
 * from a model and a view and then has BasePresenterInjector set its model and root view from a
 * second call to each provider. create and newInstance let callers make the factory or a bare
 * presenter without going through get().
 */
package app.di.presenter.find;

import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindPresenterFactory implements Factory<FindPresenter> {
  public final Provider<ContractFind.FindModel> modelProvider;

  public final Provider<ContractFind.FindView> viewProvider;

  /**
   * Stores the providers only; nothing is fetched until get(), so each get() yields a separate
   * presenter.
   */
  public FindPresenterFactory(Provider<ContractFind.FindModel> modelProvider,
      Provider<ContractFind.FindView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FindPresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static FindPresenterFactory create(
      Provider<ContractFind.FindModel> modelProvider,
      Provider<ContractFind.FindView> viewProvider) {
    return new FindPresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link FindPresenter#FindPresenter(ContractFind.FindModel, ContractFind.FindView)}. */
  public static FindPresenter newInstance(ContractFind.FindModel model, ContractFind.FindView view) {
    return new FindPresenter(model, view);
  }

  /** Creates a new instance of {@link FindPresenter} and performs Dagger injections on it. */
  public static FindPresenter createInjected(Provider<ContractFind.FindModel> modelProvider,
      Provider<ContractFind.FindView> viewProvider) {
    // The constructor step runs first, so the injection calls that follow act on a fully built
    // presenter.
    FindPresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    // Both providers are asked again, so the constructor and the injector share objects only if
    // each provider returns the same object per call.
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
