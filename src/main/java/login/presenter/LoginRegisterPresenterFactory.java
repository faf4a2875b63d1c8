/*
 * Exposes one shared factory through instance and getInstance. Its get, newInstance and
 * createInstance methods each construct a new LoginRegisterPresenter2 with the empty constructor,
 * so no presenter object is ever handed out twice.
 */
package login.presenter;

import dagger.internal.Factory;

public final class LoginRegisterPresenterFactory implements Factory<LoginRegisterPresenter2> {
    public static final LoginRegisterPresenterFactory instance = new LoginRegisterPresenterFactory();

    public static LoginRegisterPresenterFactory getInstance() {

        return instance;
    }

    public static LoginRegisterPresenter2 newInstance() {
        return new LoginRegisterPresenter2();
    }
    public static LoginRegisterPresenter2 createInstance() {
        return new LoginRegisterPresenter2();
    }

    @Override
    public LoginRegisterPresenter2 get() {
        return createInstance();
    }
}
