/*
 * Hand-written form of a Dagger component that attaches a PracticePresenter to 24 practice
 * screens: 11 activities and 13 fragments. A caller builds it with a PracticeModule, then each
 * screen calls the inject overload for its own type. That overload forwards to a private helper,
 * which asks createPresenter for a new presenter. createPresenter pulls a model and a root view
 * from the module and reinjects both via injectPresenter. Activities then receive the presenter
 * through ActivityPresenterInjector and fragments through FragmentPresenterInjector. The module is
 * the only shared state, and no presenter is kept between calls.
 */
package app.di.practice;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import app.practice.di.PracticeModule;
import app.practice.di.PracticeViewFactory;
import practice.presenter.PracticePresenter2;
import app.injection.practice.PracticePresenterFactory;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.Answer2Activity;
import com.daldavan.offer.mvp.view.activity.practice.AnswerActivity;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionActivity;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;
import com.daldavan.offer.mvp.view.activity.practice.HearingActivity;
import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;
import com.daldavan.offer.mvp.view.activity.practice.MyMouthListActivity;
import com.daldavan.offer.mvp.view.activity.practice.PracticeMouthActivity;
import com.daldavan.offer.mvp.view.activity.practice.ReadActivity;
import com.daldavan.offer.mvp.view.activity.practice.RefinedActivity;
import com.daldavan.offer.mvp.view.activity.practice.WritingActivity;
import com.daldavan.offer.mvp.view.fragment.PracticeFragment;
import com.daldavan.offer.mvp.view.fragment.practice.AnswerWebFragment;
import com.daldavan.offer.mvp.view.fragment.practice.Article2Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.ArticleFragment;
import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.Correction2Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.FollowReadFragment;
import com.daldavan.offer.mvp.view.fragment.practice.HearingFragment;
import com.daldavan.offer.mvp.view.fragment.practice.MouthAnswerFragment;
import com.daldavan.offer.mvp.view.fragment.practice.PrecticePart1Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.PrecticePart2Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.ReadFragment;
import com.daldavan.offer.mvp.view.fragment.practice.WritingFragment;
import dagger.internal.Preconditions;

public final class PracticeComponentImpl implements PracticeComponent {
  /**
   * Set once from the Builder but read again on every createView and createPresenter call. Any
   * later change to this public field therefore affects injections made after it.
   */
  public PracticeModule module;

  public PracticeComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Typical use is builder().practiceModule(...).build(). build returns the interface type.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Despite its name this returns the contract's model. The module's presenter factory wraps a
   * newly constructed PracticePresenter2, so each call starts from a fresh instance.
   */
  private ContractPractice.PracticeModel createView() {
    return app.practice.di.PracticePresenterFactory.proxyProvidePresenter(module, new PracticePresenter2());
  }

  /**
   * Traced for one inject: createView runs here, making PracticePresenter2 number one, and the
   * view comes from the module. newInstance builds the presenter, then injectPresenter calls
   * createView again, making number two, and setting it as the model. Each presenter thus ends up
   * with the second model, and the first stays only as the constructor argument.
   */
  private PracticePresenter createPresenter() {
    return injectPresenter(
        PracticePresenterFactory.newInstance(createView(), PracticeViewFactory.proxyProvideView(module)));
  }

  /**
   * Copies the module only; the Builder has already checked that it is non-null in build.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
  }


  @Override
  public void inject(PrecticePart2Fragment practiceFragment) {
    injectPrecticePart2Fragment(practiceFragment);
  }

  @Override
  public void inject(PrecticePart1Fragment practiceFragment) {
    injectPrecticePart1Fragment(practiceFragment);
  }

  @Override
  public void inject(PracticeFragment practiceFragment) {
    // PracticeFragment sits in another package from the other practice fragments but goes through
    // the same fragment injector.
    injectPracticeFragment(practiceFragment);
  }

  @Override
  public void inject(AnswerWebFragment answerWebFragment) {
    injectAnswerWebFragment(answerWebFragment);
  }

  @Override
  public void inject(AnswerActivity answerActivity) {
    injectAnswerActivity(answerActivity);
  }

  @Override
  public void inject(Answer2Activity answer2Activity) {
    injectAnswer2Activity(answer2Activity);
  }

  @Override
  public void inject(ArticleFragment articleFragment) {
    injectArticleFragment(articleFragment);
  }

  @Override
  public void inject(WritingActivity activity) {
    injectWritingActivity(activity);
  }

  @Override
  public void inject(WritingFragment fragment) {
    injectWritingFragment(fragment);
  }

  @Override
  public void inject(Article2Fragment article2Fragment) {
    injectArticle2Fragment(article2Fragment);
  }

  @Override
  public void inject(PracticeMouthActivity practiceMouthActivity) {
    injectPracticeMouthActivity(practiceMouthActivity);
  }

  //批改-所有的
  @Override
  public void inject(CorrectionAllActivity correctionActivity) {
    // The all-corrections screen and the single-correction screen each get their own presenter;
    // nothing here makes them share one.
    injectCorrectionAllActivity(correctionActivity);
  }

  //批改
  @Override
  public void inject(CorrectionActivity correctionActivity) {
    injectCorrectionActivity(correctionActivity);
  }

  @Override
  public void inject(Correction1Fragment fragment) {
    injectCorrection1Fragment(fragment);
  }

  @Override
  public void inject(Correction2Fragment fragment) {
    injectCorrection2Fragment(fragment);
  }

  //我的口语
  @Override
  public void inject(MyMouthListActivity myMouthListActivity) {
    // Like every activity here, this goes through the activity injector, not the fragment one.
    injectMyMouthListActivity(myMouthListActivity);
  }

  //口语答题
  @Override
  public void inject(MouthAnswerActivity mouthAnswerActivity) {
    injectMouthAnswerActivity(mouthAnswerActivity);
  }

  @Override
  public void inject(MouthAnswerFragment mouthAnswerFragment) {
    // The speaking fragment is injected separately from MouthAnswerActivity, so the two hold
    // different presenter objects.
    injectMouthAnswerFragment(mouthAnswerFragment);
  }

  //听力练习
  @Override
  public void inject(HearingActivity hearingActivity) {
    injectHearingActivity(hearingActivity);
  }

  @Override
  public void inject(HearingFragment hearingFragment) {
    injectHearingFragment(hearingFragment);
  }

  @Override
  public void inject(ReadActivity readActivity) {
    injectReadActivity(readActivity);
  }

  @Override
  public void inject(ReadFragment readFragment) {
    injectReadFragment(readFragment);
  }

  @Override
  public void inject(FollowReadFragment fragment) {
    // FollowReadFragment gets its own presenter, independent of ReadActivity and ReadFragment.
    injectFollowReadFragment(fragment);
  }

  @Override
  public void inject(RefinedActivity refinedActivity) {
    injectRefinedActivity(refinedActivity);
  }

  /**
   * practiceModule(...) must be called before build(); the no-arg constructor leaves module null.
   */
  public static final class Builder {
    public PracticeModule module;

