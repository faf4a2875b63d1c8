package app.mvp;

import android.app.Activity;

/**
 * 页面跳转与提示
 */
public interface Navigator {
     /**
      * 页面跳转
      * @param currentActivity 当前页面
      * @param clazz 需要打开的页面
      */
    void startPage(Class<? extends Activity> currentActivity, Class<? extends Activity> clazz);

    /**
     * Asks for the login page: sends the login broadcast that MainActivity receives.
     */
    void requestLogin();

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示吐司
     * @param msg 提示内容
     */
    void showToast(String msg);
}
