/*
 * Injects a HomePresenter, not a practice presenter, into YouDaoWebActivity. The provider is kept
 * at creation, and injectMembers fetches one presenter and passes it to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YouDaoWebActivityMembersInjector implements MembersInjector<YouDaoWebActivity> {
    public final Provider<HomePresenter> homePresenterProvider;

    public YouDaoWebActivityMembersInjector(Provider<HomePresenter> homePresenterProvider) {
        this.homePresenterProvider = homePresenterProvider;
    }

    public static MembersInjector<YouDaoWebActivity> create(Provider<HomePresenter> homePresenterProvider) {
        return new YouDaoWebActivityMembersInjector(homePresenterProvider);
    }

    /**
     * The presenter goes through the same helper the practice activities use, so that helper must
     * accept a HomePresenter as well.
     */
    @Override
    public void injectMembers(YouDaoWebActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, homePresenterProvider.get());
    }
}
