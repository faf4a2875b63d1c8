/*
 * Sets the model and root view members of a HomePresenter that already exists, through
 * BasePresenterInjector, using values pulled from the two stored providers at the moment of
 * injection.
 */
package app.di.presenter;

import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;

import core.mvp.base.di.injector.BasePresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} implementation for {@link HomePresenter}. */
public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {
  public final Provider<ContractHome.HomeModel> modelProvider;

  public final Provider<ContractHome.HomeView> viewProvider;

  public HomePresenterMembersInjector(Provider<ContractHome.HomeModel> modelProvider,
      Provider<ContractHome.HomeView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // The model is set before the root view, and both providers are queried on every injectMembers
    // call, so injecting the same presenter twice can hand it new objects.
    BasePresenterInjector.injectModel(instance, modelProvider.get());
    BasePresenterInjector.injectRootView(instance, viewProvider.get());
  }

  public static MembersInjector<HomePresenter> create(
      Provider<ContractHome.HomeModel> modelProvider,
      Provider<ContractHome.HomeView> viewProvider) {
    return new HomePresenterMembersInjector(modelProvider, viewProvider);
  }
}
