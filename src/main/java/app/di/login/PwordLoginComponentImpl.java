/*
 * Hand-written form of a Dagger component that supplies PwordLoginActivity with a
 * PwordLoginPresenter. Builder.initialize must set a non-null PwordLoginModule before build,
 * otherwise build throws. On inject, createPresenter pairs a model and a root view from the
 * module, then injectPresenter sets both again before ActivityPresenterInjector attaches the
 * presenter. The module field is the only state and is read on each call.
 */
package app.di.login;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.di.provider.login.PwordLoginPresenterFactory;
import app.di.provider.login.PwordLoginModule;
import app.di.provider.login.PwordLoginViewFactory;
import login.presenter.PwordLoginPresenter2;
import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;
import com.daldavan.offer.mvp.presenter.login.PwordLoginPresenter;
import com.daldavan.offer.mvp.view.activity.login.PwordLoginActivity;
import dagger.internal.Preconditions;

public final class PwordLoginComponentImpl implements PwordLoginComponent {
  public PwordLoginModule module;

  public PwordLoginComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ContractPwordLogin.PwordLoginModel createView() {
    // The module wraps a newly constructed PwordLoginPresenter2 and returns it as the contract's
    // model, so each call yields a model around a fresh instance.
    return PwordLoginPresenterFactory.proxyProvidePresenter(module, new PwordLoginPresenter2());
  }

  private PwordLoginPresenter createPresenter() {
    // Each inject calls this anew. createView runs both here and in injectPresenter, so two
    // PwordLoginPresenter2 objects are made per presenter, and the model finally injected is the
    // second.
    return injectPresenter(
        app.di.presenter.login.PwordLoginPresenterFactory.newInstance(createView(), PwordLoginViewFactory.proxyProvideView(module)));
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  @Override
  public void inject(PwordLoginActivity pwordLoginActivity) {
    injectPwordLoginActivity(pwordLoginActivity);
  }

  public static final class Builder {
    public PwordLoginModule module;

    public Builder() {
    }

    public PwordLoginComponent build() {
      // Without initialize the message reads "app.di.provider.login.PwordLoginModule must be set".
      if (module == null) {
        throw new IllegalStateException(PwordLoginModule.class.getCanonicalName() + " must be set");
      }
      return new PwordLoginComponentImpl(this);
    }

    public Builder initialize(PwordLoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private PwordLoginActivity injectPwordLoginActivity(PwordLoginActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private PwordLoginPresenter injectPresenter(PwordLoginPresenter instance) {
    BasePresenterInjector.injectModel(instance, createView());
    BasePresenterInjector.injectRootView(instance, PwordLoginViewFactory.proxyProvideView(module));
    return instance;
  }
}
