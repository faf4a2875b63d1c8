/*
 * Injects a HomePresenter into a FollowUpFragment. create wraps the given Provider in this
 * injector, and each injectMembers call takes a presenter from it and hands it, with the fragment,
 * to FragmentPresenterInjector.injectPresenter.
 */
package app.injector.home;

import app.mvp.FragmentPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.fragment.home.FollowUpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DI模式注入器
 */
public final class FollowUpFragmentInjector implements MembersInjector<FollowUpFragment> {
    public final Provider<HomePresenter> presenter;

    // 使用构造注入
    public FollowUpFragmentInjector(Provider<HomePresenter> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<FollowUpFragment> create(Provider<HomePresenter> presenter) {
        return new FollowUpFragmentInjector(presenter);
    }


    @Override
    public void injectMembers(FollowUpFragment fragment) {
        // The provider is queried on every injection, so whether fragments share one presenter
        // depends on how the provider is bound.
        FragmentPresenterInjector.injectPresenter(fragment, presenter.get());
    }
}
