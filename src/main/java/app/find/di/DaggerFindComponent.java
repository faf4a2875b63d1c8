/*
 * Gives each find screen its own FindPresenter, built from the single FindModule in findModule.
 * Here the public injectMembers methods delegate to private inject overloads. Those overloads
 * create a presenter and pass it to the fragment or activity presenter injector. createPresenter()
 * constructs the presenter through FindPresenterFactory, then injectPresenter() sets model and
 * root view again. The model is a FindPresenter2 routed through the module's provider, and the
 * module must be set on the Builder before build().
 */
package app.find.di;

import core.mvp.base.di.injector.BasePresenterInjector;
import app.mvp.ActivityPresenterInjector;
import app.mvp.FragmentPresenterInjector;
import app.di.provider.find.FindModule;
import app.di.provider.find.FindViewFactory;
import app.di.presenter.find.FindPresenterFactory;
import find.presenter.FindPresenter2;

import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemory2Activity;
import com.daldavan.offer.mvp.view.activity.find.AddMemoryActivity;
import com.daldavan.offer.mvp.view.activity.find.AddPenActivity;
import com.daldavan.offer.mvp.view.activity.find.AddPenAllActivity;
import com.daldavan.offer.mvp.view.activity.find.ChoicePlaceActivity;
import com.daldavan.offer.mvp.view.activity.find.FindPartActivity;
import com.daldavan.offer.mvp.view.fragment.FindFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindMouthFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindPartFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindPenFragment;

import dagger.internal.Preconditions;

public final class DaggerFindComponent implements FindComponent {
    /**
     * Assigned once from the Builder and read by every presenter and view lookup. It is non-null
     * when the component came from build().
     */
    public FindModule findModule;

    public DaggerFindComponent(Builder builder) {
        this.setModule(builder);
    }

    /**
     * The usual sequence is builder().setModule(module).build(), after which any injectMembers
     * call may be made.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(FindMouthFragment findMouthFragment) {
        this.inject(findMouthFragment);

    }

    private FindMouthFragment inject(FindMouthFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(FindPartActivity findPartActivity) {
        this.inject(findPartActivity);

    }

    /**
     * Activities go through ActivityPresenterInjector; otherwise the path matches the fragment
     * overloads.
     */
    private FindPartActivity inject(FindPartActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(FindPenFragment findPenFragment) {
        this.inject(findPenFragment);

    }
    private FindPenFragment inject(FindPenFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(FindPartFragment findPartFragment) {
        this.inject(findPartFragment);

    }

    private FindPartFragment inject(FindPartFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(FindFragment findFragment) {
        this.inject(findFragment);
    }

    private FindFragment inject(FindFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(ChoicePlaceActivity choicePlaceActivity) {
        this.inject(choicePlaceActivity);

    }

    private ChoicePlaceActivity inject(ChoicePlaceActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(AddMemoryActivity addMemoryActivity) {
        this.inject(addMemoryActivity);
    }

    private AddMemoryActivity inject(AddMemoryActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    @Override
    public void injectMembers(AddMemory2Activity addMemory2Activity) {

        this.inject(addMemory2Activity);
    }

    private AddMemory2Activity inject(AddMemory2Activity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(AddPenActivity addPenActivity) {

        this.inject(addPenActivity);
    }

    private AddPenActivity inject(AddPenActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void injectMembers(AddPenAllActivity addPenAllActivity) {

        this.inject(addPenAllActivity);
    }

    private AddPenAllActivity inject(AddPenAllActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }


    /**
     * Second pass after construction. createContract() runs again, so the model set here is a new
     * FindPresenter2, separate from the one given to FindPresenterFactory. The view is also fetched
     * from the module a second time.
     */
    private FindPresenter injectPresenter(FindPresenter instance) {
        BasePresenterInjector.injectModel(instance, createContract());

        // The view is the one FindModule provides, not the screen passed to injectMembers.
        BasePresenterInjector.injectRootView(instance, FindViewFactory.proxyProvideView(this.findModule));
        return instance;
    }

    private FindPresenter createPresenter() {
        // Per injection, two FindPresenter2 objects are created and the module's view is requested
        // twice, once for the factory and once in injectPresenter.
        return injectPresenter(FindPresenterFactory.newInstance(createContract(), FindViewFactory.proxyProvideView(this.findModule)));

    }

    /**
     * Each call passes a new FindPresenter2 through the module's provider, so nothing is cached.
     */
    private ContractFind.FindModel createContract() {
        // The provider class is named by its full package because the simple name
        // FindPresenterFactory is taken by the imported presenter factory used in
        // createPresenter().
        return app.di.provider.find.FindPresenterFactory.proxyProvidePresenter(this.findModule, new FindPresenter2());
    }

    private void setModule(Builder builder) {
        // Reads the builder's field through the static accessor. Without a setModule call this
        // would be null, which build() prevents.
        this.findModule = Builder.getFindModule(builder);
    }

    public static final class Builder {
        public FindModule findModule;

        public Builder() {
        }

        public static FindModule getFindModule(Builder builder) {
            return builder.findModule;
        }

        public Builder setModule(FindModule findModule) {
            // A null module makes Preconditions.checkNotNull throw NullPointerException here. So
            // build() can only meet an unset module, never one explicitly set to null.
            this.findModule = Preconditions.checkNotNull(findModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming FindModule if setModule(...) was never called.
         */
        public FindComponent build() {
            if (this.findModule == null) {
                throw new IllegalStateException(FindModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerFindComponent(this);
            }
        }
    }

}
