/*
 * Gives out one shared factory through instance and getInstance. Its get, newInstance and
 * createInstance methods each build a new PwordLoginPresenter2, so every request receives a
 * separate presenter.
 */
package login.presenter;

import dagger.internal.Factory;

public final class PwordLoginPresenterFactory implements Factory<PwordLoginPresenter2> {
    public static final PwordLoginPresenterFactory instance = new PwordLoginPresenterFactory();

    public static PwordLoginPresenterFactory getInstance() {

        return instance;
    }

    public static PwordLoginPresenter2 newInstance() {
        return new PwordLoginPresenter2();
    }
    public static PwordLoginPresenter2 createInstance() {
        return new PwordLoginPresenter2();
    }

    @Override
    public PwordLoginPresenter2 get() {
        return createInstance();
    }
}
