/*
 * Shows a web page in a WebView, loaded from the address stored under jp_url, with a thin progress
 * bar drawn across its top. initView blocks network images and allows mixed content before
 * initWebView applies the remaining settings and installs two clients. The chrome client shows
 * JavaScript alerts as dialogs and drives the progress bar. The view client unblocks images when a
 * page finishes, cancels loads on certificate errors and decides which links to take over; a link
 * containing type=copy copies the stored jp_num value to the clipboard and, when the copy reads
 * back correctly, opens another app's launcher screen. Each show callback hands its result to
 * CourseViewHelper with this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.course;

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
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.course.view.CourseViewHelper;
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
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;

/**
 * 请求结果处理 关于控件的初始化
 * 加载数据
 */
public class CourseVipFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    /**
     * initData loads the page into this view, so initView must have set it first.
     */
    public WebView webView;
    public ProgressView progressBar;

    /**
     * The bar is added as a child of the WebView, full width and six pixels tall, so it overlays
     * the top of the page; onProgressChanged feeds it the 0 to 100 load progress.
     */
    private void initProgressBar() {
        progressBar = new ProgressView(getActivity());
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        progressBar.setDefaultColor(Color.RED);
        webView.addView(progressBar);
    }

    private void initWebView() {
        //设置进度条
        initProgressBar();
        WebSettings webSettings = webView.getSettings();
        //允许js使用
        webSettings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        //支持屏幕缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        //允许访问内容提供者
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // Reads the current mode and writes it back unchanged, so the MIXED_CONTENT_ALWAYS_ALLOW
        // set in initView before this method runs stays in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mode = webSettings.getMixedContentMode();
            webSettings.setMixedContentMode(mode);
        }
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // HTML5的地理位置服务，设置为true，启用地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不使用缓存,只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access is on, but pages loaded from file URLs may not reach other file URLs or
        // other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts appear as a native dialog titled with the app name; returning true tells
                // the WebView the alert is handled here, and the page's script waits until
                // result.confirm is called.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm();
                            }
                        });
                // The dialog has no cancel path, so it closes only through the OK button, which
                // calls confirm and lets the page's script go on.
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, so pages opened later also show their images.
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load rather than continuing it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("====", "shouldOverrideUrlLoading: " + url);
                // Links are checked in order: first the copy action, then the skipped address,
                // then the scheme. Returning true means the WebView does not load the URL itself.
                if (url.contains("type=copy")) {
                    ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    String wechatNumber = SPStaticUtils.getString("jp_num");
                    manager.setText(wechatNumber);
                    // Reading the clipboard back confirms the copy; only a match shows the success
                    // toast and goes on to open the other app.
                    if (manager.getText().toString().equals(wechatNumber)) {
                        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();

                        // An explicit launcher intent for that app's main screen;
                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task, and the
                        // ActivityNotFoundException raised when the app is not installed is caught
                        // and reported with a toast.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), "未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // Any link containing this substring is swallowed: true is returned and nothing is
                // loaded.
                if (url.contains("youdao")) {
                    return true;
                }
                // 否则不拦截
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // http and https links are loaded into this same WebView and consumed; any
                    // other scheme returns false, which leaves the URL to the WebView's own
                    // handling.
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_vip;
    }

    @Override
    public void initData() {
        // Loaded when the page is first shown: the address is stored by the home tab's edition
        // request, which has not come back yet when this view is built at the app's start.
        webView.loadUrl(SPStaticUtils.getString("jp_url"));
        Log.e("====", "initView66: " + SPStaticUtils.getString("jp_url"));
    }

    @Override
    public void initView() {
        webView = findViewInRoot(R.id.web);
        // Network images stay off until the page finishes, when onPageFinished turns them back on,
        // so text lays out first.
        webView.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP resources; this is set before initWebView, which keeps
            // whatever mode it finds.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        initWebView();
    }


    /**
     * 注入依赖
     */
    @Override
    public void initListener() {
        // Builds the course component around a CourseModule that wraps this fragment as the view,
        // then injects into this fragment.
        DaggerCourseComponent
                .builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);


    }


    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        // This and every callback below only pass the result and this fragment to
        // CourseViewHelper.
        CourseViewHelper.showAllCourse(this, allCourseEntity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.hidePublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this, entity);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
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
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        CourseViewHelper.showWatchLive(this, watchLiveEntity);
    }

    @Override
    public void showHot(GetHotEntity getHotEntity) {
        CourseViewHelper.showGetHot(this, getHotEntity);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        CourseViewHelper.showVideo(this, videoEntity);
    }

    @Override
    public void showVideoAll(VideoAllEntity videoAllEntity) {
        CourseViewHelper.showVideoAll(this, videoAllEntity);
    }
}
