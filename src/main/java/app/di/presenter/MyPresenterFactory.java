/*
 * Makes MyPresenter objects: get() calls createInjected, which builds the presenter from one model
 * and one view, then has BasePresenterInjector set its model and root view from fresh provider
 * calls. create wraps the two providers in a factory, and newInstance is the bare constructor
 * step.
 */
package app.di.presenter;

import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPresenterFactory implements Factory<MyPresenter> {
  public final Provider<ContractMy.MyModel> modelProvider;

  public final Provider<ContractMy.MyView> viewProvider;

  /**
   * Nothing is fetched here, so every later get() builds a separate presenter from whatever the
   * providers yield at that time.
   */
  public MyPresenterFactory(Provider<ContractMy.MyModel> modelProvider,
      Provider<ContractMy.MyView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyPresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static MyPresenterFactory create(Provider<ContractMy.MyModel> modelProvider,
      Provider<ContractMy.MyView> viewProvider) {
    return new MyPresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link MyPresenter#MyPresenter(ContractMy.MyModel, ContractMy.MyView)}. */
  public static MyPresenter newInstance(ContractMy.MyModel model, ContractMy.MyView view) {
    // This is only the constructor call, with no member injection; callers that need the model and
    // root view members set must follow it with the BasePresenterInjector steps that
    // createInjected performs.
    return new MyPresenter(model, view);
  }

  /** Creates a new instance of {@link MyPresenter} and performs Dagger injections on it. */
  public static MyPresenter createInjected(Provider<ContractMy.MyModel> modelProvider,
      Provider<ContractMy.MyView> viewProvider) {
    MyPresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
