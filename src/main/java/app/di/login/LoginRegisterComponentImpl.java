/*
 * Hand-written form of a Dagger component that gives each login, retrieve or code activity its own
 * LoginRegisterPresenter. A caller sets the module through Builder.initialize, calls build, then
 * passes an activity to inject. inject reaches createPresenter, which builds the presenter from a
 * model and a root view both taken from the module, sets them again through injectPresenter, and
 * hands the result to ActivityPresenterInjector. The module is the only shared state.
 */
package app.di.login;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.di.provider.login.LoginRegisterPresenterFactory;
import app.di.provider.login.LoginRegisterModule;
import app.di.provider.login.LoginRegisterViewFactory;
import login.presenter.LoginRegisterPresenter2;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.activity.login.CodeActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.login.RetrieveActivity;
import dagger.internal.Preconditions;

public final class LoginRegisterComponentImpl implements LoginActivitiesComponent {
  /**
   * Read on every createView and createPresenter call rather than captured once, so each injection
   * uses whatever module this field holds at that moment.
   */
  public LoginRegisterModule module;

  public LoginRegisterComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the presenter's model rather than a view: the module wraps a newly constructed
   * LoginRegisterPresenter2, so each call starts from a fresh instance.
   */
  private ContractLoginRegister.LoginRegisterModel createView() {
    return LoginRegisterPresenterFactory.proxyProvidePresenter (module, new LoginRegisterPresenter2());
  }

  /**
   * createView runs twice per presenter, once for the constructor argument and once inside
   * injectPresenter. Two LoginRegisterPresenter2 instances are therefore made, and the one set
   * last by injectModel is the second. Nothing caches the result, so every inject call builds a
   * new presenter.
   */
  private LoginRegisterPresenter createPresenter() {
    return injectPresenter(
        app.di.presenter.login.LoginRegisterPresenterFactory.newInstance(createView(), LoginRegisterViewFactory.proxyProvideView(module)));
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  @Override
  public void inject(LoginActivity registerActivity) {
    injectLoginActivity(registerActivity);
  }

  @Override
  public void inject(RetrieveActivity retrieveActivity) {
    injectRetrieveActivity(retrieveActivity);
  }

  @Override
  public void inject(CodeActivity registerActivity) {
    injectCodeActivity(registerActivity);
  }

  public static final class Builder {
    public LoginRegisterModule module;

    public Builder() {
    }

    public LoginActivitiesComponent build() {
      // Fails fast when initialize was never called; the message reads
      // "app.di.provider.login.LoginRegisterModule must be set".
      if (module == null) {
        throw new IllegalStateException(LoginRegisterModule.class.getCanonicalName() + " must be set");
      }
      return new LoginRegisterComponentImpl(this);
    }

    public Builder initialize(LoginRegisterModule module) {
      // A null argument throws NullPointerException here, so a null module never reaches build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private LoginRegisterPresenter injectPresenter(LoginRegisterPresenter instance) {
    BasePresenterInjector.injectModel(instance, createView());
    BasePresenterInjector.injectRootView(instance, LoginRegisterViewFactory.proxyProvideView(module));
    return instance;
  }

  private RetrieveActivity injectRetrieveActivity(RetrieveActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CodeActivity injectCodeActivity(CodeActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }
}
