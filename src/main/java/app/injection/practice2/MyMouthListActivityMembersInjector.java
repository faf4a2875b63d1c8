/*
 * Injects the PracticePresenter into MyMouthListActivity. The create factory keeps a provider, and
 * each injectMembers call obtains a presenter and hands it, with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.MyMouthListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMouthListActivityMembersInjector implements MembersInjector<MyMouthListActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public MyMouthListActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyMouthListActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new MyMouthListActivityMembersInjector(presenterProvider);
    }

    /**
     * Each call asks the provider again; whether the same presenter comes back depends on how the
     * provider is bound.
     */
    @Override
    public void injectMembers(MyMouthListActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
