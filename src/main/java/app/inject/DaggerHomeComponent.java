/*
 * Wires each home screen activity or fragment to its own newly built HomePresenter. A caller gets
 * a Builder from builder(), supplies a HomeModule through module(...), and calls build(), which
 * refuses to go on without that module and stores it in the component. Every inject(...) call then
 * routes to the private injectMembers overload for that type. That overload asks homePresenter()
 * for a presenter and hands it to the activity or fragment presenter injector. Nothing is cached:
 * each injection builds a new presenter, and each presenter causes two new HomeModel objects and
 * two view lookups from the stored module.
 */
package app.inject;

import app.di.provider.HomeModule;
import app.di.provider.HomePresenterFactory;
import app.di.provider.HomeViewFactory;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.model.HomeModel;

import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.AddPostBarActivity;
import com.daldavan.offer.mvp.view.activity.home.ClockInActivity;
import com.daldavan.offer.mvp.view.activity.home.DetailedActivity;
import com.daldavan.offer.mvp.view.activity.home.FollowUpActivity;
import com.daldavan.offer.mvp.view.activity.home.ImportantWordActivity;
import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;
import com.daldavan.offer.mvp.view.activity.home.PostBarActivity;
import com.daldavan.offer.mvp.view.activity.home.PracticeWord2Activity;
import com.daldavan.offer.mvp.view.activity.home.PracticeWordActivity;
import com.daldavan.offer.mvp.view.activity.home.PracticeWordAfterActivity;
import com.daldavan.offer.mvp.view.activity.home.QueryRoomActivity;
import com.daldavan.offer.mvp.view.activity.home.ReplyActivity;
import com.daldavan.offer.mvp.view.activity.home.StudyWordActivity;
import com.daldavan.offer.mvp.view.activity.home.SynonymActivity;
import com.daldavan.offer.mvp.view.activity.home.SynonymDetailsActivity;
import com.daldavan.offer.mvp.view.activity.home.Test2Activity;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;
import com.daldavan.offer.mvp.view.activity.home.Word2Activity;
import com.daldavan.offer.mvp.view.activity.home.Word3Activity;
import com.daldavan.offer.mvp.view.activity.home.WordActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.fragment.HomeFragment;
import com.daldavan.offer.mvp.view.fragment.home.FollowUpFragment;
import com.daldavan.offer.mvp.view.fragment.home.ForumFragment;

import dagger.internal.Preconditions;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Module read by every presenter and model build; it is assigned once in initialize, and build()
   * guarantees it is non-null at that point.
   */
  public HomeModule module;

  /**
   * Copies state from the builder without validating it; the null check on the module lives only
   * in Builder.build(), so that is the path that guarantees a usable component.
   */
  public DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder; module(...) must be called on it before build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the presenter in two phases: first app.di.presenter.HomePresenterFactory.newInstance
   * receives a model from homeModel() and the view from HomeViewFactory.proxyProvideView(module),
   * then injectPresenter sets model and root view on the result. homeModel() runs once in each
   * phase, so every presenter causes two separate HomeModel objects to be constructed.
   */
  private HomePresenter homePresenter() {
    return injectPresenter(app.di.presenter.HomePresenterFactory.newInstance(homeModel(), HomeViewFactory.proxyProvideView(module)));
  }

  /**
   * Constructs a new HomeModel on every call and passes it with the module to the provider
   * factory, whose return value becomes the ContractHome.HomeModel used; no instance is shared
   * between calls.
   */
  private ContractHome.HomeModel homeModel() {
    return HomePresenterFactory.proxyProvidePresenter(module, new HomeModel());
  }

  /**
   * Each inject overload delegates to the private injectMembers overload of the same parameter
   * type; Java picks that overload from the argument's static type at compile time, so every
   * interface method needs a matching injectMembers here.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(WordActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(TestActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(ForumFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(Word2Activity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(Word3Activity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(Test2Activity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(ReplyActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(SynonymActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(ClockInActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PostBarActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(FollowUpFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(DetailedActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(FollowUpActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(MakePlanActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(StudyWordActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(QueryRoomActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(YouDaoWebActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(AddPostBarActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PracticeWordActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PracticeWord2Activity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(ImportantWordActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(SynonymDetailsActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PracticeWordAfterActivity activity) {
    injectMembers(activity);
  }

  /**
   * Only copies the module reference; nothing is built eagerly, so presenters and models are
   * created at each inject call.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  /**
   * Runs after construction: sets the model and the root view on the presenter through
   * BasePresenterInjector, using a second homeModel() result and a second view lookup, then
   * returns the same presenter so homePresenter() can return it directly.
   */
  private HomePresenter injectPresenter(HomePresenter presenter) {
    BasePresenterInjector.injectModel(presenter, homeModel());
    BasePresenterInjector.injectRootView(presenter, HomeViewFactory.proxyProvideView(module));
    return presenter;
  }

  /**
   * Fragment targets go through FragmentPresenterInjector while activity targets go through
   * ActivityPresenterInjector; inject(...) ignores the returned instance.
   */
  private HomeFragment injectMembers(HomeFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  /**
   * Same steps as the fragment case but through ActivityPresenterInjector; every activity overload
   * below follows this pattern, each getting its own new presenter.
   */
  private WordActivity injectMembers(WordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private TestActivity injectMembers(TestActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private ForumFragment injectMembers(ForumFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private Word2Activity injectMembers(Word2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private Word3Activity injectMembers(Word3Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private Test2Activity injectMembers(Test2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private ReplyActivity injectMembers(ReplyActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private SynonymActivity injectMembers(SynonymActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private ClockInActivity injectMembers(ClockInActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private PostBarActivity injectMembers(PostBarActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private FollowUpFragment injectMembers(FollowUpFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private DetailedActivity injectMembers(DetailedActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private FollowUpActivity injectMembers(FollowUpActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private MakePlanActivity injectMembers(MakePlanActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private StudyWordActivity injectMembers(StudyWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private QueryRoomActivity injectMembers(QueryRoomActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private YouDaoWebActivity injectMembers(YouDaoWebActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private AddPostBarActivity injectMembers(AddPostBarActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private PracticeWordActivity injectMembers(PracticeWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private PracticeWord2Activity injectMembers(PracticeWord2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private ImportantWordActivity injectMembers(ImportantWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private SynonymDetailsActivity injectMembers(SynonymDetailsActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  private PracticeWordAfterActivity injectMembers(PracticeWordAfterActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, homePresenter());
    return instance;
  }

  /**
   * Collects the single required HomeModule before a component can be made; the field is public,
   * so it can also be set directly, which skips the null check in module(...) but not the one in
   * build().
   */
  public static final class Builder {
    public HomeModule module;

    public Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the module class when no module was set, before
     * any component exists.
     */
    public HomeComponent build() {
      if (module == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull and returns this for chaining; a
     * second call replaces the earlier module.
     */
    public Builder module(HomeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
