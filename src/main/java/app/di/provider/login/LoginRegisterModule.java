/*
 * Dagger module that supplies the LoginRegisterView given to its constructor and binds
 * ContractLoginRegister.LoginRegisterModel to an injected LoginRegisterPresenter2.
 */
package app.di.provider.login;

import login.presenter.LoginRegisterPresenter2;

import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginRegisterModule {
    /**
     * Assigned by the constructor; getView hands it out without a null check, and the null check
     * happens in LoginRegisterViewFactory.
     */
    public ContractLoginRegister.LoginRegisterView view;

    public LoginRegisterModule(ContractLoginRegister.LoginRegisterView view) {
        this.view = view;
    }

    @Provides
    public ContractLoginRegister.LoginRegisterView getView() {
        return this.view;
    }

    @Provides
    public ContractLoginRegister.LoginRegisterModel providePresenter(LoginRegisterPresenter2 loginPresenter) {
        return loginPresenter;
    }
}
