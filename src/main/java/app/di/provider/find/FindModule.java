/*
 * Dagger module that supplies the FindView given to its constructor and binds
 * ContractFind.FindModel to an injected FindPresenter2.
 */
package app.di.provider.find;

import find.presenter.FindPresenter2;

import com.daldavan.offer.mvp.contract.find.ContractFind;

import dagger.Module;
import dagger.Provides;

@Module
public class FindModule {

    public ContractFind.FindView view;

    public FindModule(ContractFind.FindView view) {
        this.view = view;
    }

    @Provides
    public ContractFind.FindView getView() {
        return this.view;
    }

    /**
     * The FindPresenter2 is returned unchanged, typed as ContractFind.FindModel.
     */
    @Provides
    public ContractFind.FindModel providePresenter(FindPresenter2 findModel) {
        return findModel;
    }
}
