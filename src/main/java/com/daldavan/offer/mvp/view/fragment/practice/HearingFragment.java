/*
 * Shows one practice set's listening items in a list, downloads an item's audio from OSS into
 * external storage behind a progress popup, and opens the answer screen for an item. initData asks
 * the presenter for the list by practiceId, and showHearingList2 fills the items list that the
 * adapter shares. A download click records the group and item positions and then starts a
 * permission check. onPermissionGranted reads those positions, so they must be set before it runs.
 * Download callbacks touch views only through postToUi, which drops work once onDestroy has
 * cleared the handler.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.practice.PracticeComponentImpl;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.practice.di.PracticeModule;
import app.share.Callbacks;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.AnswerActivity;
import com.daldavan.offer.mvp.view.adapter.HearingAdapter;
import com.daldavan.offer.witget.CircleProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class HearingFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {


    /**
     * Set set from the constructor or restored from the arguments in onCreate; initData sends it
     * to the presenter to load the list.
     */
    public String practiceId = "";
    public RecyclerView rv;

    /**
     * The same list instance is handed to HearingAdapter in initView, so showHearingList2 refills
     * it in place rather than replacing it.
     */
    public List<HearingList2Entity.DataBeanX> items = new ArrayList<>();


    /**
     * Created anew on each download click; onRequestPermissionsResult forwards results to it.
     */
    public PermissionRequester helper;


    /**
     * Points into the popup most recently built by showLoadingPopup; download progress tasks
     * update it only when it is non-null.
     */
    public CircleProgressBar progressBar;
    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroy sets it to null so
     * that postToUi stops posting.
     */
    public android.os.Handler handler = new android.os.Handler();
    public PopupWindow loadingPopup;
    public HearingAdapter adapter;
    public String keyword;
    public boolean showUnlockTip;
    /**
     * The whole entity from the last successful load, sent as an extra when an item is opened.
     */
    public HearingList2Entity hearingList;


    /**
     * Used when the system re-creates the fragment; practiceId, keyword and showUnlockTip then come
     * back from the arguments in onCreate.
     */
    public HearingFragment() {
    }

    /**
     * Copies the values into arguments so that a re-created instance can restore them in onCreate.
     */
    public HearingFragment(String practiceId, String keyword, boolean showUnlockTip) {

        this.practiceId = practiceId;
        this.keyword = keyword;
        this.showUnlockTip = showUnlockTip;
        Bundle arguments = new Bundle();
        arguments.putString("practiceId", practiceId);
        arguments.putString("keyword", keyword);
        arguments.putBoolean("showUnlockTip", showUnlockTip);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each read falls back to the current field value, so a missing key leaves the field
            // unchanged.
            practiceId = getArguments().getString("practiceId", practiceId);
            keyword = getArguments().getString("keyword", keyword);
            showUnlockTip = getArguments().getBoolean("showUnlockTip", showUnlockTip);
        }
    }

    /**
     * 权限
     */
    @Override
    public String[] getPermissions() {
        // The storage permissions the download needs before it writes the audio file under
        // external storage.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionGranted() {
        showLoadingPopup();
        // groupPosition and itemPosition were stored by the download callback just before the
        // permission check, which selects the group entry and then its class entry.
        String path = items.get(groupPosition).getClassX().get(itemPosition).getFile_path();


        // The first argument is the bucket and the second is the object key, which is the item's
        // file path.
        GetObjectRequest request = new GetObjectRequest("beiqingapp", path);

        request.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                OSSLog.logDebug("getobj_progress: " + currentSize + "  total_size: " + totalSize, false);

            }
        });
        // The request runs asynchronously, so this method returns while the popup is still
        // showing; either onSuccess or onFailure dismisses the popup later.
        OssClientFactory.getClient().asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                String mp3path = null;

                try {
                    // The local name is the last segment of the object key; for "a/b/c.mp3" the
                    // file becomes "offer/c.mp3" under the external storage root.
                    mp3path = Environment.getExternalStorageDirectory() + "/offer/" + path.split("/")[path.split("/").length - 1];
                    Log.e("===", "onSuccess: " + mp3path);

                    File file = new File(Environment.getExternalStorageDirectory() + "/offer/");
                    if (!file.exists()) {
                        Log.e("=====", "onSuccess:空 ");
                        file.mkdirs();
                    }
                    if (!file.exists()) {
                        Log.e("=====", "onSuccess:空2 ");
                        file.mkdirs();
                    }
                    byte[] buf = new byte[2048];
                    int len = 0;

                    long size = 0;
                    // The progress scale runs from 0 to 360, so bytesPerStep is the number of bytes
                    // per step. For a 720000-byte object bytesPerStep is 2000, and after 360000
                    // bytes size / bytesPerStep gives 180.
                    long bytesPerStep = result.getContentLength() / 360;
                    inputStream = result.getObjectContent();

                    // The file is written in 2048-byte chunks, and a UI task is posted after each
                    // chunk.
                    outputStream = new FileOutputStream(mp3path);
                    while ((len = inputStream.read(buf)) != -1) {
                        // 处理下载的数据

                        size += len;

                        outputStream.write(buf, 0, len);
                        Log.e("====", "金都: " + size / bytesPerStep);

                        // The step count is captured in a final local so that the posted task sees
                        // this chunk's value.
                        int progressSteps = (int) (size / bytesPerStep) ;
                        postToUi(new TimerTask() {
                            @Override
                            public void run() {

                                if (progressBar!=null){

                                    // Dividing steps by 3.6 maps 0–360 onto 0–100; for 180 steps
                                    // the label is "50%".
                                    progressBar.setProgress(progressSteps,(int) (progressSteps/3.6)+"%");
                                }

                            }
                        });


                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    postToUi(new TimerTask() {
                        @Override
                        public void run() {
                           // Rebinding the group row lets the adapter show that the file is now on
                           // the device.
                           adapter.notifyItemChanged(groupPosition);

                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }
                            restoreWindowAlpha();

                        }
                    });
                    Log.e("====", "onSuccess: 完成");

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("=====", "异常: " + e.getMessage());
                    // A non-null output stream means the file was already created, so the partial
                    // file is deleted and no stale audio is left behind.
                    if (outputStream != null) {
                        new File(mp3path).delete();
                    }
                    postToUi(new TimerTask() {
                        @Override
                        public void run() {

                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }
                            restoreWindowAlpha();

                        }
                    });
                } finally {
                    // The streams are closed again here so that they are released on the error
                    // path too; on success they are already closed before this block runs.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                }


            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // Both exception arguments are checked on their own, and each branch dismisses the
                // popup and restores the window alpha.
                if (clientException != null) {
                    // 本地异常，例如网络异常等
                    clientException.printStackTrace();

                    postToUi(new TimerTask() {
                        @Override
                        public void run() {

                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }
                            restoreWindowAlpha();

                        }
                    });

                }
                // The service error fields are only logged; the user sees no message beyond the
                // popup closing.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    postToUi(new TimerTask() {
                        @Override
                        public void run() {

                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }
                            restoreWindowAlpha();

                        }
                    });
                }

            }
        });


    }

    @Override
    public void onPermissionDenied() {
        // The window is dimmed behind the dialog, and each button restores it.
        dimWindow();
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitleText("权限申请,未允许,是否去设置");
        confirmDialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                confirmDialog.dismiss();
                restoreWindowAlpha();
                // The activity and this fragment are passed so that the settings screen opens for
                // this app's package.
                openAppSettings(getActivity());
            }
        });

        confirmDialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                confirmDialog.dismiss();
                restoreWindowAlpha();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the handler is null, download callbacks that arrive later post nothing, so they do
        // not touch views after destroy.
        if (handler != null) {
            handler = null;
        }
    }

    private void postToUi(Runnable task) {
        // The field is read into a local once, so a null set by onDestroy between the check and
        // the post cannot be dereferenced.
        Handler h = handler;
        if (h != null) {
            h.post(task);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result first; only results it does not consume go to the superclass.
        if (helper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("SetTextI18n")
    public void showLoadingPopup() {
        // A new popup and progress bar are built on each call, replacing the field references from
        // any earlier call.
        dimWindow();
        loadingPopup = new PopupWindow(getContext());
        loadingPopup.setAnimationStyle(R.style.pop_animation);
        loadingPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_loading, null);
        progressBar = contentView.findViewById(R.id.bar);

        loadingPopup.setContentView(contentView);
        loadingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the popup do not close it, so it stays until the download succeeds or
        // fails.
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Called by HearingActivity when this page becomes the selected one. The rows are bound again,
     * so each one re-checks whether its audio file is on the device.
     */
    public void onSelected() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Written by the download callback and read by onPermissionGranted and the success path to
     * find the file and the row to refresh.
     */
    public int groupPosition = 0;
    public int itemPosition = 0;

    @Override
    public void initView() {
        rv = (RecyclerView) findViewInRoot(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new HearingAdapter(R.layout.item_hearing, items);
        // The adapter reports the group and item index of a download click; the positions are
        // stored before checking permissions because the grant callback may run later.
        adapter.setDownloadCallback(new Callbacks.SizeCallback() {
            @Override
            public void onSize(int a, int b) {


                groupPosition = a;
                itemPosition = b;

                helper = new PermissionRequester(getActivity(), HearingFragment.this);
                helper.checkPermissions();

            }
        });
        adapter.setOpenCallback(new Callbacks.SizeCallback() {
            @Override
            public void onSize(int a, int b) {

                // Both activity classes go to the inherited startPage; the extras are then added
                // to the resulting jumpIntent before startJumpActivity sends it.
                startPage(AnswerActivity.class, LoginActivity.class);
                jumpIntent.putExtra("data",hearingList);
                jumpIntent.putExtra("intA", a);
                jumpIntent.putExtra("intB", b);
                startJumpActivity();
            }
        });
        rv.setAdapter( adapter);
        // The unlock banner shows only when the flag was set, and both its texts include the
        // keyword.
        if (showUnlockTip) {
            findViewInRoot(R.id.rl).setVisibility(View.VISIBLE);
            TextView title = (TextView) findViewInRoot(R.id.title);
            TextView content = (TextView) findViewInRoot(R.id.content);
            title.setText("免费解锁" + keyword);
            content.setText("添加助教微信，回复关键词“" + keyword + "”");

        }

    }


    @Override
    public void initListener() {

        // Injection sets up the presenter that initData uses, so it has to run before initData.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // The result comes back through showHearingList2.
        presenter.loadTinLiList2(practiceId);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hearing;
    }

    @Override
    public int getRequestCode() {
        // Request code used for this fragment's permission request.
        return 10000;
    }

    @Override
    public void showHearingList2(HearingList2Entity d) {
        // A null entity or a null data list leaves the current items and the saved entity
        // unchanged.
        if (d == null) return;
        if (d.getData() == null) return;

        hearingList=d;
        items.clear();
        items.addAll(d.getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * 到手机设置中去开启权限
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app-details settings action with a package URI is used; on older releases
        // the branch below targets the settings app's details screen by class name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // The NEW_TASK flag lets this start from any context, including one that is not an
        // activity.
        context.startActivity(intent);
    }

}
