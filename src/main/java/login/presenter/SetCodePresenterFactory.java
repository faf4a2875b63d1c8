/*
 * Holds one shared factory in instance, returned by getInstance. Its get, newInstance and
 * createInstance methods each construct a new SetCodePresenter2, so presenters are never reused.
 */
package login.presenter;

import dagger.internal.Factory;

public final class SetCodePresenterFactory implements Factory<SetCodePresenter2> {
    public static final SetCodePresenterFactory instance = new SetCodePresenterFactory();

    public static SetCodePresenterFactory getInstance() {
        return instance;
    }

    public static SetCodePresenter2 newInstance() {
        return new SetCodePresenter2();
    }

    public static SetCodePresenter2 createInstance() {

        return new SetCodePresenter2();

    }

    @Override
    public SetCodePresenter2 get() {
        return createInstance();
    }
}
