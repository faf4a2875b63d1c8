package core.app.base.mvp.model;

/**
 * The model side of a contract. BasePresenter.destroy calls destroy() when the screen goes away.
 */
public interface IModel {

    /**
     * 销毁时释放资源
     */
    void destroy();

}
