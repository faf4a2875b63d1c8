/*
 * Hosts a single WebView that loads the page whose address is given at construction, and registers
 * the fragment as the practice view that receives presenter results. The url travels through the
 * fragment arguments so it survives re-creation, and onCreate restores it before initView loads
 * it. initView finds the WebView, holds back network images, configures the settings and both
 * clients, and only then calls loadUrl, so the first load already uses them. Every PracticeView
 * callback is passed unchanged to PracticeViewHelper together with this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.ProgressView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;

public class AnswerWebFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView {

    /**
     * Set in initView; onDestroy calls destroy on it, so it must not be used after the fragment is
     * destroyed.
     */
    public WebView webView;
    /**
     * Thin bar added as a child of webView and driven by the WebChromeClient's progress callbacks.
     */
    public ProgressView progressView;
    /**
     * Address passed to loadUrl in initView; null when the no-argument constructor is used and no
     * arguments were set.
     */
    public String url;

    /**
     * Used when the system re-creates the fragment; url then comes back from the arguments in
     * onCreate.
     */
    public AnswerWebFragment() {
    }

    /**
     * Also writes the url into the arguments under "url", so the value is still there when the
     * system re-creates the fragment through the no-argument constructor.
     */
    public AnswerWebFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing "url" key leaves whatever the
            // constructor set.
            url = getArguments().getString("url", url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_web;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewInRoot(R.id.web);
        // Network images stay blocked until onPageFinished lifts the block, so text and layout
        // arrive first.
        webView.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on an HTTPS page; older
            // releases keep their default behaviour.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Settings and clients are installed before loadUrl so the first request already goes
        // through them.
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        // Builds the dependency component with a module wrapping this view and injects the
        // presenter field; presenter calls are only possible after this has run.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);

    }

    private void initProgressBar() {
        progressView = new ProgressView(getContext());
        // Width fills the parent, height is a fixed 6 pixels.
        progressView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        progressView.setDefaultColor(Color.RED);
        webView.addView(progressView);
    }


    @Override
    public void onDestroy() {
        // Destroys the WebView before the base class tears the fragment down; the view is not
        // usable afterwards.
        webView.destroy();
        super.onDestroy();
    }

    private void initWebView() {
        // Must come before setWebChromeClient, because onProgressChanged writes to progressView.
        initProgressBar();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Re-applies the mode already in effect, so the compatibility mode set in initView
            // stays.
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load goes to the network rather than to cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages loaded from file URLs are kept from reading other origins or other files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView1, String s, String s1, final JsResult result) {
                // Replaces the page's alert with a native dialog titled with the app name and
                // showing the alert text; it cannot be cancelled, so the only way out is the
                // button, which confirms the JsResult and lets the page's script continue.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(s1)
                        .setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        result.confirm();
                                    }
                                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                // Returning true tells the WebView the alert is handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed through unchanged.
                progressView.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in initView once the page has finished, letting its
                // images load.
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of any page whose certificate check fails, so that
                // page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same WebView and reported as handled;
                // any other scheme returns false and is left to the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public void initData() {

    }


    /**
     * Like every view callback below, this forwards the entity together with this fragment to the
     * matching PracticeViewHelper method; the fragment keeps no state of its own for these
     * results.
     */
    @Override
    public void showAddNewWord(AddNewWordEntity bean) {
        PracticeViewHelper.showAddNewWord(this, bean);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity bean) {
        PracticeViewHelper.showAllCorrect(this, bean);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity bean) {
        PracticeViewHelper.showCorrectAudio(this, bean);
    }

    @Override
    public void showTiId(GetTiIdEntity bean) {
        PracticeViewHelper.showGetTiId(this, bean);
    }

    @Override
    public void showHearingList1(HearingList1Entity bean) {
        PracticeViewHelper.showHearingList1(this, bean);
    }

    @Override
    public void showHearingList2(HearingList2Entity bean) {
        PracticeViewHelper.showHearingList2(this, bean);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity bean) {
        PracticeViewHelper.showKyDetailed(this, bean);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity bean) {
        // Routed to refreshMouthAnswerList, while showMouthAnswerListAgain below goes to
        // showMouthAnswerList.
        PracticeViewHelper.refreshMouthAnswerList(this, bean);
    }

    @Override
    public void showPractice(PracticeEntity bean) {
        PracticeViewHelper.showPractice(this, bean);
    }

    @Override
    public void showPraise(PraiseEntity bean) {
        PracticeViewHelper.showPraise(this, bean);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity bean) {
        PracticeViewHelper.showPrecticeKy(this, bean);
    }

    @Override
    public void showReadList1(ReadList1Entity bean) {
        PracticeViewHelper.showReadList1(this, bean);
    }

    @Override
    public void showReadList2(ReadList2Entity bean) {
        PracticeViewHelper.showReadList2(this, bean);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity bean) {
        PracticeViewHelper.showTodayCorrect(this, bean);
    }

    @Override
    public void showUser(UserEntity bean) {
        PracticeViewHelper.showUser(this, bean);
    }

    @Override
    public void showWriting(WritingEntity bean) {
        PracticeViewHelper.showWriting(this, bean);
    }

    @Override
    public void showWritingList(WritingListEntity bean) {
        PracticeViewHelper.showWritingList(this, bean);
    }


    /**
     * The update, again and K variants map to differently named helpers: hideAllCorrect here,
     * refreshBase for showResult, hideMouthAnswerList, hidePraise, hideBase for showResultAgain,
     * showMouthAnswerList for the again variant and showBase for showResultK.
     */
    @Override
    public void showAllCorrectUpdate(AllCorrectEntity bean) {
        PracticeViewHelper.hideAllCorrect(this, bean);
    }

    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity hearingList1Entity) {
        PracticeViewHelper.hideMouthAnswerList(this, hearingList1Entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        PracticeViewHelper.hidePraise(this, praiseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(this, baseEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity hearingList1Entity) {
        PracticeViewHelper.showMouthAnswerList(this, hearingList1Entity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this, baseEntity);
    }

}
