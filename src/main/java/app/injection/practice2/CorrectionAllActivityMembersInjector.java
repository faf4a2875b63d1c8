/*
 * Injects the PracticePresenter used by CorrectionAllActivity. The injector holds a provider, and
 * injectMembers takes a presenter from it and hands the assignment to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorrectionAllActivityMembersInjector implements MembersInjector<CorrectionAllActivity> {
    /**
     * This field is fixed at construction, and create is only a static wrapper around the
     * constructor that returns the MembersInjector type.
     */
    public final Provider<PracticePresenter> presenterProvider;

    public CorrectionAllActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CorrectionAllActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new CorrectionAllActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CorrectionAllActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
