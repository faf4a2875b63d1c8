/*
 * Dagger factory for ContractMy.MyView that hands out the view stored in the MyModule through
 * getView().
 */
package app.di.provider;

import com.daldavan.offer.mvp.contract.ContractMy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyViewFactory implements Factory<ContractMy.MyView> {
  public final MyModule module;

  public MyViewFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public ContractMy.MyView get() {
    return provideInstance(module);
  }

  public static ContractMy.MyView provideInstance(MyModule module) {
    return proxyProvideView(module);
  }

  public static MyViewFactory create(MyModule module) {
    return new MyViewFactory(module);
  }

  public static ContractMy.MyView proxyProvideView(MyModule instance) {
    // A module built with a null view makes every get() throw NullPointerException here instead of
    // returning null.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
