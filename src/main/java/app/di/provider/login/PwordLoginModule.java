/*
 * Dagger module that supplies the PwordLoginView given to its constructor and binds
 * ContractPwordLogin.PwordLoginModel to an injected PwordLoginPresenter2.
 */
package app.di.provider.login;

import login.presenter.PwordLoginPresenter2;

import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;

import dagger.Module;
import dagger.Provides;

@Module
public class PwordLoginModule {
    /**
     * Public and non-final, so getView returns whatever was last assigned, not necessarily the
     * constructor argument.
     */
    public ContractPwordLogin.PwordLoginView view;

    public PwordLoginModule(ContractPwordLogin.PwordLoginView view) {
        this.view = view;
    }

    @Provides
    public ContractPwordLogin.PwordLoginView getView() {
        return this.view;
    }

    @Provides
    public ContractPwordLogin.PwordLoginModel providePresenter(PwordLoginPresenter2 pwordLoginPresenter) {
        return pwordLoginPresenter;
    }
}
