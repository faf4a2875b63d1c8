/*
 * Gives Dagger a singleton factory for MyModel. get delegates to provideModel, and both
 * provideModel and newModel return a new MyModel on every call.
 */
package app.mvp.model;

import dagger.internal.Factory;

public final class MyModelFactory implements Factory<MyModel> {
    public static final MyModelFactory INSTANCE = new MyModelFactory();

    public static MyModelFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public MyModel get() {
        return provideModel();
    }

    public static MyModel provideModel() {
        return new MyModel();
    }

    public static MyModel newModel() {
        return new MyModel();
    }
}
