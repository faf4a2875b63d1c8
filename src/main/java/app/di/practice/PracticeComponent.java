/*
 * Dagger component over PracticeModule that declares one inject overload for each practice screen:
 * correction, reading, listening, speaking, answer, writing and the practice fragments, with
 * activities and fragments mixed. Java chooses the overload from the argument's compile-time type,
 * so callers must pass the concrete screen type for the matching method to bind.
 */
package app.di.practice;

import app.practice.di.PracticeModule;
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

import dagger.Component;

/**
 * Every overload draws on this one module. PracticeComponentImpl implements this interface, so any
 * inject added here also needs a matching override there or the build will not compile.
 */
@Component(modules = PracticeModule.class)
public interface PracticeComponent {
	void inject(RefinedActivity refinedactivity);
	//批改
	void inject(CorrectionActivity correctionActivity);
	void inject(CorrectionAllActivity correctionActivity);
	void inject(Correction1Fragment fragment);
	void inject(Correction2Fragment fragment);
	/**
	 * The reading activity and its two fragments are separate overloads. Injecting the activity
	 * does nothing for its fragments; each fragment must call inject itself.
	 */
	void inject(ReadActivity  readActivity);
	void inject(ReadFragment  readFragment);
	void inject(FollowReadFragment  fragment);
	//听力练习
	void inject(HearingActivity hearingActivity);
	/**
	 * Listening, like speaking below, pairs an activity with a fragment, and each is injected
	 * independently of the other.
	 */
	void inject(HearingFragment hearingFragment);
	//口语答题
	void inject(MouthAnswerActivity mouthAnswerActivity);
	void inject(MouthAnswerFragment mouthAnswerFragment);
	//我的口语
	void inject(MyMouthListActivity myMouthListActivity);

	//练习
	void inject(PracticeFragment practiceFragment);
	/**
	 * The two part fragments and PracticeFragment are distinct types, each needing its own
	 * overload even though the parameter names repeat.
	 */
	void inject(PrecticePart1Fragment practiceFragment);
	void inject(PrecticePart2Fragment practiceFragment);

	//答案界面
	void inject(AnswerActivity answerActivity);
	void inject(Answer2Activity answer2Activity);
	/**
	 * The answer screens mix two activities and two fragments. The implementation routes fragments
	 * and activities through different presenter injectors.
	 */
	void inject(AnswerWebFragment answerWebFragment);
	void inject(ArticleFragment articleFragment);
	//写作
	void inject(WritingActivity activity);
	void inject(WritingFragment fragment);
	void inject(Article2Fragment article2Fragment);
	/**
	 * The last overload; the implementing class overrides it like every other, with no grouping
	 * beyond these comments.
	 */
	void inject(PracticeMouthActivity practiceMouthActivity);
}
