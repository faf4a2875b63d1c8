/*
 * Gives a CorrectionActivity its PracticePresenter through Dagger's MembersInjector contract. The
 * constructor and create only keep the provider, and a presenter is requested only when
 * injectMembers runs.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorrectionActivityMembersInjector implements MembersInjector<CorrectionActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public CorrectionActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CorrectionActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new CorrectionActivityMembersInjector(presenterProvider);
    }

    /**
     * The presenter is obtained at injection time rather than at construction, so the provider
     * must be able to produce one by the time the activity is injected.
     */
    @Override
    public void injectMembers(CorrectionActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
