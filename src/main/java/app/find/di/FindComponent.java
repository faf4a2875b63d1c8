/*
 * Declares a Dagger component over FindModule, with member-injection methods for the find screens.
 * DaggerFindComponent fills each screen with a new FindPresenter.
 */
package app.find.di;

import app.di.provider.find.FindModule;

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

import dagger.Component;

/**
 * FindModule is the only module, so the view and model providers used for every presenter come
 * from it.
 */
@Component(
        modules = {FindModule.class}
)
public interface FindComponent {

    // The overload is picked by the argument's static type; fragments and activities here share
    // the same method name.
    void injectMembers(FindMouthFragment findMouthFragment);

    void injectMembers(FindPartActivity findPartActivity);

    void injectMembers(FindPenFragment findPenFragment);

    void injectMembers(FindPartFragment findPartFragment);

    void injectMembers(FindFragment findFragment);

    void injectMembers(ChoicePlaceActivity choicePlaceActivity);

    void injectMembers(AddMemoryActivity addMemoryActivity);

    void injectMembers(AddMemory2Activity addMemory2Activity);

    void injectMembers(AddPenActivity addPenActivity);

    void injectMembers(AddPenAllActivity addPenAllActivity);
}
