/*
 * Gives a ReadActivity its PracticePresenter. create wraps the provider, and injectMembers pulls a
 * presenter from it and passes it, with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.ReadActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadActivityMembersInjector implements MembersInjector<ReadActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public ReadActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReadActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new ReadActivityMembersInjector(presenterProvider);
    }

    /**
     * This is the only member injected; the provider is queried once per call.
     */
    @Override
    public void injectMembers(ReadActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
