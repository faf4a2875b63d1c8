/*
 * Declares the Dagger component for the home section, built from HomeModule, with one inject
 * method per activity or fragment that should receive a presenter. DaggerHomeComponent implements
 * every method here by creating a new HomePresenter for each call and handing it to the target. A
 * method added here needs a matching inject and injectMembers pair in that class.
 */
package app.inject;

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

import app.di.provider.HomeModule;
import dagger.Component;

/**
 * Home组
 */
@Component(modules = HomeModule.class)
public interface HomeComponent {

    /**
     * Each call builds a separate presenter; nothing ties together the presenters of different
     * calls or different screens.
     */
    void inject(HomeFragment fragment);

    void inject(WordActivity activity);

    void inject(TestActivity activity);

    /**
     * ForumFragment and FollowUpFragment are, with HomeFragment, the fragment targets; their
     * implementations use FragmentPresenterInjector instead of the activity injector.
     */
    void inject(ForumFragment fragment);

    void inject(Word2Activity activity);

    void inject(Word3Activity activity);

    void inject(Test2Activity activity);

    void inject(ReplyActivity activity);

    void inject(SynonymActivity activity);

    void inject(ClockInActivity activity);

    void inject(PostBarActivity activity);

    void inject(FollowUpFragment fragment);

    void inject(DetailedActivity activity);

    void inject(FollowUpActivity activity);

    void inject(MakePlanActivity activity);

    void inject(StudyWordActivity activity);

    void inject(QueryRoomActivity activity);

    /**
     * YouDaoWebActivity comes from the practice package yet is injected through this component,
     * and so it gets a HomePresenter.
     */
    void inject(YouDaoWebActivity activity);

    void inject(AddPostBarActivity activity);

    void inject(PracticeWordActivity activity);

    void inject(PracticeWord2Activity activity);

    void inject(ImportantWordActivity activity);

    void inject(SynonymDetailsActivity activity);

    void inject(PracticeWordAfterActivity activity);
}
