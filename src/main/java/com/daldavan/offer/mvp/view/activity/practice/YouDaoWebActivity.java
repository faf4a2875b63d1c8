/*
 * Shows a web page passed in the "url" extra inside a WebView with a thin progress bar, plus an
 * optional bottom row for collecting the word the page is about. initView holds back network
 * images, configures the WebView through initWebView and starts the load. The WebViewClient lifts
 * the image block when a page finishes and filters later navigations. Tapping the bottom row
 * toggles the word in the shared SingletonHolder store and reports the change through
 * presenter.addNewWord2, and initData uses the "type" and "study" extras to decide which bottom
 * controls appear.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.main.view.HomeViewHelper;

import com.app.core.image.ImageLoader;
import app.share.StringListStore.SingletonHolder;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;

/*
<< 有道解析 >>
 */

public class YouDaoWebActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, ContractHome.HomeView {

    public WebView webView;
    public ImageView back, collectionIcon;
    public TextView collectionText;
    /**
     * Address from the "url" extra; it is also sent to addNewWord2 whenever the word is collected
     * or removed.
     */
    public String url;
    /**
     * Bottom collect row (R.id.ll); initData hides it when the "type" extra is missing.
     */
    public LinearLayout linearLayout;
    public RelativeLayout rl;
    public ProgressView mProgressView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_you_dao_web;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        Log.e("====", "initView: " + url);
        webView = findViewById(R.id.web);
        back = findViewById(R.id.back);
        findViewById(R.id.but).setOnClickListener(v -> finish());
        // Network images stay blocked until onPageFinished lifts the block, so they are fetched
        // only after the page reports it has finished.
        webView.getSettings().setBlockNetworkImage(true);
        // Mixed content is set to always allowed here, before initWebView; initWebView writes the
        // current mode back, so this value stays in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // initWebView runs before loadUrl so that the clients and the progress bar are in place
        // for the first load.
        initWebView();
        webView.loadUrl(url);
        back.setOnClickListener(this);