    public Builder() {
    }

    /**
     * Rejects a missing module with IllegalStateException; the message reads
     * "app.practice.di.PracticeModule must be set".
     */
    public PracticeComponent build() {
      if (module == null) {
        throw new IllegalStateException(PracticeModule.class.getCanonicalName() + " must be set");
      }
      return new PracticeComponentImpl(this);
    }

    public Builder practiceModule(PracticeModule module) {
      // A null argument throws NullPointerException at once, so build only ever sees null when
      // this method was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fragment helpers pass the presenter to FragmentPresenterInjector and return the same instance
   * unchanged.
   */
  private PrecticePart2Fragment injectPrecticePart2Fragment(PrecticePart2Fragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private MouthAnswerFragment injectMouthAnswerFragment(MouthAnswerFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private PrecticePart1Fragment injectPrecticePart1Fragment(PrecticePart1Fragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Sets the model and root view after construction even though newInstance already received them.
   * The model set here comes from a second createView call, and the root view from a second
   * proxyProvideView call on the module.
   */
  private PracticePresenter injectPresenter(PracticePresenter instance) {
    BasePresenterInjector.injectModel(instance, createView());
    BasePresenterInjector.injectRootView(instance, PracticeViewFactory.proxyProvideView(module));
    return instance;
  }

  /**
   * Activity helpers use ActivityPresenterInjector, and createPresenter runs once per helper call.
   */
  private CorrectionActivity injectCorrectionActivity(CorrectionActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private AnswerWebFragment injectAnswerWebFragment(AnswerWebFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * A new presenter is built each time this runs; injecting the same fragment twice replaces its
   * presenter with a second, different one.
   */
  private PracticeFragment injectPracticeFragment(PracticeFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private WritingFragment injectWritingFragment(WritingFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Uses the activity injector even though the interface groups this screen with writing.
   */
  private PracticeMouthActivity injectPracticeMouthActivity(PracticeMouthActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private Article2Fragment injectArticle2Fragment(Article2Fragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private WritingActivity injectWritingActivity(WritingActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private ArticleFragment injectArticleFragment(ArticleFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Built independently of injectCorrectionActivity, so the two correction screens never share
   * presenter state through this class.
   */
  private CorrectionAllActivity injectCorrectionAllActivity(CorrectionAllActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private Answer2Activity injectAnswer2Activity(Answer2Activity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private Correction1Fragment injectCorrection1Fragment(Correction1Fragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private MouthAnswerActivity injectMouthAnswerActivity(MouthAnswerActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private Correction2Fragment injectCorrection2Fragment(Correction2Fragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The listening activity and injectHearingFragment below each call createPresenter on their own.
   */
  private HearingActivity injectHearingActivity(HearingActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private MyMouthListActivity injectMyMouthListActivity(MyMouthListActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Fragment helper; the presenter comes from the same module as ReadActivity's but is a separate
   * object.
   */
  private ReadFragment injectReadFragment(ReadFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private HearingFragment injectHearingFragment(HearingFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private AnswerActivity injectAnswerActivity(AnswerActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Uses FragmentPresenterInjector like the other 12 fragment helpers.
   */
  private FollowReadFragment injectFollowReadFragment(FollowReadFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private ReadActivity injectReadActivity(ReadActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The last activity helper. Like the rest, it returns the instance it was given, and no caller
   * reads that value.
   */
  private RefinedActivity injectRefinedActivity(RefinedActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }
}
