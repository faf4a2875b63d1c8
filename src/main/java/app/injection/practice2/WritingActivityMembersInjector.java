/*
 * Supplies WritingActivity with its PracticePresenter. create only builds the injector around the
 * provider, and injectMembers fetches a presenter and forwards it, with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.WritingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WritingActivityMembersInjector implements MembersInjector<WritingActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public WritingActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WritingActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new WritingActivityMembersInjector(presenterProvider);
    }

    /**
     * No presenter exists until this runs, because the provider is asked only when the activity is
     * injected.
     */
    @Override
    public void injectMembers(WritingActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
