/*
 * Runs a practice screen that shows today's correction task, the user's own recordings for it and
 * a paged list of other recordings, and lets the user record and publish an answer. Recording goes
 * through a chain of steps: the record button, the permission check, a timed recording popup, then
 * a publish popup where the take can be previewed and uploaded to OSS, followed by
 * presenter.addAudio, whose result arrives in showResultK. One MediaPlayer and one Timer are
 * shared by list playback, the recording preview, the recording clock and the progress displays.
 * Each step that starts a timer cancels the previous one first. The fields playerRecordPath and
 * currentSeekBar record what the player currently holds, and the code uses them to decide between
 * resuming and reloading.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import app.share.TimeUtils;
import app.net.ApiConfig;
import app.permission.PermissionRequester;
import app.permission.PermissionCallback;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import com.app.core.image.ImageLoader;
import com.blankj.utilcode.util.SPStaticUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.Correction1Adapter;
import com.daldavan.offer.mvp.view.adapter.Correction2Adapter;
import com.daldavan.offer.witget.CircleProgressBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimeZone;
import java.util.TimerTask;

//批改①
public class Correction1Fragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {
    /**
     * Both showTodayCorrect and showCorrectAudio end its refresh and load-more indicators, even
     * when the response is null.
     */
    public PullToRefreshLayout refreshLayout;
    public TextView titleView;
    public TextView contentView2;
    public TextView typeView;
    public TextView timeView;
    public TextView numView;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public ImageView playButton;
    public Correction1Adapter adapter1;
    public Correction2Adapter adapter2;
    /**
     * Page of the correction audio list to request next. Value 1 makes showCorrectAudio clear the
     * list, and an empty page steps it back.
     */
    public int page = 1;
    /**
     * Backing list of adapter1, refilled from today's task in showTodayCorrect.
     */
    public List<TodayCorrectEntity.DataBean.MyaudioBean> myAudioList = new ArrayList<>();
    /**
     * Backing list of adapter2. It builds up across pages and is cleared only when page 1 arrives.
     */
    public List<CorrectAudioEntity.DataBean> correctAudioList = new ArrayList<>();

    /**
     * Set by showUser. Zero makes the record button open the coupon dialog instead of recording.
     * It starts at 1, so before the user loads, the button goes on to the permission check.
     */
    public int correctNum = 1;
    public TextView remindButton;
    /**
     * When true, the next click on the remind button sends "1" and then flips the flag.
     */
    public boolean remindOn = true;//提醒打开
    public TodayCorrectEntity.DataBean correctData;

    /**
     * Path of the current take. startRecording sets it, and it is read by stopRecorder, the
     * preview playback and the upload.
     */
    public String recordPath;//录制路径
    /**
     * Single timer shared by the recording clock, the circle progress and seek bar tracking. Every
     * starter cancels it and creates a new one, because a cancelled Timer cannot schedule again.
     */
    public Timer timer;

    public MediaRecorder recorder;
    /**
     * Single player shared by list clips and the recording preview. It is created lazily and
     * released only on a failed load or in onDestroy.
     */
    public MediaPlayer player;

    /**
     * Holds the publish popup only; showRecordPopup uses a local of the same name. showResultK
     * dismisses this one after a successful publish.
     */
    public PopupWindow popupWindow;
    /**
     * Seek bar of the list clip that is loaded in the player. It is null while the player holds
     * the recording, so a later tap on any row reloads the clip.
     */
    public SeekBar currentSeekBar=null;//当前控制的seekBar

    /**
     * Filled through the adapters' listener. playClip resets every icon collected here to the
     * paused image before it starts a clip.
     */
    public List<ImageView> playIcons = new ArrayList<>();//收集所有图标
    /**
     * Filled through the adapters' listener. playClip zeroes every bar here except the one being
     * played.
     */
    public List<SeekBar> seekBars = new ArrayList<>();//收集所有进度条
    /**
     * Circle progress in the publish popup. It is assigned only in showPublishPopup and driven by
     * the callbacks in playAudio.
     */
    public CircleProgressBar progressBar;

    /**
     * One flag per row of correctAudioList. playClip sets false for the row whose clip it starts,
     * and resetSelections sets every flag back to true.
     */
    public List<Boolean> selectedList2=new ArrayList<>();
    /**
     * Same as selectedList2, for the rows of myAudioList.
     */
    public List<Boolean> selectedList1=new ArrayList<>();

    /**
     * Timer tasks post their view updates through this handler, because TimerTask.run executes on
     * the timer's own thread.
     */
    public Handler handler = new Handler();
    /**
     * Seconds recorded so far. The recording clock increments it; it enforces the 10 s minimum and
     * the 180 s maximum, and it is sent as the duration to addAudio.
     */
    public long elapsedSeconds=0;
    /**
     * Play/pause toggle state of the preview button in the publish popup. True means the next tap
     * plays.
     */
    public boolean idle=true;

    public PermissionRequester permissionHelper;


    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        refreshLayout = findViewInRoot(R.id.pull);
        // refresh sets page back to 1 so showCorrectAudio clears the list, and it also reloads the
        // user. loadMore only advances the page.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                presenter.loadCorrectAudio(SPStaticUtils.getString("u"), page);
                presenter.loadUser();

            }

            @Override
            public void loadMore() {
                page++;
                presenter.loadCorrectAudio(SPStaticUtils.getString("u"), page);

            }
        });
        titleView = findViewInRoot(R.id.title);
        contentView2 = findViewInRoot(R.id.content);
        typeView = findViewInRoot(R.id.type);
        timeView = findViewInRoot(R.id.time);
        numView = findViewInRoot(R.id.num);
        // The count comes from the stored "KY_num" value and is read once, when the view is built.
        numView.setText("每日9:00开抢，" + SPStaticUtils.getString("KY_num") + "人已设置提醒");
        recyclerView1 = findViewInRoot(R.id.rv1);
        recyclerView2 = findViewInRoot(R.id.rv2);
        LinearLayoutManager linearLayoutManager;
        LinearLayoutManager linearLayoutManager2;
        // Both lists get managers with vertical scrolling turned off.
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        // One listener serves both adapters. Reported seek bars and icons are collected, play
        // requests go to playClip and pause requests go to pausePlayback.
        Callbacks.ImageLoadListener myListener = new Callbacks.ImageLoadListener() {

            @Override
            public void onSeekBarReady(SeekBar seekBar) {
                seekBars.add(seekBar);
            }

            @Override
            public void onImageCleared(ImageView imageView) {
                playIcons.add(imageView);
            }

            @Override
            public void onFullUpdate(String audio, SeekBar  seekBar, ImageView  imageLoad, int i, int position, String recordId) {
                playClip(audio, seekBar, imageLoad,i,position,recordId);
            }

            @Override
            public void onImageReady(ImageView imageView) {
                pausePlayback(imageView);
            }
        };
        adapter1 = new Correction1Adapter(R.layout.item_correction, myAudioList,selectedList1,1);
        adapter2 = new Correction2Adapter(R.layout.item_correction, correctAudioList,selectedList2,2);
        adapter1.setAudioPlayer(myListener);
        adapter2.setAudioPlayer(myListener);
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);

        playButton = findViewInRoot(R.id.but);
        // Recording is refused while anything is playing. With no correction count left, the
        // coupon dialog opens instead. Otherwise the permission check leads to
        // onPermissionGranted, which opens the recording popup.
        playButton.setOnClickListener(v -> {
            if (player != null && player.isPlaying()) {
                showToast("请暂停或播放结束");
                return;
            }
            if (correctNum == 0) {
                showCouponDialog();
                return;
            }
            permissionHelper = new PermissionRequester(getActivity(), this);
            permissionHelper.checkPermissions();
        });
        //提醒
        remindButton = findViewInRoot(R.id.remind);
        // The label is set to the opposite state, and the flag then flips. Example: the first
        // click sends "1", and the second click sends "0". showResult acknowledges each save.
        remindButton.setOnClickListener(v -> {
            if (remindOn) {
                presenter.saveCorrectRemind("1");
                remindButton.setText("不提醒");

            } else {
                presenter.saveCorrectRemind("0");
                remindButton.setText("提醒我");
            }
            remindOn = !remindOn;
        });

    }

    //申请录音权限判断
    @Override
    public void onPermissionGranted() {
        // Permission granted leads straight into the recording popup and recording.
        showRecordPopup();
    }

    @Override
    public String[] getPermissions() {
        // Storage access is requested because startRecording writes under external storage, and
        // microphone access is needed by MediaRecorder.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void onPermissionDenied() {
        // The window is dimmed first. Both buttons dismiss the dialog and restore the alpha, and
        // only the yes button opens the app settings.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                openPermissionSettings(getContext());
            }
        });
        dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
    }

    public String getShareUrl() {
        // Reads correctData, which stays null until showTodayCorrect has received data.
        return correctData.getShare_url();
    }

    public String getCorrectContent() {
        return correctData.getCorrect_content();
    }

    // Accessors for the dialog listeners in app.injector.practice.
    public static Timer getTimer(Correction1Fragment fragment) {
        return fragment.timer;
    }

    public static PopupWindow getPopupWindow(Correction1Fragment fragment) {
        return fragment.popupWindow;
    }

    /**
     * When ok is true, stopRecorder opens the publish popup. When false, it deletes the take.
     */
    public static void finishRecording(Correction1Fragment fragment, boolean ok) {
        fragment.stopRecorder(ok);
    }

    static public void openPermissionSettings(Context context) {
        openAppDetails(context);
    }

    static public void openAppDetails(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD is API 9 and FROYO is API 8, so together the two branches cover every level.
        // Newer devices open the standard app details screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        // Builds the practice component around a module that wraps this fragment, and injects the
        // fragment.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    //回调
    @Override
    public int getRequestCode() {
        return 10000;
    }
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        // Results go to the requester first, and only results it does not consume go to the
        // superclass. permissionHelper exists only after the record button has been pressed.
        if (permissionHelper.onRequestPermissionsResult(i, strings, ints)) {
            return;
        }
        super.onRequestPermissionsResult(i, strings, ints);
    }

    @Override
    public void initData() {
        // Loads today's task, the current page of correction audio and the user. showResultK calls
        // this again after resetting page to 1.
        presenter.loadTodayCorrect(SPStaticUtils.getString("u"));
        presenter.loadCorrectAudio(SPStaticUtils.getString("u"), page);
        presenter.loadUser();

    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_correction1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTodayCorrect(TodayCorrectEntity entity) {
        // Indicators are ended before the null checks, so a failed load still stops the spinner.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        correctData = entity.getData();
        titleView.setText(correctData.getCorrect_title());
        contentView2.setText(correctData.getCorrect_content());
        typeView.setText("来源:" + correctData.getSource());
        myAudioList.clear();
        // The list is replaced rather than appended, and the section with id my is shown only when
        // there is at least one own recording.
        if (correctData.getMyaudio() != null) myAudioList.addAll(correctData.getMyaudio());
        adapter1.notifyDataSetChanged();

        if (correctData.getMyaudio()!=null&&correctData.getMyaudio().size()>0){
            findViewInRoot(R.id.my).setVisibility(View.VISIBLE);
        }else {
            findViewInRoot(R.id.my).setVisibility(View.GONE);
        }
        // Rebuilding the flags keeps selectedList1 the same length as myAudioList, with every row
        // unmarked.
        selectedList1.clear();
        for (int i = 0; i < myAudioList.size(); i++) {
            selectedList1.add(true);
        }
    }

    @Override
    public void showUser(UserEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        UserEntity.DataBean user = entity.getData();
        // Only the correction count is taken; it decides whether the record button opens the
        // coupon dialog.
        correctNum = user.getCorrect_num();
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        List<CorrectAudioEntity.DataBean> dataBeans = entity.getData();
        int i = dataBeans.size();
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            correctAudioList.clear();
        }
        correctAudioList.addAll(dataBeans);
        // An empty page steps the counter back, so the next loadMore asks for it again. Example:
        // page 3 comes back empty, page becomes 2, and the next loadMore asks for 3. An empty page
        // 1 stays at 1.
        if (i == 0) {
            showToast("没有更多了...");
            if (page - 1 > 0) {
                page--;
            }
        }

        // page is read after the step back, so an empty page 2 turns into page 1 and triggers a
        // full notify.
        if (page == 1) {
            adapter2.notifyDataSetChanged();
        } else {
            adapter2.loadMoreComplete();
        }
        // Rebuilt for every row, which also clears the mark on any row that was playing.
        selectedList2.clear();
        for (int j = 0; j < correctAudioList.size(); j++) {
            selectedList2.add(true);
        }
    }

    /**
     * Path of the recording loaded in the player. playClip sets it to null, so after a list clip
     * has played, the preview loads the recording again.
     */
    private String playerRecordPath;

    //播放
    private void playAudio(String audio, ImageView imageLoad) {
        // The icon switches to the playing image before loading, and every failure path switches
        // it back.
        ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_b).start();
        // The recording is loaded when no player exists or the player holds other audio. It starts
        // in onPrepared because prepareAsync returns before the source is ready. Otherwise the
        // player is simply resumed.
        if (player==null || !audio.equals(playerRecordPath)) {
            if (player==null) player = new MediaPlayer();
            currentSeekBar=null;
            playerRecordPath=audio;
            player.reset();
            try {
                player.setDataSource(audio);
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // A player without a source cannot play, so it is dropped and the button reset as
                // on a playback error; the next tap tries the file again.
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
                idle=true;
                player.release();
                player = null;
                return;
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    progressBar.setProgress(0, "");
                    player.start();
                    startCircleProgress();
                }
            });
            // Returning false makes MediaPlayer call the completion listener as well after an
            // error.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    showToast("播放失败,请稍后尝试!");
                    ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0, "");
                    idle=true;
                    return false;
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0, "");
                    idle=true;
                }
            });

            return;
        }
        // Same recording already loaded and paused: playback resumes from the paused position and
        // the circle timer restarts.
        player.start();

        startCircleProgress();
    }

    /**
     * The circle has 360 steps, so one step covers duration/360 ms. Every 300 ms the step reached
     * is computed. Example: a 36,000 ms take gives a step of 100 ms, and at 9,000 ms the progress
     * is 90.
     */
    private void startCircleProgress(){
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int step = player.getDuration() / 360;
                progressBar.setProgress(player.getCurrentPosition()/step,"");

            }
        }, 0, 300);

    }
    private void showCouponDialog() {
        // The window is dimmed while the dialog shows, and both buttons restore it.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitleText("批改券");
        dialog.setMessage("您目前没有可用的批改券,要领取么?");
        dialog.setYesButton("领取", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                // Extras are put on jumpIntent between startPage and startJumpActivity. The url is
                // the API base plus the coupon path and the stored "u" value after "?".
                startPage(WebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", ApiConfig.baseUrl() + "index/index/correctsShare" +
                        "?" + SPStaticUtils.getString("u"));
                jumpIntent.putExtra("type", "null");
                jumpIntent.putExtra("title", "批改券");
                jumpIntent.putExtra("contentt", correctData.getCorrect_content() + "");
                startJumpActivity();
            }
        });
        dialog.setNoButton("不用了", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
        dialog.setTitleTextSize(20);
    }

    @Override
    public void showResultK(BaseEntity promptEntity) {
        if (promptEntity == null) {
            return;
        }
        // Code 200 means the record was published. The publish popup closes, the dimmed window is
        // restored and all data reloads from page 1. Any other code shows the server message.
        if (promptEntity.getCode() == 200) {
            showToast("发布成功");
            // The user is reloaded so that the new correction count applies to the next record
            // attempt.
            presenter.loadUser();
            popupWindow.dismiss();
            restoreWindowAlpha();
            page = 1;
            // initData reloads today's task, the first page of correction audio and the user.
            initData();
        } else {
            showToast(promptEntity.getMsg());
        }
    }

    @Override
    public void showResult(BaseEntity promptEntity) {
        // The same toast shows for every result, including a null one.
        showToast("设置成功");
    }




    /**
     * Pausing keeps the player's position. playClip resumes when the seek bar matches, and
     * playAudio resumes when the path matches. Cancelling the timer freezes the progress display.
     */
    private void pausePlayback(ImageView imageView) {
        ImageLoader.Builder.instance().target(imageView).source(R.mipmap.c_ex_play_a).start();
        if (player != null) {
            player.pause();
            if (timer != null) {
                timer.cancel();
            }

        }

    }

    //显示录制声音弹窗
    private void showRecordPopup() {
        dimWindow();
        // This local shadows the field, so the field keeps referring only to the publish popup.
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置布局的View
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_record, null);

        TextView tv = contentView.findViewById(R.id.time);
        View.OnClickListener onClickListener = v1 -> {
            switch (v1.getId()) {
                case R.id.but:

                    // Example: a stop at 9 ticks only shows the toast, and recording goes on.
                    if (elapsedSeconds < 10) {
                        showToast("最少录制10秒");
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The window stays dimmed here because showPublishPopup follows at once and
                    // dims it again.
                    stopRecorder(true);
                    popupWindow.dismiss();
                    break;
                case R.id.back:
                    ConfirmDialog dialog = new ConfirmDialog(getContext());
                    dialog.setTitleText("是否取消录制");
                    dialog.setYesButton("取消", new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Cancelling stops the recorder with ok false, so the take is deleted.
                            stopRecorder(false);
                            popupWindow.dismiss();
                            restoreWindowAlpha();

                        }
                    });
                    dialog.setNoButton("继续", new ConfirmDialog.OnNoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();

                    break;
            }

        };
        contentView.findViewById(R.id.but).setOnClickListener(onClickListener);    // 设置按钮的点击事件
        contentView.findViewById(R.id.back).setOnClickListener(onClickListener);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With outside touches off, the popup closes only through its buttons, the 180 s limit or
        // a failed start.
        popupWindow.setOutsideTouchable(false);
        // 显示PopupWindow
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // startRecording leaves recorder null when prepare or start fails, which the next check
        // catches.
        startRecording();
        if (recorder == null) {
            popupWindow.dismiss();
            restoreWindowAlpha();
            showToast("录音失败,请稍后尝试!");
            return;
        }
        //开始计时，从00:00开始
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        elapsedSeconds=0;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //核心思想就是计时，一秒之后，刷新view
                elapsedSeconds++;
                // Formatting the elapsed milliseconds as mm:ss in UTC keeps the local offset out
                // of the result. Example: 75 ticks give 01:15.
                Date date = new Date(elapsedSeconds * 1000);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Posted, because the label cannot be changed from the timer thread.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        tv.setText(simpleDateFormat.format(date));
                        Log.e("====", "run: " + elapsedSeconds);

                    }
                });

                // 达到3分，停止
                if (elapsedSeconds >= 180) {
                    timer.cancel();

                    handler.post(() -> {
                        if (popupWindow.isShowing()) {
                            stopRecorder(true);
                            popupWindow.dismiss();
                        }
                    });

                }

            }
        }, 1000, 1000);
    }

    /**
     * The timer is cancelled and the player and recorder released so no callback touches views
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no data has been recorded. It
                // is caught so that release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * The recorder is reused if it still exists but is fully reconfigured each time. On a failure
     * in prepare or start the recorder is released and set to null.
     */
    private void startRecording() {

        // The setters below follow MediaRecorder's required order: source, format, encoder and
        // output file come before prepare, and prepare comes before start.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // Every take gets a new file name built from the current time, under an offer folder
            // that is created if missing.
            String namePath = "offer" + TimeUtils.formatFileTime(System.currentTimeMillis()) + ".mp3";

            File file = new File(Environment.getExternalStorageDirectory() + "/offer/");

            if (!file.exists()) {
                file.mkdirs();
            }
            recordPath = Environment.getExternalStorageDirectory() + "/offer/" + namePath;

            Log.e("=====", "startRecord: " + recordPath);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            Log.e("=====!", e.getMessage());
            recorder.release();
            recorder = null;
        } catch (IOException e) {
            Log.e("=====!", e.getMessage());
            recorder.release();
            recorder = null;
        }


    }

    //停止录音
    private void stopRecorder(boolean ok) {
        try {
            // A RuntimeException here, from the recorder or from a null recorder, frees what
            // remains and deletes the partial file.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }

        }
        // ok chooses the next step regardless of how stopping went: true opens the publish popup
        // and false deletes the take.
        if (ok) {
            showPublishPopup();
        } else {
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    //showPopupWindow
    private void showPublishPopup() {
        dimWindow();
        // The popup is kept in the field so that showResultK can dismiss it after a successful
        // publish.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置布局的View
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_record2, null);

        ImageView playView = contentView.findViewById(R.id.play);
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idle is set false after resetSelections because resetSelections sets it to true.
                // The opposite order would leave the toggle stuck on play.
                if (idle) {
                    resetSelections();
                    idle=false;
                    playAudio(recordPath, playView);
                } else {
                    idle=true;
                    pausePlayback(playView);
                }
            }
        });
        TextView tv = contentView.findViewById(R.id.time);
        // The shown length is derived from elapsedSeconds, the same value that is sent with the
        // upload.
        String[] timeArray = TimeUtils.toCountdownParts(System.currentTimeMillis() + elapsedSeconds * 1000);
        tv.setText(timeArray[1] + ":" + timeArray[2]);
        progressBar = contentView.findViewById(R.id.bar);

        TextView sign = contentView.findViewById(R.id.sign);
        Switch mySwitch = contentView.findViewById(R.id.mySwitch);
        // The switch and its label are hidden, so the switch's checked state in the layout decides
        // the publish flag.
        mySwitch.setVisibility(View.GONE);
        sign.setVisibility(View.GONE);
        mySwitch.setOnClickListener(v -> {
            if (mySwitch.isChecked()) {
                sign.setTextColor(getResources().getColor(R.color.grey2));
                sign.setText("考友无法帮你点评");
            } else {
                sign.setTextColor(getResources().getColor(R.color.blue2));
                sign.setText("让考友帮你点评，一起快速进步");
            }
        });
        // Cancelling closes the popup and restores the window, but the recorded file stays on
        // disk.
        contentView.findViewById(R.id.back).setOnClickListener(v1 -> {
            //关闭popwindow弹窗

            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitleText("是否取消发布");
            dialog.setYesButton("取消", new ConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    dialog.dismiss();
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                }
            });
            dialog.setNoButton("继续", new ConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();

                }
            });
            dialog.show();

        });
        contentView.findViewById(R.id.but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The open flag sent to addAudio is "2" when the switch is checked, and "1"
                // otherwise.
                if (mySwitch.isChecked()) {
                    uploadAudioFile("2");
                } else {
                    uploadAudioFile("1");
                }
            }
        });    // 设置按钮的点击事件

        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 重置所有的选择
    private void resetSelections() {
        // 将selectedList2和selectedList1中的所有项设为true
        for (int i = 0; i < selectedList2.size(); i++) {
            selectedList2.set(i, true);
        }
        for (int i = 0; i < selectedList1.size(); i++) {
            selectedList1.set(i, true);
        }
        idle=true;
    }

    /**
     * 上传录音的文件
     */
    private void uploadAudioFile(String open) {
        showLoading();
        showToast("正在上传");
        // Math.random()*9+1 lies in [1, 10), so r is a six-digit number from 100000 to 999999.
        // Example: 0.5 gives 550000. It is appended to the millisecond time to make the object key
        // unique.
        int r = (int) ((Math.random() * 9 + 1) * 100000);
        String path = "offer/audio/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()))
                + "/" + System.currentTimeMillis() + r + ".mp3";
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("sample-bucket", path, recordPath);

// 文件元信息的设置是可选的。
        ObjectMetadata metadata = new ObjectMetadata();

// 设置Content-Type。
        metadata.setContentType("audio/mp3");

// 设置元信息。
        put.setMetadata(metadata);


// 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // A client is created for each upload. The request is asynchronous and reports back on OSS
        // callback threads.
        OSS oss = OssClientFactory.createClient();
// 异步上传。
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                hideLoading();

                // After the file is stored, the object URL, the correction id, the recorded
                // seconds and the open flag go to the server. The reply reaches showResultK.
                presenter.addAudio(SPStaticUtils.getString("u"),
                        correctData.getCorrect_id() + "",
                        OssClientFactory.objectUrl("sample-bucket", path),
                        elapsedSeconds + "", open, "2");
                Log.e("=====", "onSuccess: " + OssClientFactory.objectUrl("sample-bucket", path));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload closes the loading dialog and shows the failure. The popup stays
                // open, so that the take can be published again.
                handler.post(() -> {
                    hideLoading();
                    showToast("服务器异常,请稍后尝试...");
                });
                // 请求异常。
                if (clientException != null) {
                    // 本地异常, 如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });


    }


    private void playClip(String audio, SeekBar seekBar, ImageView imageLoad,int i,int position,String recordId) {

        // A play is counted only for rows that pass a record id.
        if (recordId != null){
            presenter.addPlayAudioNum(SPStaticUtils.getString("u"),recordId);
        }

        String audios = toAbsoluteUrl(audio);
        // Every collected icon is reset first, so only the tapped row shows the playing image.
        for (int i1 = 0; i1 < playIcons.size(); i1++) {
            ImageLoader.Builder.instance().target(playIcons.get(i1)).source(R.mipmap.c_ex_play_a).start();
        }
        for (int i1 = 0; i1 <seekBars.size(); i1++) {
            if (!seekBars.get(i1).equals(seekBar)){
                seekBars.get(i1).setProgress(0);
            }
        }
        resetSelections();
        // List code 1 marks a row of myAudioList and 2 a row of correctAudioList; any other value
        // marks nothing. position must be inside that list.
        switch (i){
            case 1:
                selectedList1.set(position,false);
                break;
            case 2:
                selectedList2.set(position,false);
                break;
        }

        ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_b).start();
        // A new player takes the seek bar at once, which skips the resume check and loads the
        // clip.
        if (player==null){
            player=new MediaPlayer();
            currentSeekBar=seekBar;
        }else {
            // The same seek bar counts as the same clip. It is resumed without reset() and without
            // reloading the source.
            if (currentSeekBar==seekBar){
                player.start();
                trackSeekBar(seekBar);
                return;
            }

            currentSeekBar=seekBar;
        }
        player.reset();
        // Clearing the recording path makes the next preview tap reload the recording instead of
        // resuming a clip.
        playerRecordPath=null;
        try {
            player.setDataSource(audios);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A player without a source cannot play, so it is dropped and the row reset as on a
            // playback error; the next tap tries the clip again.
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
            resetSelections();
            player.release();
            player = null;
            return;
        }
        // 异步准备，准备完成会回调此方法
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // 准备完成后，以音频时长作为进度条最大值
                seekBar.setMax(player.getDuration());
                trackSeekBar(seekBar);
                player.start();

            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
                if (timer != null) {
                    timer.cancel();
                }
                seekBar.setProgress(0);
                // Errors and completions both clear the row marks, and the shared timer is stopped
                // so tracking ends.
                resetSelections();
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ImageLoader.Builder.instance().target(imageLoad).source(R.mipmap.c_ex_play_a).start();
                if (timer != null) {
                    timer.cancel();
                }
                seekBar.setProgress(0);
                resetSelections();
            }
        });
    }
    /**
     * Replaces the shared timer with one that copies the player position into the bar every 300
     * ms, starting at once.
     */
    private void trackSeekBar(SeekBar seekBar) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                seekBar.setProgress(player.getCurrentPosition());

            }
        }, 0, 300);
    }

}
