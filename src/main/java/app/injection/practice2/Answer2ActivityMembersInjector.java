/*
 * Gives an Answer2Activity its PracticePresenter. The static create factory wraps a presenter
 * provider, and injectMembers takes one presenter from it and passes it, with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.Answer2Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Answer2ActivityMembersInjector implements MembersInjector<Answer2Activity> {
    /**
     * The provider is read on every injection, so whether two injections share a presenter is
     * decided by its binding, not here.
     */
    public final Provider<PracticePresenter> presenterProvider;

    public Answer2ActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Answer2Activity> create(Provider<PracticePresenter> presenterProvider) {
        return new Answer2ActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Answer2Activity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
