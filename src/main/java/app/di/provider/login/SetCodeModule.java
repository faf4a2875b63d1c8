/*
 * Dagger module that supplies the SetCodeView given to its constructor and binds
 * ContractSetCode.SetCodeModel to an injected SetCodePresenter2.
 */
package app.di.provider.login;

import login.presenter.SetCodePresenter2;

import com.daldavan.offer.mvp.contract.login.ContractSetCode;

import dagger.Module;
import dagger.Provides;

@Module
public class SetCodeModule {
    public ContractSetCode.SetCodeView view;

    public SetCodeModule(ContractSetCode.SetCodeView view) {
        this.view = view;
    }

    @Provides
    public ContractSetCode.SetCodeView getView() {
        return this.view;
    }

    /**
     * The SetCodePresenter2 is returned unchanged as the interface type.
     */
    @Provides
    public ContractSetCode.SetCodeModel providePresenter(SetCodePresenter2 pwordLoginPresenter) {
        return pwordLoginPresenter;
    }
}
