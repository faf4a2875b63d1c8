/*
 * Supplies HomeModel to Dagger through a shared INSTANCE. get, provideModel and newModel each
 * construct a new HomeModel, so nothing is cached between calls.
 */
package app.mvp.model;

import dagger.internal.Factory;

public final class HomeModelFactory implements Factory<HomeModel> {

    public static final HomeModelFactory INSTANCE = new HomeModelFactory();

    public static HomeModelFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public HomeModel get() {
        return provideModel();
    }

    public static HomeModel provideModel() {
        return new HomeModel();
    }

    public static HomeModel newModel() {
        return new HomeModel();
    }
}