        linearLayout = findViewById(R.id.ll);
        rl = findViewById(R.id.rl);
        rl.setOnClickListener(this);
        collectionIcon = findViewById(R.id.icon);
        collectionText = findViewById(R.id.text);
        linearLayout.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        DaggerHomeComponent
                .builder()
                .module(new HomeModule(YouDaoWebActivity.this))
                .build()
                .inject(YouDaoWebActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll:
                // The word, its id, its translation and str1 to str4 are re-read from the intent
                // on every tap; the word string is the key in SingletonHolder.
                String wordId = getIntent().getStringExtra("word_id");
                String str = getIntent().getStringExtra("word");
                String translate = getIntent().getStringExtra("translate");
                // Toggle: a word already in the store is removed and sent with a fifth argument of
                // "1", and an absent word is added and sent with "2". For example, a first tap on
                // a new word adds it, sends "1", "2", shows icon_collection and toasts 添加成功; a
                // second tap removes it and sends "1", "1". The store, the icon and the toast
                // change here without checking any result of addNewWord2.
                if (SingletonHolder.getInstance().contains(str)) {
                    SingletonHolder.getInstance().remove(str);
                    presenter.addNewWord2(str, translate, url,
                            "1", "1", wordId,
                            getIntent().getStringExtra("str1"),getIntent().getStringExtra("str2"),
                            getIntent().getStringExtra("str3"),getIntent().getStringExtra("str4"));
                    ImageLoader.getInstance()
                            .target(collectionIcon)
                            .source(R.mipmap.icon_collection_a)
                            .show();
                    showToast("取消成功");
                } else {
                    SingletonHolder.getInstance().add(str);
                    presenter.addNewWord2(str, translate, url,
                            "1", "2", wordId,
                            getIntent().getStringExtra("str1"),getIntent().getStringExtra("str2"),
                            getIntent().getStringExtra("str3"),getIntent().getStringExtra("str4"));

                    ImageLoader.getInstance()
                            .target(collectionIcon)
                            .source(R.mipmap.icon_collection)
                            .show();
                    showToast("添加成功");
                }

                break;
        }
    }

    private void initProgressBar() {
        mProgressView = new ProgressView(this);
        // Full width and 6 pixels high; it is added as a child of the WebView itself, not of the
        // activity layout.
        mProgressView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        mProgressView.setDefaultColor(Color.RED);
        webView.addView(mProgressView);
    }

    private void initWebView() {
        // The progress view has to exist before the chrome client below starts calling
        // onProgressChanged on it.
        initProgressBar();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes back the mode already in the settings, which is MIXED_CONTENT_ALWAYS_ALLOW
            // from initView.
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存设置
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE loads each page from the network, even though the app cache is enabled and
        // sized above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //文件URL不允许跨源访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Replaces the page's alert with a native dialog titled with the app name that
                // cannot be cancelled. Returning true tells the WebView the alert is handled, and
                // the page's script waits until "ok" calls result.confirm().
                AlertDialog.Builder builder = new AlertDialog.Builder(YouDaoWebActivity.this).
                        setTitle(R.string.app_name).
                        setMessage(message).
                        setPositiveButton("ok", (dialog, which) -> result.confirm());
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and goes straight to the bar.
                mProgressView.setProgress(newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in initView; this runs on every finished page,
                // including later navigations.
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("====", "shouldOverrideUrlLoading: " + url);
                // Checks run in order. A URL containing type=share opens the share popup with the
                // texts stored under share_url, share_title and share_str, even if it also
                // contains youdao. Otherwise, any URL containing youdao is consumed and never
                // loaded. Other http or https URLs load in this same WebView, and any other scheme
                // returns false and is left to the WebView.
                if (url.contains("type=share")) {
                    showSharePopup(YouDaoWebActivity.this,
                            webView,
                            SPStaticUtils.getString("share_url"),
                            SPStaticUtils.getString("share_title"),
                            SPStaticUtils.getString("share_str"),
                            R.drawable.main_icon);
                    return true;
                } else if (url.contains("youdao")) {
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // "type" controls the bottom row and "study" controls the R.id.but button. With both
        // extras set, the button shows, and type "1" picks icon_collection_a (the icon onClick
        // shows after a removal) while any other value picks icon_collection. With only type set,
        // the row shows but the button is hidden; with no type, the row is hidden. This uses
        // linearLayout and collectionIcon, so initView must have run first.
        String status = getIntent().getStringExtra("type");
        String collectionType = getIntent().getStringExtra("study");
        if (status != null) {
            //显示底部布局，展示图片
            linearLayout.setVisibility(View.VISIBLE);
            if (collectionType != null) {
                findViewById(R.id.but).setVisibility(View.VISIBLE);
                if (status.equals("1")) {
                    ImageLoader.getInstance()
                            .target(collectionIcon)
                            .source(R.mipmap.icon_collection_a)
                            .show();
                } else {
                    ImageLoader.getInstance()
                            .target(collectionIcon)
                            .source(R.mipmap.icon_collection)
                            .show();
                }
            } else {
                findViewById(R.id.but).setVisibility(View.GONE);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the base class runs its own teardown.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * 设置回退
     * 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_CANCELED and an extra "mes" of "aa", whatever the WebView's
        // history, and the event is still passed to super afterwards. Other keys go straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            mIntent.putExtra("mes", "aa");
            // 设置结果，并进行传送
            this.setResult(RESULT_CANCELED, mIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
        添加生词
         */
    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        // Each HomeView callback hands its entity and this activity to a HomeViewHelper method,
        // and several names differ, so check the helper method rather than the callback name.
        HomeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showHome(HomeEntity homeEntity) {
        HomeViewHelper.showHome(this, homeEntity);
    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this, objEntity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel data) {
        HomeViewHelper.showLeltsLevel(this, data);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        HomeViewHelper.showUser(this, userEntity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity queryRoomEntity) {
        HomeViewHelper.showQueryRoom(this, queryRoomEntity);
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        HomeViewHelper.showEdition(this, editionEntity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        HomeViewHelper.showPracticeWord(this, practiceWordEntity);
    }

    @Override
    public void showWordClass(WordClassEntity wordClassEntity) {
        HomeViewHelper.showWordClass(this, wordClassEntity);
    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        // showForum maps to hideForum, while showForumUpdated below maps to showForum.
        HomeViewHelper.hideForum(this, forumEntity);
    }

    @Override
    public void showAddComment(AddCommentEntity addCommentEntity) {
        // showAddComment maps to refreshAddComment; showCommentSaved maps to showAddComment and
        // showCommentError maps to hideAddComment.
        HomeViewHelper.refreshAddComment(this,addCommentEntity);
    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        HomeViewHelper.showWordData(this, wordDataEntity);
    }

    @Override
    public void showDelete(DelEntity delEntity) {
        HomeViewHelper.showDel(this, delEntity);
    }

    @Override
    public void showClockIn(ClockInEntity clockInEntity) {
        HomeViewHelper.showClockIn(this, clockInEntity);
    }

    @Override
    public void showWord(WordEntity wordEntity) {
        HomeViewHelper.showWord(this, wordEntity);
    }

    @Override
    public void showSynonym(SynonymEntity synonymEntity) {
        HomeViewHelper.showSynonym(this, synonymEntity);
    }

    @Override
    public void showAddTest(AddTestEntity addTestEntity) {
        HomeViewHelper.showAddTest(this, addTestEntity);
    }

    @Override
    public void showFollowUp(FollowUpEntity followUpEntity) {
        HomeViewHelper.showFollowUp(this, followUpEntity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity addCommentEntity) {
        HomeViewHelper.showAddComment(this, addCommentEntity);
    }

    @Override
    public void showDeleteResult(DelEntity delEntity) {
        // showDeleteResult goes to hideDel, while showDelete above goes to showDel.
        HomeViewHelper.hideDel(this, delEntity);
    }

    @Override
    public void showForumUpdated(ForumEntity forumEntity) {
        HomeViewHelper.showForum(this, forumEntity);
    }

    @Override
    public void showSetGoalsResult(BaseEntity baseEntity) {
        // The BaseEntity callbacks are spread over refreshBase, showBase, resetBase, hideBase and
        // clearBase.
        HomeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showCommentError(AddCommentEntity addCommentEntity) {
        HomeViewHelper.hideAddComment(this, addCommentEntity);
    }

    @Override
    public void showPraiseResult(BaseEntity baseEntity) {
        HomeViewHelper.showBase(this,baseEntity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity baseEntity) {
        HomeViewHelper.resetBase(this,baseEntity);
    }

    @Override
    public void showReportResult(BaseEntity baseEntity) {
        HomeViewHelper.hideBase(this,baseEntity);
    }

    @Override
    public void showForumPosted(BaseEntity baseEntity) {
        HomeViewHelper.clearBase(this,baseEntity);
    }
}
