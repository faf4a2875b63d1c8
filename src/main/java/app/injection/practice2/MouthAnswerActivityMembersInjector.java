/*
 * Gives a MouthAnswerActivity its PracticePresenter. create builds the injector around a provider,
 * and injectMembers fetches a presenter and delegates the assignment to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MouthAnswerActivityMembersInjector implements MembersInjector<MouthAnswerActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public MouthAnswerActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MouthAnswerActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new MouthAnswerActivityMembersInjector(presenterProvider);
    }

    /**
     * A presenter is requested only here and not at construction, so the provider may be built
     * before any presenter can be made.
     */
    @Override
    public void injectMembers(MouthAnswerActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
