/*
 * Wires each screen of the My section to its own newly built MyPresenter, following the same steps
 * as the home component but with MyModule, MyModel and MyViewFactory. build() requires a MyModule
 * set through the Builder. Each inject(...) routes to a matching injectMembers overload, which
 * builds a fresh presenter through myPresenter() and passes it to the fragment or activity
 * presenter injector. No presenter or model is cached between injections.
 */
package app.inject;

import app.di.provider.MyModule;
import app.di.provider.MyPresenterFactory;
import app.di.provider.MyViewFactory;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.model.MyModel;

import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;
import com.daldavan.offer.mvp.view.activity.my.CollectActivity;
import com.daldavan.offer.mvp.view.activity.my.CouponsActivity;
import com.daldavan.offer.mvp.view.activity.my.MyAudioActivity;
import com.daldavan.offer.mvp.view.activity.my.MyPracticeWordActivity;
import com.daldavan.offer.mvp.view.activity.my.PowerActivity;
import com.daldavan.offer.mvp.view.activity.my.SetUpActivity;
import com.daldavan.offer.mvp.view.fragment.MyFragment;

import dagger.internal.Preconditions;

public final class DaggerMyComponent implements MyComponent {
  public MyModule module;

  public DaggerMyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Two-phase build: newInstance receives a model and a view, then injectPresenter sets a model
   * and root view again, so each presenter constructs two new MyModel objects.
   */
  private MyPresenter myPresenter() {
    return injectPresenter(app.di.presenter.MyPresenterFactory.newInstance(myModel(), MyViewFactory.proxyProvideView(module)));
  }

  /**
   * Wraps a new MyModel through MyPresenterFactory.proxyProvidePresenter with the stored module on
   * every call.
   */
  private ContractMy.MyModel myModel() {
    return MyPresenterFactory.proxyProvidePresenter(module, new MyModel());
  }

  @Override
  public void inject(MyFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(SetUpActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PowerActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(SetUserActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(CollectActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(MyAudioActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(CouponsActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(MyPracticeWordActivity activity) {
    injectMembers(activity);
  }

  /**
   * Stores the module only; presenters are made at injection time.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  /**
   * Sets model and root view through BasePresenterInjector using a fresh myModel() and a fresh
   * view lookup, then returns the same presenter.
   */
  private MyPresenter injectPresenter(MyPresenter presenter) {
    BasePresenterInjector.injectModel(presenter, myModel());
    BasePresenterInjector.injectRootView(presenter, MyViewFactory.proxyProvideView(module));
    return presenter;
  }

  /**
   * MyFragment is the only target here that goes through FragmentPresenterInjector; every other
   * overload takes an activity and uses ActivityPresenterInjector.
   */
  private MyFragment injectMembers(MyFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private SetUpActivity injectMembers(SetUpActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private PowerActivity injectMembers(PowerActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private SetUserActivity injectMembers(SetUserActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private CollectActivity injectMembers(CollectActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private MyAudioActivity injectMembers(MyAudioActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private CouponsActivity injectMembers(CouponsActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private MyPracticeWordActivity injectMembers(MyPracticeWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  public static final class Builder {
    public MyModule module;

    public Builder() {
    }

    /**
     * Throws IllegalStateException naming MyModule when no module was set, so a component never
     * starts with a null module.
     */
    public MyComponent build() {
      if (module == null) {
        throw new IllegalStateException(MyModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyComponent(this);
    }

    /**
     * Null is rejected here at once by Preconditions.checkNotNull; returns this for chaining.
     */
    public Builder module(MyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
