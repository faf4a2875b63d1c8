/*
 * Hosts a WebView that loads the URL and title passed in the launching intent, with a thin
 * progress bar drawn inside it. Network images are blocked at start and unblocked once a page
 * finishes, so text appears first. Link handling sends any URL containing "set_up" to the system
 * app-details settings screen for this app, loads http and https links in the same view, and
 * leaves other schemes to the WebView. JavaScript alerts become non-cancelable dialogs confirmed
 * by their OK button, and loads with SSL errors are cancelled. The MyView callbacks forward to
 * MyViewHelper, and initData does nothing.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.DaggerMyComponent;
import app.di.provider.MyModule;
import app.main.view.MyViewHelper;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;

public class PowerActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView, View.OnClickListener {
    public TextView titleView;
    public ImageView backView;
    public WebView webView;
    public ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        backView.setOnClickListener(this);
        // Paired with onPageFinished, which sets this back to false once the page is loaded.
        webView.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTPS pages may load HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        configureWebView();

        // Both come from the launching intent; the title is shown as is in the header.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);

        webView.loadUrl(url);
    }

    private void initProgressBar() {
        progressView = new ProgressView(this);
        // Full width and 6 pixels tall; added as a child of the WebView so it sits over the top of
        // the page.
        progressView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        progressView.setDefaultColor(Color.RED);
        webView.addView(progressView);
    }

    private void configureWebView() {
        // Must run before the chrome client is set, since onProgressChanged writes to
        // progressView.
        initProgressBar();
        // 设置使用够执行JS脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置可自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }
        //设置缓存
        webSettings.setAppCacheEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置定位为可用
        webSettings.setGeolocationEnabled(true);
        //适配屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File URLs may not reach other origins or other file URLs.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Non-cancelable, so the JavaScript alert is only released through OK, which calls
                // confirm; returning true tells the WebView the alert is handled here.
                AlertDialog.Builder builder = new AlertDialog.Builder(PowerActivity.this).setTitle(R.string.app_name)
                        .setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed through to the bar.
                progressView.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stops loading any page whose certificate check failed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("=====", "shouldOverrideUrlLoading: " + url);
                // Matches "set_up" anywhere in the URL, query included; returning true keeps the
                // WebView from navigating there.
                if (url.contains("set_up")) {
                    openSettingsFor(PowerActivity.this, PowerActivity.this);
                    return true;
                }
                // Web links stay in this view; returning false for other schemes leaves them to
                // the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        DaggerMyComponent.builder()
                .module(new MyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showResult(BaseEntity entity) {
        MyViewHelper.showBase(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        MyViewHelper.showEdition(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        MyViewHelper.showUser(this, entity);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity entity) {
        MyViewHelper.showMyCoupons(this, entity);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity entity) {
        MyViewHelper.showMyPracticeWord(this, entity);
    }

    @Override
    public void showMySynonyms(MySynonymEntity entity) {
        MyViewHelper.showMySynonym(this, entity);
    }

    @Override
    public void showMyAudio(MyAudioEntity entity) {
        MyViewHelper.showMyAudio(this, entity);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; it closes the screen.
        int viewID = v.getId();
        if (viewID == R.id.back) {
            finish();
        }
    }

    /**
     * Static entry used by the WebView client, which passes this activity as both arguments; it
     * calls the private instance method.
     */
    public static void openSettingsFor(PowerActivity powerActivity, Context context) {
        powerActivity.openAppSettings(context);
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the start work when the context given is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above it opens the app details settings screen through a package: URI built
        // from the context's package name; the other branch names the settings component
        // explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }
}
