/*
 * Supplies PracticeMouthActivity with a PracticePresenter. The constructor and create only record
 * the provider, and injectMembers later fetches a presenter and forwards it to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.PracticeMouthActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeMouthActivityMembersInjector implements MembersInjector<PracticeMouthActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public PracticeMouthActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PracticeMouthActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new PracticeMouthActivityMembersInjector(presenterProvider);
    }

    /**
     * The presenter is resolved at injection time, so the provider must be ready before the
     * activity is injected.
     */
    @Override
    public void injectMembers(PracticeMouthActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
