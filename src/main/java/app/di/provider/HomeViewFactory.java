/*
 * Dagger factory for ContractHome.HomeView that returns whatever view the HomeModule holds, going
 * from get() to provideInstance to proxyProvideView to module.getView().
 */
package app.di.provider;

import com.daldavan.offer.mvp.contract.ContractHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<ContractHome.HomeView> {
  public final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public ContractHome.HomeView get() {
    return provideInstance(module);
  }

  public static ContractHome.HomeView provideInstance(HomeModule module) {
    return proxyProvideView(module);
  }

  public static HomeViewFactory create(HomeModule module) {
    return new HomeViewFactory(module);
  }

  public static ContractHome.HomeView proxyProvideView(HomeModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every get()
    // rather than handing null to the consumer.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
