/*
 * Hand-written form of a Dagger component that gives the verification-code and set-password
 * activities each a SetCodePresenter. The Builder needs contractSetCodeModule with a non-null
 * module before build. Each inject builds a new presenter through createPresenter, which pulls the
 * model and root view from the module, reinjects them in injectPresenter, then attaches the result
 * with ActivityPresenterInjector. Both activities share the module but never a presenter.
 */
package app.di.login;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.di.provider.login.SetCodePresenterFactory;
import app.di.provider.login.SetCodeModule;
import app.di.provider.login.SetCodeViewFactory;
import login.presenter.SetCodePresenter2;
import com.daldavan.offer.mvp.contract.login.ContractSetCode;
import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;
import com.daldavan.offer.mvp.view.activity.login.SetCodeActivity;
import com.daldavan.offer.mvp.view.activity.login.SetPassWordActivity;
import dagger.internal.Preconditions;

public final class SetCodeComponentImpl implements SetCodeComponent {
  /**
   * Read on each presenter build, so later injections see any reassignment made after build.
   */
  public SetCodeModule module;

  public SetCodeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ContractSetCode.SetCodeModel createView() {
    // The module wraps a new SetCodePresenter2 and exposes it as ContractSetCode.SetCodeModel.
    return SetCodePresenterFactory.proxyProvidePresenter(module, new SetCodePresenter2());
  }

  private SetCodePresenter createPresenter() {
    // createView is called here and again inside injectPresenter, so every presenter triggers two
    // SetCodePresenter2 constructions, and the second becomes its model.
    return injectPresenter(
        app.di.presenter.login.SetCodePresenterFactory.newInstance(createView(), SetCodeViewFactory.proxyProvideView(module)));
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  @Override
  public void inject(SetCodeActivity setCodeActivity) {
    injectSetCodeActivity(setCodeActivity);
  }

  @Override
  public void inject(SetPassWordActivity setPassWordActivity) {
    injectSetPassWordActivity(setPassWordActivity);
  }

  public static final class Builder {
    public SetCodeModule module;

    public Builder() {
    }

    /**
     * Throws IllegalStateException with "app.di.provider.login.SetCodeModule must be set" if
     * contractSetCodeModule was not called.
     */
    public SetCodeComponent build() {
      if (module == null) {
        throw new IllegalStateException(SetCodeModule.class.getCanonicalName() + " must be set");
      }
      return new SetCodeComponentImpl(this);
    }

    public Builder contractSetCodeModule(SetCodeModule module) {
      // A null module throws NullPointerException here rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private SetCodeActivity injectSetCodeActivity(SetCodeActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SetPassWordActivity injectSetPassWordActivity(SetPassWordActivity instance) {
    // Runs createPresenter separately from injectSetCodeActivity, so the two activities never hold
    // the same presenter object.
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SetCodePresenter injectPresenter(SetCodePresenter instance) {
    BasePresenterInjector.injectModel(instance, createView());
    BasePresenterInjector.injectRootView(instance, SetCodeViewFactory.proxyProvideView(module));
    return instance;
  }
}
