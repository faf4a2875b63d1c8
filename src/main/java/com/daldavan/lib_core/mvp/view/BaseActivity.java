/*
 * Base screen for the MVP layer: onCreate sets the layout from getLayoutId, prepares a
 * LoadingDialog, runs the initListener, initView and initData hooks in that order, locks the
 * current orientation and starts the share and push helpers. As the Navigator, it gives
 * presenters' observers showLoading, hideLoading, showToast and requestLogin. Navigation takes two
 * calls: startPage only picks an Intent into jumpIntent, and startTargetActivity launches it. A
 * touch outside a focused EditText clears its focus and hides the keyboard, and the two share
 * methods show a bottom popup over a dimmed window.
 */
package com.daldavan.lib_core.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.ActivityContract;
import app.net.ApiConfig;
import app.mvp.Navigator;
import app.share.LoadingDialog;
import app.base.core.util.ShareHelper;
import app.share.ShareImageBuilder;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.R;
import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements Navigator, ActivityContract {

    /**
     * Created in onCreate or lazily by showLoading; hideLoading calls dismiss on it without a null
     * check, so it relies on one of those having run.
     */
    public LoadingDialog loadingDialog;

    /**
     * Injected; onDestroy forwards to its destroy when it is non-null.
     */
    @Inject
    public P presenter;

    /**
     * Root view that findView searches; setHand must run before findView, which dereferences it.
     */
    public View hand;

    /**
     * Each share call replaces this with a new popup, and the listeners look it up through
     * getSharePopup at event time, so they act on whichever popup is current.
     */
    public PopupWindow sharePopup;

    /**
     * Written only by startPage and read only by startTargetActivity; it keeps the last choice
     * until startPage runs again.
     */
    public Intent jumpIntent;

    /**
     * Static accessor the popup listeners use to reach the current field value from their
     * anonymous classes.
     */
    public static PopupWindow getSharePopup(BaseActivity obj) {
        return obj.sharePopup;
    }

    /**
     * Any string containing "http" anywhere is returned as is. Others get the API base URL,
     * so "a/b.png" becomes the prefix followed by "a/b.png". A null argument throws
     * NullPointerException.
     */
    public String buildUrl(String s) {

        if (s.contains("http")) {
            return s;
        } else {
            return ApiConfig.baseUrl() + s;
        }

    }

    /**
     * On ACTION_DOWN, a focused EditText loses focus and the keyboard is hidden when the touch
     * falls outside it, then normal dispatch runs, so the touch still reaches its target. Other
     * actions go to the window first and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is a non-null EditText here, because shouldHideKeyboard returns true only
                    // in that case.
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Sends an ordered broadcast with this action and a null receiver permission, so any receiver
     * registered for the action can get it; nothing in this class acts on it.
     */
    @Override
    public void requestLogin() {
        Intent intent = new Intent("android.beiqin.offer.login");
        this.sendOrderedBroadcast(intent, null);
    }

    /**
     * Undoes dimWindow; the share popups call it when they close.
     */
    public void restoreWindowAlpha() {
        WindowManager.LayoutParams lpA = getWindow().getAttributes();
        lpA.alpha = 1f;
        getWindow().setAttributes(lpA);
    }

    /**
     * Sets the window alpha to 0.4 so the whole activity fades behind a share popup; it stays
     * dimmed until restoreWindowAlpha.
     */
    public void dimWindow() {
        WindowManager.LayoutParams lpA = getWindow().getAttributes();
        lpA.alpha = 0.4f;
        getWindow().setAttributes(lpA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes on to UMShareAPI after the default handling, so the share SDK also
        // receives every result this activity gets.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the init hooks so they can look up views in it.
        setContentView(getLayoutId());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        initListener();
        initView();
        initData();

        // 回到横竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Locks the orientation the screen is in right now: a landscape start stays landscape,
            // and any other reading locks portrait.
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ShareHelper.init(this);
        ShareHelper.setup(this);

        // SDK初始化
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter may be null when nothing injected it, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
        // The dialog is dismissed here, so its window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Launches whatever startPage last chose; call startPage first, since jumpIntent is null until
     * then.
     */
    public void startTargetActivity() {
        startActivity(jumpIntent);
    }

    public void setHand(View view) {
        hand = view;
    }

    /**
     * API levels 12 to 18 hide the navigation and status bars; 19 and up add IMMERSIVE_STICKY so
     * the bars come back only briefly on a swipe; 11 and below are left unchanged. For example,
     * API 16 takes the first branch.
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only records the Intent; nothing starts until startTargetActivity. With loginClass set and
     * an empty stored tk, the login class is chosen; a non-empty tk or a null loginClass chooses
     * targetClass.
     */
    @Override
    public void startPage(Class<? extends Activity> targetClass, @Nullable Class<? extends Activity> loginClass) {

        // 无需登录页时直接跳到目标页面
        if (loginClass == null) {
            jumpIntent = new Intent(this, targetClass);
        } else {
            // 未登录跳到登录页,否则跳到目标页面
            if (SPStaticUtils.getString("tk").equals("")) {
                jumpIntent = new Intent(this, loginClass);
            } else {
                jumpIntent = new Intent(this, targetClass);
            }
        }
    }

    /**
     * This method's P is its own type variable, shadowing the class's presenter P; the result is
     * cast to whatever the call site expects, so a wrong type fails with ClassCastException there.
     */
    public <P extends View> P findView(@IdRes int resid) {
        return hand.findViewById(resid);
    }

    /**
     * Returns true only for a non-null EditText touched outside its screen rectangle, and in that
     * case also clears its focus. Bounds use strict inequalities, so the edges count as outside:
     * an EditText at left 100 with width 200 has right 300, and a raw x of 300 clears focus and
     * returns true.
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            Log.v("===", "pViewID = " + v.getId());
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            boolean isInEidt = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;
            if (isInEidt) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when the class resolves to no activity. Otherwise it asks for up to 10 running
     * tasks and returns true only if some task's base activity is that component; an activity that
     * sits above another base does not count.
     */
    public boolean isActivityRunning(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
            int numActivities = taskInfoList.get(0).numActivities;
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break; // 说明activity已启动
                }
            }
        }
        return flag;
    }

    /**
     * The popup is built anew on each call, so the buttons share this call's url, title,
     * description and resourceId. showSharePopupWithBitmap shares the same sharePopup field and
     * also builds a new popup on each call.
     */
    public void showSharePopup(final Context context, View origin, final String shareUrl, final String title,
                               final String description, final int resourceId) {
        // Dimming comes first; the click listener and the tap-above interceptor each call
        // restoreWindowAlpha when they close the popup.
        dimWindow();
        // A popup from an earlier call holds that call's values in its buttons: build a new one.
        sharePopup = null;
        if (sharePopup == null) {
            sharePopup = new PopupWindow(context);
            sharePopup.setAnimationStyle(R.style.pop_animation);
            sharePopup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
            // One listener serves all six buttons. wx, pyq and wb each share a web page built from
            // this call's url, title, description and resourceId thumbnail; back, qq and kj match
            // no branch, so for them, as for the others, the click closes the popup current at
            // click time and restores the window.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.wx) {
                        Log.e("====", "onClick: wx");
                        UMImage thumb = new UMImage(BaseActivity.this, resourceId);

                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(title);//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(description);//描述

                        new ShareAction(BaseActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .share();
                    } else if (id == R.id.pyq) {
                        Log.e("====", "onClick: wx");
                        UMImage image = new UMImage(BaseActivity.this, resourceId);

                        UMWeb web2 = new UMWeb(shareUrl);
                        web2.setTitle(title);//标题
                        web2.setThumb(image);  //缩略图
                        web2.setDescription(description);//描述

                        // This branch sends the same kind of web page to
                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                        new ShareAction(BaseActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web2)
                                .share();
                    } else if (id == R.id.wb) {
                        Log.e("====", "onClick: wx");
                        UMImage image2 = new UMImage(BaseActivity.this, resourceId);

                        UMWeb web3 = new UMWeb(shareUrl);
                        web3.setTitle(title);//标题
                        web3.setThumb(image2);  //缩略图
                        web3.setDescription(description);//描述

                        new ShareAction(BaseActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web3)
                                .share();
                    }
                    (BaseActivity.getSharePopup(BaseActivity.this)).dismiss();
                    restoreWindowAlpha();
                }
            };
            view.findViewById(R.id.back).setOnClickListener(click);
            view.findViewById(R.id.wx).setOnClickListener(click);
            view.findViewById(R.id.pyq).setOnClickListener(click);
            view.findViewById(R.id.qq).setOnClickListener(click);
            view.findViewById(R.id.kj).setOnClickListener(click);
            view.findViewById(R.id.wb).setOnClickListener(click);

            // 设置弹出窗体的View
            sharePopup.setContentView(view);
            // 设置弹出窗体的高
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的宽
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setOutsideTouchable(true);
            // Returning false for a y at or above 0 lets the popup handle touches on itself. A
            // negative y, a touch above the popup's top edge, restores the window and dismisses
            // the popup if it shows, and is consumed either way.
            sharePopup.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // y坐标不小于0的Touch事件不予拦截
                    // 点到弹窗上方时关闭弹窗并拦截事件
                    if (event.getY() >= 0) {

                        return false;
                    }
                    if ((BaseActivity.getSharePopup(BaseActivity.this)).isShowing()) {
                        restoreWindowAlpha();
                        (BaseActivity.getSharePopup(BaseActivity.this)).dismiss();
                    }
                    return true;
                }
            });

            // origin only supplies the window; the popup sits at the bottom centre of that window
            // with no offset, spanning its full width.
            sharePopup.showAtLocation(origin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {

            sharePopup.showAtLocation(origin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Same popup, layout, dimming and dismissal as showSharePopup, but only wx and pyq share
     * anything: each builds a ShareImageBuilder from this call's avatar, QR code and text strings
     * and shares the Bitmap it delivers as an image. The popup is dismissed as soon as load
     * returns, whether or not onBitmap has run by then.
     */
    public void showSharePopupWithBitmap(final Context context, View origin, final String avatar,
                                         final String qrCodeUrl, final String qrCodeDescription,
                                         final String shareDescription1, final String shareDescription2,
                                         final String shareDescription3) {
        dimWindow();
        // A popup from an earlier call holds that call's values in its buttons: build a new one.
        sharePopup = null;
        if (sharePopup == null) {
            sharePopup = new PopupWindow(context);
            sharePopup.setAnimationStyle(R.style.pop_animation);
            sharePopup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.wx) {
                        ShareImageBuilder builder = new ShareImageBuilder(BaseActivity.this, avatar,
                                qrCodeUrl, qrCodeDescription, shareDescription1, shareDescription2, shareDescription3);
                        builder.setCallback(new ShareImageBuilder.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap shareImage) {
                                // onBitmap hides the loading dialog, then shares the image with a
                                // single-space text to SHARE_MEDIA.WEIXIN.
                                hideLoading();
                                new ShareAction(BaseActivity.this).withText(" ")
                                        .withMedia(new UMImage(BaseActivity.this, shareImage))
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .share();
                            }
                        });
                        builder.load();
                    } else if (id == R.id.pyq) {
                        ShareImageBuilder builder2 = new ShareImageBuilder(BaseActivity.this, avatar,
                                qrCodeUrl, qrCodeDescription, shareDescription1, shareDescription2, shareDescription3);
                        builder2.setCallback(new ShareImageBuilder.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap shareImage) {
                                // The pyq branch differs only in sending to
                                // SHARE_MEDIA.WEIXIN_FAVORITE.
                                hideLoading();
                                new ShareAction(BaseActivity.this).withText(" ")
                                        .withMedia(new UMImage(BaseActivity.this, shareImage))
                                        .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                                        .share();
                            }
                        });
                        builder2.load();
                    }
                    (BaseActivity.getSharePopup(BaseActivity.this)).dismiss();
                    restoreWindowAlpha();
                }
            };
            view.findViewById(R.id.back).setOnClickListener(click);
            view.findViewById(R.id.wx).setOnClickListener(click);
            view.findViewById(R.id.pyq).setOnClickListener(click);
            view.findViewById(R.id.qq).setOnClickListener(click);
            view.findViewById(R.id.kj).setOnClickListener(click);
            view.findViewById(R.id.wb).setOnClickListener(click);

            // 设置弹出窗体的View
            sharePopup.setContentView(view);
            // 设置弹出窗体的高
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的宽
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // y坐标不小于0的Touch事件不予拦截
                    // 点到弹窗上方时关闭弹窗并拦截事件
                    if (event.getY() >= 0) {

                        return false;
                    }
                    if ((BaseActivity.getSharePopup(BaseActivity.this)).isShowing()) {
                        restoreWindowAlpha();
                        (BaseActivity.getSharePopup(BaseActivity.this)).dismiss();
                    }
                    return true;
                }
            });

            // Anchored the same way as in showSharePopup: bottom centre of origin's window, full
            // width.
            sharePopup.showAtLocation(origin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {

            sharePopup.showAtLocation(origin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
