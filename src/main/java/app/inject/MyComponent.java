/*
 * Declares the Dagger component for the My section, built from MyModule; DaggerMyComponent gives
 * each target passed to an inject method its own new MyPresenter.
 */
package app.inject;

import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;
import com.daldavan.offer.mvp.view.activity.my.CollectActivity;
import com.daldavan.offer.mvp.view.activity.my.CouponsActivity;
import com.daldavan.offer.mvp.view.activity.my.MyAudioActivity;
import com.daldavan.offer.mvp.view.activity.my.MyPracticeWordActivity;
import com.daldavan.offer.mvp.view.activity.my.PowerActivity;
import com.daldavan.offer.mvp.view.activity.my.SetUpActivity;
import com.daldavan.offer.mvp.view.fragment.MyFragment;

import app.di.provider.MyModule;
import dagger.Component;

/**
 * My组件
 */
@Component(modules = MyModule.class)
public interface MyComponent {

    void inject(MyFragment fragment);

    void inject(SetUpActivity activity);

    void inject(PowerActivity activity);

    /**
     * SetUserActivity sits in the home package but is injected here, so it receives a MyPresenter,
     * not a HomePresenter.
     */
    void inject(SetUserActivity activity);

    void inject(CollectActivity activity);

    void inject(MyAudioActivity activity);

    void inject(CouponsActivity activity);

    void inject(MyPracticeWordActivity activity);
}
