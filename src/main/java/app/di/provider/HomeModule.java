/*
 * Dagger module that supplies the view given to its constructor and binds ContractHome.HomeModel
 * to an injected HomeModel.
 */
package app.di.provider;

import app.mvp.model.HomeModel;

import com.daldavan.offer.mvp.contract.ContractHome;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    public ContractHome.HomeView view;
    public HomeModule(ContractHome.HomeView view){
        this.view=view;
    }
    @Provides
    public ContractHome.HomeView getView(){
        return this.view;
    }
    /**
     * The HomeModel argument comes from the dependency graph and is returned unchanged as the
     * interface type.
     */
    @Provides
    public ContractHome.HomeModel providePresenter(HomeModel newsModel) {
        return newsModel;
    }
}
