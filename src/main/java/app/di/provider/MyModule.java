/*
 * Dagger module that supplies the view given to its constructor and binds ContractMy.MyModel to an
 * injected MyModel.
 */
package app.di.provider;

import app.mvp.model.MyModel;

import com.daldavan.offer.mvp.contract.ContractMy;

import dagger.Module;
import dagger.Provides;

@Module
public class MyModule {
    public ContractMy.MyView view;
    public MyModule(ContractMy.MyView view){
        this.view=view;
    }
    @Provides
    public ContractMy.MyView getView(){
        return this.view;
    }
    /**
     * Returns the injected MyModel unchanged under the interface type.
     */
    @Provides
    public ContractMy.MyModel providePresenter(MyModel myModel) {
        return myModel;
    }
}
