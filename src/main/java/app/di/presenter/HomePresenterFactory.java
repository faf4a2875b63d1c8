/*
 * Builds a HomePresenter in two steps: its constructor gets a model and a view taken from the
 * stored providers, then BasePresenterInjector sets its model and root view from a second call to
 * each provider. get() runs both steps through createInjected, and the static methods offer the
 * same steps to callers that hold no factory.
 */
package app.di.presenter;

import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  public final Provider<ContractHome.HomeModel> modelProvider;

  public final Provider<ContractHome.HomeView> viewProvider;

  /**
   * Only stores the providers and fetches nothing, so a null provider shows up as a
   * NullPointerException only when get() runs.
   */
  public HomePresenterFactory(Provider<ContractHome.HomeModel> modelProvider,
      Provider<ContractHome.HomeView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    return createInjected(modelProvider, viewProvider);
  }

  public static HomePresenterFactory create(Provider<ContractHome.HomeModel> modelProvider,
      Provider<ContractHome.HomeView> viewProvider) {
    return new HomePresenterFactory(modelProvider, viewProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(ContractHome.HomeModel, ContractHome.HomeView)}. */
  public static HomePresenter newInstance(ContractHome.HomeModel model, ContractHome.HomeView view) {
    return new HomePresenter(model, view);
  }

  /** Creates a new instance of {@link HomePresenter} and performs Dagger injections on it. */
  public static HomePresenter createInjected(Provider<ContractHome.HomeModel> modelProvider,
      Provider<ContractHome.HomeView> viewProvider) {
    HomePresenter provisioned = newInstance(modelProvider.get(), viewProvider.get());
    // Injection runs after construction and asks each provider again, so the constructor and the
    // injector see one object only if the provider returns the same object on every call.
    BasePresenterInjector.injectModel(provisioned, modelProvider.get());
    BasePresenterInjector.injectRootView(provisioned, viewProvider.get());
    return provisioned;
  }
}
