/*
 * Dagger factory for ContractMy.MyModel. get() goes through provideInstance, which takes a MyModel
 * from the provider, passes it to the module's providePresenter and null-checks the result.
 */
package app.di.provider;

import app.mvp.model.MyModel;

import com.daldavan.offer.mvp.contract.ContractMy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ContractMy.MyModel to a MyModel obtained from the provider and keeps no instance
 * itself.
 */
public final class MyPresenterFactory implements Factory<ContractMy.MyModel> {
  public final MyModule module;
  public final Provider<MyModel> provider;

  public MyPresenterFactory(MyModule module, Provider<MyModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContractMy.MyModel get() {
    return provideInstance(module, provider);
  }

  public static ContractMy.MyModel provideInstance(MyModule module, Provider<MyModel> provider) {
    // provider.get() runs on each call, so any sharing of the MyModel depends entirely on the
    // provider.
    return proxyProvidePresenter(module, provider.get());
  }

  public static MyPresenterFactory create(MyModule module, Provider<MyModel> provider) {
    return new MyPresenterFactory(module, provider);
  }

  public static ContractMy.MyModel proxyProvidePresenter(MyModule instance, MyModel myModel) {
    // A null from providePresenter raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(myModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
