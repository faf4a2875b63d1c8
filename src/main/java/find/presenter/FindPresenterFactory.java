/*
 * Supplies FindPresenter2 objects for Dagger. One shared factory is exposed through instance and
 * getInstance, while newInstance, createInstance and get each build a fresh presenter, so get
 * never reuses one.
 */
package find.presenter;

import dagger.internal.Factory;

public final class FindPresenterFactory implements Factory<FindPresenter2> {
    public static final FindPresenterFactory instance = new FindPresenterFactory();

    public static FindPresenterFactory getInstance() {

        return instance;
    }

    public static FindPresenter2 newInstance() {
        return new FindPresenter2();
    }
    public static FindPresenter2 createInstance() {
        return new FindPresenter2();
    }

    @Override
    public FindPresenter2 get() {
        return createInstance();
    }
}
