/*
 * Shows a course's web page in a WebView and lets the user enroll or, once enrolled, open a
 * follow-up page. The launching Intent supplies the course id, an enrollment flag and an optional
 * category. A non-null category switches every page address and presenter call from the
 * gkk/addPublicCourse2 pair to the xly/addTrainCourse2 pair. The nested web clients drive a thin
 * progress bar, re-enable images after each page finishes, and turn links carrying "type=copy"
 * into a clipboard copy followed by an attempt to open another app. A successful
 * showPublicCourseUpdate result sets the shared sign field to "1", so the next button press loads
 * the follow-up page instead of enrolling again.
 */
package com.daldavan.offer.mvp.view.activity.course;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.course.di.DaggerCourseComponent;
import app.course.view.CourseViewHelper;
import app.di.provider.course.CourseModule;
import app.net.ApiConfig;
import app.support.SignUpDialog;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;

/**
 * @PackageName:com.daldavan.offer.mvp.view.activity.course
 * @ClassName:EnlistCourseActivity
 * @TODO:报名课程与公开课页面
 */
public class EnlistCourseActivity extends BaseActivity<CoursePresenter> implements ContractCourse.CourseView, View.OnClickListener {

    /**
     * Enrollment button. Its label follows sign: "0" gives the enroll text and any other value
     * gives the contact text.
     */
    public TextView button;
    public WebView webView;
    public ImageView backView;
    /**
     * Set to "0" when the extra is absent. "1" marks the course as already joined, and is also set
     * after a successful enrollment.
     */
    public String sign;//登录标识
    public String courseId;//课程id
    /**
     * Only whether this is null matters: any non-null value selects the xly pages and the
     * train-course presenter call.
     */
    public String type;//课程类别
    /**
     * Hidden once the follow-up page is requested; this class never makes it visible again.
     */
    public RelativeLayout bottomLayout;//报名按钮所在布局

    //进度条
    public ProgressView progressView;

    /**
     * Builds a full-width red ProgressView, 6 pixels high, and adds it as a child of the WebView,
     * so webView must already be bound when this runs.
     */
    private void initProgressBar() {
        progressView = new ProgressView(this);
        progressView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        progressView.setDefaultColor(Color.RED);
        //将progressView追加到webView上
        webView.addView(progressView);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_enlist_course;
    }

    /**
     *@TODO:初始化报名布局方法
     */
    @Override
    public void initView() {
        // All three extras are read first because the button label and the page address below
        // depend on them. A missing id is concatenated into the URL as the text "null".
        Intent launchIntent = getIntent();
        //获取课程id
        courseId=launchIntent.getStringExtra("id");
        //获取登录标识
        sign=launchIntent.getStringExtra("Sign");
        //获取课程类别
        type=launchIntent.getStringExtra("type");
        //报名按钮
        button = findViewById(R.id.but);
        //网页布局
        webView = findViewById(R.id.web);
        //返回按钮
        backView = findViewById(R.id.back);
        //页面加载完成前阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(true);
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set before initWebView runs, so the getMixedContentMode call there reads this value
            // back and keeps it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //初始化webView
        initWebView();
        //判空
        if (sign == null) {
            // A missing flag counts as not enrolled, which also keeps the sign.equals calls here
            // and in onClick from throwing.
            sign = "0";
        }
        //根据登录标识设置不同状态
        if (sign.equals("0")) {
            button.setText("立即报名");
        } else {
            button.setText("联系助教");
        }

        // The log always shows the gkk address, whichever page the branch below loads.
        Log.e("====",  "initView: " + ApiConfig.baseUrl() + "index/index/gkk?kc_id=" + courseId);
        if (type!=null){
            // The first page depends on type: non-null picks xly, otherwise gkk. For example, id
            // 42 with no type loads baseUrl + "index/index/gkk?kc_id=42".
            webView.loadUrl(ApiConfig.baseUrl() + "index/index/xly?kc_id=" + courseId);
        }else{
            webView.loadUrl(ApiConfig.baseUrl() + "index/index/gkk?kc_id=" + courseId);
        }

        //按钮点击事件
        button.setOnClickListener(this);
        // Both views call onClick, which tells them apart by view id.
        backView.setOnClickListener(this);
        //获取隐藏布局
        bottomLayout = findViewById(R.id.ll1);
    }


