/*
 * Shows a web page inside a WebView, with a title bar, a back button and a button that copies a
 * number to the clipboard and opens an external app. initView reads the url, num, type and title
 * extras, blocks network images, configures the WebView through initWebSettings and then loads
 * url. A custom WebChromeClient turns JavaScript alerts into dialogs and feeds load progress to a
 * thin bar laid over the page. A WebViewClient unblocks images when a page finishes, cancels loads
 * on certificate errors and routes links: share links open a share popup, some links are
 * swallowed, and other http or https links load in this same view.
 */
package com.daldavan.offer.mvc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found in the layout in initView and destroyed in onDestroy; the anonymous clients reach it
     * through getWebView.
     */
    public WebView web;

    /**
     * Built in code by initProgressBar rather than found in the layout, so it is null until
     * initWebSettings has run.
     */
    public ProgressView progressView;
    public ImageView back;
    public TextView but;
    public TextView title;

    /**
     * Copied from the launching Intent in initView; any of them is null when its extra is missing.
     */
    public String url, num, type, pageTitle;

    /**
     * Static accessor the anonymous WebChromeClient uses to reach this activity's progress bar.
     */
    public static ProgressView getProgressView(WebActivity activity) {
        return activity.progressView;
    }

    /**
     * Static accessor the anonymous WebViewClient uses to reach this activity's WebView.
     */
    public static WebView getWebView(WebActivity activity) {
        return activity.web;
    }

    @Override
    public void initView() {
        // The extras are read before the views are set up because the button label, the title text
        // and the button's visibility all depend on them.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        num = intent.getStringExtra("num");
        type = intent.getStringExtra("type");
        pageTitle = intent.getStringExtra("title");
        title = findViewById(R.id.title);
        but = findViewById(R.id.but);
        // String concatenation appends the text null to the label when the num extra is missing.
        but.setText("去微信添加:" + num);
        web = findViewById(R.id.web);
        back = findViewById(R.id.back);
        // Network images stay blocked during the first load and are unblocked in onPageFinished,
        // so images are fetched only after the page has finished loading.
        web.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs before loadUrl so the clients and the progress bar are in place when the first load
        // starts.
        initWebSettings();
        web.loadUrl(url);

        but.setOnClickListener(this);
        back.setOnClickListener(this);
        if (pageTitle != null) {
            title.setText(pageTitle);
        }

        // Any non-null type extra, whatever its value, hides the copy button.
        if (type != null) {
            but.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.but:
                // The number is written to the clipboard and then read back; only when the
                // read-back text equals num is the copy reported as done and the external app
                // launched.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(num);
                if (clipboardManager.getText().toString().equals(num)) {
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                    // Starts the launcher activity of a fixed external package in a new task; if
                    // that package is not installed, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Intent in = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    in.addCategory(Intent.CATEGORY_LAUNCHER);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.setComponent(cn);
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "复制失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        web.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records RESULT_CANCELED with a mes extra for the calling activity before
        // finishing; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("mes", "aa");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both share helpers pass their arguments unchanged to showSharePopup inherited from
     * BaseActivity; shouldOverrideUrlLoading picks between them by the page's title extra.
     */
    public static void shareOral(WebActivity activity, Context context, View view, String url, String title, String text, int id) {
        //分享
        activity.showSharePopup(context, view, url, title, text, id);
    }

    public static void shareDefault(WebActivity activity, Context context, View view, String url, String title, String text, int id) {
        //分享
        activity.showSharePopup(context, view, url, title, text, id);
    }

    private void initWebSettings() {

        // The progress bar is created first because onProgressChanged writes to it as soon as
        // loading starts.
        initProgressBar();

        WebSettings settings = web.getSettings();
        //设置js交互
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        settings.setSupportZoom(true);
        //隐藏大小图标
        settings.setBuiltInZoomControls(false);
        //是否支持内容访问。true启用通过contentprovider访问内容。默认值为true。
        settings.setAllowContentAccess(true);
        //支持viewport
        settings.setUseWideViewPort(true);
        //是否支持多窗口loadurl
        settings.setSupportMultipleWindows(false);
        //https+http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        //是否支持缓存
        settings.setAppCacheEnabled(true);
        //dom缓存
        settings.setDomStorageEnabled(true);
        //定位是否开启
        settings.setGeolocationEnabled(true);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //缓存大小不设上限
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //插件状态
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);
//         是否允许在file URL访问其他文件
        settings.setAllowFileAccessFromFileURLs(false);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the default alert with a dialog that back or outside taps cannot
                // dismiss; the page's alert call stays pending until OK calls result.confirm, and
                // returning true tells the WebView the alert was handled here.
                AlertDialog.Builder b = new AlertDialog.Builder(WebActivity.this)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton("ok",
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        result.confirm();
                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getProgressView(WebActivity.this).setProgress(newProgress);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables the network images blocked in initView; the setting stays off for
                // later pages too.
                getWebView(WebActivity.this).getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("type=share")) {
                    if ("批改券".equals(getIntent().getStringExtra("title"))) {
                        // The share link joins the two SPStaticUtils.getString results with "?"; the text comes from
                        // the "contentt" extra.
                        shareOral(WebActivity.this, WebActivity.this, WebActivity.getWebView(WebActivity.this), SPStaticUtils.getString("share_ky") + "?" + SPStaticUtils.getString("u"), "口语批改", getIntent().getStringExtra("contentt"), R.drawable.main_icon);
                    } else {
                        shareDefault(WebActivity.this, WebActivity.this, WebActivity.getWebView(WebActivity.this), SPStaticUtils.getString("share_url"), SPStaticUtils.getString("share_title"), SPStaticUtils.getString("share_str"), R.drawable.main_icon);

                    }
                    return true;
                } else if (url.contains("youdao")) {
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Other schemes return false and are left to the WebView's default handling.
                return false;
            }
        });
    }


    private void initProgressBar() {
        progressView = new ProgressView(this);
        // Full width and 6 pixels tall, red, and added as a child view of the WebView so it sits
        // over the page.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
        progressView.setLayoutParams(lp);
        progressView.setDefaultColor(0xffff0000);
        web.addView(progressView);
    }
}
