/*
 * Supplies a HearingActivity with its PracticePresenter. The create factory stores the provider,
 * and injectMembers pulls one presenter and passes it, together with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.HearingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HearingActivityMembersInjector implements MembersInjector<HearingActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public HearingActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HearingActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new HearingActivityMembersInjector(presenterProvider);
    }

    /**
     * The provider is called once per injection, and the presenter is delivered only through the
     * shared injector helper.
     */
    @Override
    public void injectMembers(HearingActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