    /**
     *@TODO:注入Presenter
     */
    @Override
    public void initListener() {
        // Dagger fills the presenter field here; onClick uses it to submit an enrollment.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    /**
     * Nothing to fetch here; the first page request already starts in initView.
     */
    @Override
    public void initData() {

    }

    /**
     *@TODO:按钮点击事件方法，点击返回关闭页面；已报名时打开报名网页，否则提交报名
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button and the back key both finish with RESULT_CANCELED and an "mes"
                // extra of "aa", so the caller gets the same result either way.
                Intent intent = new Intent();
                intent.putExtra("mes", "aa");
                setResult(RESULT_CANCELED, intent);
                finish();
                break;


            case R.id.but:
                //未登录则直接跳转到登陆界面
                if (SPStaticUtils.getString("tk").equals("")) {
                    startPage(LoginActivity.class, LoginActivity.class);

                    startTargetActivity();
                } else {//否则显示报名界面
                    // Only the exact value "1" opens the follow-up page. "0" or any other value
                    // submits an enrollment through the presenter, using the stored "u" value and
                    // the course id.
                    if (sign.equals("1")) {
                        //隐藏报名按钮
                        bottomLayout.setVisibility(View.GONE);
                        //立即报名网页
                        if (type!=null){
                            // The follow-up addresses add a 2 to the same page names, again chosen
                            // by whether type is null.
                            webView.loadUrl(ApiConfig.baseUrl() + "index/index/xly2?kc_id=" + courseId);
                        }else {
                            webView.loadUrl(ApiConfig.baseUrl() + "index/index/gkk2?kc_id=" + courseId);
                        }
                    } else {
                        if (type!=null){
                            presenter.addTrainCourse2(SPStaticUtils.getString("u"), courseId);
                        }else{
                            presenter.addPublicCourse2(SPStaticUtils.getString("u"), courseId);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces JavaScript alerts with a native dialog and feeds page-load progress into the
     * progress bar.
     */
    private class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The dialog can't be cancelled, so the only way out is ok, which confirms the
            // JsResult and lets the page script continue. Returning true tells the WebView the
            // alert was handled here.
            new AlertDialog.Builder(EnlistCourseActivity.this).setTitle(R.string.app_name).
                    setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    result.confirm();
                }
            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //设置进度条
            getProgressView(EnlistCourseActivity.this).setProgress(newProgress);
            // At 100 the base activity's loading indicator is hidden; lower values only move the
            // bar.
            if (newProgress == 100) {
                hideLoading();
            }
        }
    }

    /**
     * Unblocks images once a page finishes, cancels loads that hit certificate errors, and decides
     * which links stay in this WebView.
     */
    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Undoes the network-image block set in initView, so images are fetched only after the
            // rest of the page has finished.
            getWebView(EnlistCourseActivity.this).getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

            // cancel() stops the load that raised the certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A copy link copies the text after the first "wx=" marker. For example,
            // "...?type=copy&wx=abc" copies "abc". With no marker nothing is copied, and the link
            // is consumed either way.
            if (url.contains("type=copy")) {
                String[] arrString = url.split("wx=");
                if (arrString.length > 1) {

                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String wx = arrString[1];
                    clip.setText(wx);
                    // Reading the clipboard back confirms the copy before the launcher activity of
                    // the named package is started. If that activity isn't found, a toast reports
                    // it instead of the app crashing.
                    if (clip.getText().toString().equals(wx)) {
                        showToast("复制成功");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName componentName = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(componentName);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast("未安装微信");
                        }
                    } else {
                        showToast("复制失败");
                    }
                }
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Plain web links are reloaded in this same WebView rather than handed to a
                // browser.
                view.loadUrl(url);

                return true;
            }
            // Returning false leaves any other scheme to the WebView's default handling.
            return false;
        }
    }

    /***
     * 回退键：返回结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets the same result as the back button and finishes, then still passes the event on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("mes", "aa");
            setResult(RESULT_CANCELED, intent);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *@TODO:activity释放
     */
    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass tears down the activity.
        webView.destroy();
        super.onDestroy();
    }

    /**
     *@TODO:初始化webView
     */
    private void initWebView(){
        //设置进度条
        initProgressBar();
        // Called from initView after the mixed-content mode is set and before any URL is loaded,
        // so every page load uses these settings and clients.
        WebSettings settings = webView.getSettings();
        //启用javaScript函数
        settings.setJavaScriptEnabled(true);
        //允许javaScript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置放大缩小
        settings.setSupportZoom(true);
        //隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        //允许访问内容
        settings.setAllowContentAccess(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //禁止打开多窗口
        settings.setSupportMultipleWindows(false);
        //保持当前混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes back the mode already in place, which is MIXED_CONTENT_ALWAYS_ALLOW from
            // initView.
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        //启用缓存
        settings.setAppCacheEnabled(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        //启用地理定位
        settings.setGeolocationEnabled(true);
        //设置自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置缓存存储空间最大值
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //插件按需加载
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //禁用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Installs the nested clients, whose names shadow the android.webkit classes they extend.
        webView.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient处理页面请求和通知
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {
        // Only code 200 counts as success. Any other code shows the server message and leaves sign
        // and the label unchanged.
        if (publicCouresEntity.getCode() == 200) {
            showToast("报名成功");
            // Setting sign to "1" makes the next button press load the follow-up page instead of
            // enrolling again.
            sign = "1";
            button.setText("联系助教");
            //提示框
            final SignUpDialog dialog = new SignUpDialog(this);
            // Both the cancel and the image taps restore the window alpha lowered by dimWindow
            // before closing the dialog.
            dialog.setNoButton(null, new SignUpDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    restoreWindowAlpha();
                    dialog.dismiss();
                }
            });
            dialog.setImageClickListener(new SignUpDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    restoreWindowAlpha();
                    dialog.dismiss();

                }
            });
            dialog.setYesButton(null, new SignUpDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Copies the stored "wx_number" value. Once the clipboard reads it back, it
                    // starts the same external app as the copy links in shouldOverrideUrlLoading.
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String wx = SPStaticUtils.getString("wx_number");
                    clip.setText(wx);
                    if (clip.getText().toString().equals(wx)) {
                        showToast("复制成功");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName componentName = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(componentName);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast("未安装微信");
                        }
                    } else {
                        showToast("复制失败");
                    }
                }
            });
            // The window is dimmed before the dialog appears; the cancel and image listeners undo
            // this.
            dimWindow();
            dialog.show();
        } else {
            showToast(publicCouresEntity.getMsg());
        }
    }

    /**
     * This and the remaining CourseView callbacks are passed to CourseViewHelper without local
     * handling.
     */
    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        CourseViewHelper.showAllCourse(this, allCourseEntity);
    }

    @Override
    public void showHot(GetHotEntity getHotEntity) {
        CourseViewHelper.showGetHot(this, getHotEntity);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity lockVideoCourseEntity) {
        CourseViewHelper.showLockVideoCourse(this, lockVideoCourseEntity);
    }

    @Override
    public void showMyCourse(MyCourseEntity myCourseEntity) {
        CourseViewHelper.showMyCourse(this, myCourseEntity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 trainCouresEntity2) {
        CourseViewHelper.showTrainCoures2(this, trainCouresEntity2);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
    }

    @Override
    public void showVideoAll(VideoAllEntity videoAllEntity) {
        CourseViewHelper.showVideoAll(this, videoAllEntity);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        CourseViewHelper.showVideo(this, videoEntity);
    }

    @Override
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        CourseViewHelper.showWatchLive(this, watchLiveEntity);
    }



    /**
     * Static accessors the inner web clients use to reach the given activity's progress bar and
     * WebView.
     */
    public static ProgressView getProgressView(EnlistCourseActivity activity) {
        return activity.progressView;
    }

    public static WebView getWebView(EnlistCourseActivity activity) {
        return activity.webView;
    }
}
