/*
 * Dagger factory for ContractHome.HomeModel. get() delegates to provideInstance, which pulls a
 * HomeModel from the provider, passes it through the module's providePresenter and null-checks the
 * result.
 */
package app.di.provider;

import app.mvp.model.HomeModel;

import com.daldavan.offer.mvp.contract.ContractHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ContractHome.HomeModel to a HomeModel taken from the provider and keeps no instance
 * itself.
 */
public final class HomePresenterFactory implements Factory<ContractHome.HomeModel> {
  public final HomeModule module;
  public final Provider<HomeModel> provider;

  public HomePresenterFactory(HomeModule module, Provider<HomeModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContractHome.HomeModel get() {
    return provideInstance(module, provider);
  }

  public static ContractHome.HomeModel provideInstance(HomeModule module, Provider<HomeModel> provider) {
    // The provider is asked on every call, so whether callers share one HomeModel depends on that
    // provider.
    return proxyProvidePresenter(module, provider.get());
  }

  public static HomePresenterFactory create(HomeModule module, Provider<HomeModel> provider) {
    return new HomePresenterFactory(module, provider);
  }

  public static ContractHome.HomeModel proxyProvidePresenter(HomeModule instance, HomeModel newsModel) {
    // Throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(newsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
