/*
 * Injects a PracticePresenter into an Article2Fragment. On each injectMembers call it takes a
 * presenter from the stored Provider and delegates to FragmentPresenterInjector.injectPresenter;
 * create is the static factory for the injector.
 */
package app.injector.practice;

import app.mvp.FragmentPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.Article2Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DI模式注入器
 */
public final class Article2FragmentInjector implements MembersInjector<Article2Fragment> {
    public final Provider<PracticePresenter> presenter;

    // 使用构造注入
    public Article2FragmentInjector(Provider<PracticePresenter> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<Article2Fragment> create(Provider<PracticePresenter> presenter) {
        // The return type is the dagger interface, so callers see only injectMembers.
        return new Article2FragmentInjector(presenter);
    }


    @Override
    public void injectMembers(Article2Fragment fragment) {
        FragmentPresenterInjector.injectPresenter(fragment, presenter.get());
    }
}
