/*
 * Injects a PracticePresenter into RefinedActivity. The injector stores a provider, and
 * injectMembers takes one presenter from it and delegates setting it to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.RefinedActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefinedActivityMembersInjector implements MembersInjector<RefinedActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public RefinedActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RefinedActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new RefinedActivityMembersInjector(presenterProvider);
    }

    /**
     * The presenter is fetched per call rather than cached in the injector, so sharing across
     * activities is left to the provider.
     */
    @Override
    public void injectMembers(RefinedActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
