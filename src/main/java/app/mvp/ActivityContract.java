package app.mvp;

import androidx.annotation.LayoutRes;

/**
 * Activity页面的基本方法
 */
public interface ActivityContract {

    /**
     * 返回页面layoutId
     */
    @LayoutRes
    int getLayoutId();
    /**
     * 初始化视图
     */
    void initView();

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();

}
