/*
 * Gives StudyWordActivity a HomePresenter through the MembersInjector contract: the Provider is
 * stored at construction and resolved only inside injectMembers, which delegates to
 * ActivityPresenterInjector.injectPresenter.
 */
package app.injection.home;

import app.mvp.ActivityPresenterInjector;

import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.home.StudyWordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyWordActivityMembersInjector
    implements MembersInjector<StudyWordActivity> {
  public final Provider<HomePresenter> presenterProvider;

  public StudyWordActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudyWordActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new StudyWordActivityMembersInjector(presenterProvider);
  }

  /**
   * One provider lookup per call, made after the activity instance exists.
   */
  @Override
  public void injectMembers(StudyWordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
