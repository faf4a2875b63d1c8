/*
 * Base fragment that inflates a subclass's layout, holds a loading dialog and an injected
 * presenter, runs initData lazily, prepares page-jump intents and shows a bottom share popup.
 * onCreateView inflates getLayoutId() and then calls initView and initListener. onActivityCreated
 * and setUserVisibleHint each set a flag and call tryLazyLoad, so initData runs once both flags
 * are true. startPage only prepares jumpIntent and startJumpActivity launches it, so they must be
 * called in that order. dimWindow and restoreWindowAlpha change the host window's alpha around the
 * share popup, and onDestroy releases the presenter and the dialog.
 */
package com.daldavan.lib_core.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mvp.FragmentContract;
import app.mvp.Navigator;
import app.net.ApiConfig;
import app.share.LoadingDialog;
import app.core.base.ui.StatusBarHelper;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.R;
import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements FragmentContract, Navigator {


    /**
     * Set in onActivityCreated; it is one of the two gates lazyLoad checks.
     */
    public boolean activityCreated;
    /**
     * Becomes true after the first initData call; lazyLoad skips later loads unless it is forced.
     */
    public boolean dataLoaded;
    /**
     * Mirrors the last setUserVisibleHint value and starts false, so a fragment that never
     * receives a hint never lazy-loads.
     */
    public boolean userVisible;
    /**
     * Set only through setAnchorView, and read by findViewInContent.
     */
    public View contentView;
    /**
     * Written by startPage and launched by startJumpActivity; it stays null until startPage runs.
     */
    public Intent jumpIntent;
    public LoadingDialog loadingDialog;
    public PopupWindow sharePopup;
    public View rootView;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    /**
     * Field-injected; onDestroy calls destroy on it only when injection has set it.
     */
    @Inject
    public P presenter;


    /**
     * Static accessor that the popup's listeners use to reach the current popup through
     * BaseFragment.this.
     */
    public static PopupWindow getSharePopup(BaseFragment fragment) {

        return fragment.sharePopup;
    }

    /**
     * Works only after setAnchorView; the return type is inferred from the assignment target.
     */
    public <P extends View> P findViewInContent(int id) {

        return contentView.findViewById(id);
    }

    @Override

    public void hideLoading() {
        // Expects loadingDialog to exist, which onCreateView and showLoading ensure.
        loadingDialog.dismiss();
    }

    @Override

    public void showLoading() {
        // Created on demand, so a call made before onCreateView still has a dialog to show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    @Override

    public void requestLogin() {
        // Sends an ordered broadcast with a fixed action; handling login depends on a receiver
        // registered for that action.
        Intent intent = new Intent("android.beiqin.offer.login");
        getActivity().sendOrderedBroadcast(intent, null);
    }

    /**
     * Reverses dimWindow by setting the host window back to fully opaque; each lookup returns
     * quietly when the fragment is detached or the window is missing.
     */
    public void restoreWindowAlpha() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (null == lp) {
            return;
        }
        lp.alpha = 1.0f;
        window.setAttributes(lp);

    }
    /**
     * Unforced attempt that returns whether initData ran.
     */
    public boolean tryLazyLoad() { return lazyLoad(false); }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the attempt, so lazyLoad sees the activity as ready.
        activityCreated = true;
        tryLazyLoad();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs after rootView is assigned, so initView and initListener can already use
        // findViewInRoot.
        initView();
        initListener();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        StatusBarHelper.setStatusBarDark(getActivity());
        StatusBarHelper.setStatusBarTransparent(getActivity());
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // The dialog is dismissed here, so its window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }
    /**
     * Dims the host window to 40% opacity behind the share popup, with the same null guards as
     * restoreWindowAlpha.
     */
    public void dimWindow() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (null == lp) {
            return;
        }
        lp.alpha = 0.4f;
        window.setAttributes(lp);

    }

        public void startJumpActivity() {
        // Launches the intent prepared by the latest startPage call.
        this.startActivity(jumpIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
                super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint before the attempt, so becoming visible after the activity exists
        // triggers the first load.
        userVisible = isVisibleToUser;
        tryLazyLoad();
    }

     public <P extends View> P findViewInRoot(int id) {
                // Reads from rootView, so it works only after onCreateView.
                return rootView.findViewById(id);
    }

    /**
     * Any url containing "http" anywhere is returned unchanged; anything else gets the API base URL
     * prefixed, so "news/1" becomes the base followed by "news/1". url must not be null.
     */
    public String toAbsoluteUrl(String url) {
        if (url.indexOf("http") != -1) {
            return url;
        } else {
                        return ApiConfig.baseUrl() + url;
        }
    }

     public void setAnchorView(View contentView) {
        this.contentView = contentView;
    }

    @Override

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override

    public void startPage(Class<? extends Activity> clas, Class<? extends Activity> logIn) {
        // The login page is chosen only when a login class is given and the stored "tk" string is
        // empty; startPage(A, Login) with an empty value targets Login, and with a non-empty value
        // targets A.
        if (logIn != null && SPStaticUtils.getString("tk").equals("")) {
            jumpIntent = new Intent(getContext(), logIn);
        } else {
            jumpIntent = new Intent(getContext(), clas);
        }
    }

    /**
     * Try to lazy load data. If conditions are not satisfied just return false.
     * Make sure all conditions are ready before loading data in this method.
     *
     * @param foreLoad User requests to load data immediately.
     */

    public boolean lazyLoad(boolean foreLoad) {
        // Example: a visible hint that arrives before onActivityCreated returns false here; the
        // later onActivityCreated call passes both gates and loads.
        if (!userVisible || !activityCreated) {
            return false;
        }
        // With foreLoad true initData runs again even after a load; without it, the first load is
        // the only one.
        if (!dataLoaded || foreLoad) {
            initData();
            dataLoaded = true;
            return true;
        }
        return false;
    }

    /**
     * Dims the window and shows a share popup at the bottom. The popup and its listener are built
     * on each call, so the buttons share this call's url, title, description and imgUrl. imgUrl is
     * a resource id.
     */
    public void showSharePopup(Context context, View view, final String url, final String title, final String description, final int imgUrl) {
        // The window is dimmed before the popup is shown; a button click or a touch above the
        // popup restores it.
        dimWindow();
        // A popup from an earlier call holds that call's values in its buttons: build a new one.
        sharePopup = null;
        if (sharePopup == null) {
            sharePopup = new PopupWindow(context);
            sharePopup.setAnimationStyle(R.style.pop_animation);
            sharePopup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
            View rootView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
            // A single listener serves all six buttons, and the clicked view's id picks the share
            // target.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Each share branch builds a web card with the imgUrl resource as thumbnail
                    // and url, title and description as content, then shares it through
                    // ShareAction to the chosen platform.
                    if (id == R.id.wx) {
                        Log.e("====", "onClick: wx");
                        UMImage umImage = new UMImage(getActivity(), imgUrl);
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setThumb(umImage);
                        web.setDescription(description);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .share();
                    } else if (id == R.id.pyq) {
                        Log.e("====", "onClick: wx");
                        UMImage umImage1 = new UMImage(getActivity(), imgUrl);
                        UMWeb web1 = new UMWeb(url);
                        web1.setTitle(title);
                        web1.setThumb(umImage1);
                        web1.setDescription(description);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web1)
                                .share();
                    } else if (id == R.id.wb) {
                        Log.e("====", "onClick: wx");
                        UMImage umImage3 = new UMImage(getActivity(), imgUrl);
                        UMWeb web3 = new UMWeb(url);
                        web3.setTitle(title);
                        web3.setThumb(umImage3);
                        web3.setDescription(description);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web3)
                                .share();
                    }
                    // Every click ends here, including back, qq and kj, which have no share
                    // branch, so the popup closes and the window brightens again.
                    getSharePopup(BaseFragment.this).dismiss();
                    restoreWindowAlpha();
                }
            };
            rootView.findViewById(R.id.back).setOnClickListener(listener);
            rootView.findViewById(R.id.wx).setOnClickListener(listener);
            rootView.findViewById(R.id.pyq).setOnClickListener(listener);
            rootView.findViewById(R.id.qq).setOnClickListener(listener);
            rootView.findViewById(R.id.kj).setOnClickListener(listener);
            rootView.findViewById(R.id.wb).setOnClickListener(listener);
            sharePopup.setContentView(rootView);
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch above the popup closes it
                    if (event.getY() < 0) {
                        if (getSharePopup(BaseFragment.this).isShowing()) {
                            restoreWindowAlpha();
                            getSharePopup(BaseFragment.this).dismiss();
                        }
                        // Returning true consumes the outside touch; false lets the popup handle
                        // touches inside it normally.
                        return true;
                    }
                    return false;
                }
            });
            // The anchor view supplies the window token, and BOTTOM | CENTER_HORIZONTAL pins the
            // full-width popup to the bottom edge.
            sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
