/*
 * Wires an ArticleFragment to a PracticePresenter. The Provider given to create or the constructor
 * is held, and injectMembers pulls a presenter from it and forwards both to
 * FragmentPresenterInjector.injectPresenter.
 */
package app.injector.practice;

import app.mvp.FragmentPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.ArticleFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DI模式注入器
 */
public final class ArticleFragmentInjector implements MembersInjector<ArticleFragment> {
    public final Provider<PracticePresenter> presenter;

    // 使用构造注入
    public ArticleFragmentInjector(Provider<PracticePresenter> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<ArticleFragment> create(Provider<PracticePresenter> presenter) {
        return new ArticleFragmentInjector(presenter);
    }


    @Override
    public void injectMembers(ArticleFragment fragment) {
        // get() is called here rather than in the constructor, so the presenter is resolved at
        // injection time.
        FragmentPresenterInjector.injectPresenter(fragment, presenter.get());
    }
}
