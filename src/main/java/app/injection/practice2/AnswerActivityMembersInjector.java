/*
 * Wires a PracticePresenter into an AnswerActivity. The create factory only stores the provider,
 * and each injectMembers call fetches a presenter and forwards it, along with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.practice2;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.practice.AnswerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerActivityMembersInjector implements MembersInjector<AnswerActivity> {
    public final Provider<PracticePresenter> presenterProvider;

    public AnswerActivityMembersInjector(Provider<PracticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AnswerActivity> create(Provider<PracticePresenter> presenterProvider) {
        return new AnswerActivityMembersInjector(presenterProvider);
    }

    /**
     * The presenter is fetched fresh from the provider on each call, so injecting the same
     * activity twice asks the provider twice.
     */
    @Override
    public void injectMembers(AnswerActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
