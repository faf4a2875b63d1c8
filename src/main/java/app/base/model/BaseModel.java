package app.base.model;

import core.app.base.mvp.model.IModel;

/**
 * Base of the models. They hold no resources of their own, so there is nothing to release.
 */
public class BaseModel implements IModel {

    @Override
    public void destroy() {
    }

}
