/*
 * Exposes a single shared factory through instance and getInstance. Its get, newInstance and
 * createInstance methods each construct a new PracticePresenter2, so every request gets its own
 * presenter.
 */
package practice.presenter;

import dagger.internal.Factory;

public final class PracticePresenterFactory implements Factory<PracticePresenter2> {
    public static final PracticePresenterFactory instance = new PracticePresenterFactory();

    public static PracticePresenterFactory getInstance() {

        return instance;
    }

    public static PracticePresenter2 newInstance() {
        return new PracticePresenter2();
    }
    public static PracticePresenter2 createInstance() {

        return new PracticePresenter2();

    }

    @Override
    public PracticePresenter2 get() {
        return createInstance();
    }
}
