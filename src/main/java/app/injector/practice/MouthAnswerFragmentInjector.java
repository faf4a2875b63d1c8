/*
 * Gives a MouthAnswerFragment its PracticePresenter. The Provider passed to create is kept, and
 * each injectMembers call gets a presenter from it and passes it with the fragment to
 * FragmentPresenterInjector.injectPresenter.
 */
package app.injector.practice;

import app.mvp.FragmentPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.MouthAnswerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DI模式注入器
 */
public final class MouthAnswerFragmentInjector implements MembersInjector<MouthAnswerFragment> {
    public final Provider<PracticePresenter> presenter;

    // 使用构造注入
    public MouthAnswerFragmentInjector(Provider<PracticePresenter> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<MouthAnswerFragment> create(Provider<PracticePresenter> presenter) {
        return new MouthAnswerFragmentInjector(presenter);
    }


    @Override
    public void injectMembers(MouthAnswerFragment fragment) {
        // If the provider's get() throws, the exception leaves injectMembers and injectPresenter
        // is never reached.
        FragmentPresenterInjector.injectPresenter(fragment, presenter.get());
    }
}
