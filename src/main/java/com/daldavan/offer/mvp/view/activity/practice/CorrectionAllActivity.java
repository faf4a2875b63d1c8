/*
 * Shows one correction task (title, content and source) with the user's own recordings in one list
 * and a paged list of other recordings in a second list, plays any of those clips, and records,
 * previews and uploads a new take. initData asks the presenter for the task, the first page of
 * audio and the user, and the answers come back through showTodayCorrect, showCorrectAudio and
 * showUser. A new take moves through the submit button, the permission check, showRecordPopup with
 * startRecord, stopRecord, showPublishPopup and uploadAudio, and then presenter.addAudio, whose
 * result in showResultK reloads the page. All playback shares one mediaPlayer, and both the
 * recording clock and the progress updates use the one timer field. Two flag lists are rebuilt
 * after each load to run parallel to the adapters' data.
 */
package com.daldavan.offer.mvp.view.activity.practice;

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

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;
import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.net.ApiConfig;
import app.share.TimeUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import com.blankj.utilcode.util.SPStaticUtils;

import com.alibaba.sdk.android.oss.ClientException;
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
import com.daldavan.lib_core.mvp.view.BaseActivity;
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
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * Acts as the presenter's PracticeView for data callbacks and as the PermissionCallback that the
 * permission requester reports to.
 */
public class CorrectionAllActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {

    public PullToRefreshLayout pullLayout;
    /**
     * One-based page of the second list. Refresh sets it to 1, loadMore increments it, and an
     * empty page steps it back.
     */
    public int pageIndex = 1;
    public TextView titleView;
    public TextView contentView;
    public TextView typeView;
    public TextView timeView;
    public RecyclerView recyclerView1, recyclerView2;
    public Correction1Adapter adapter1;
    public Correction2Adapter adapter2;
    public ImageView submitButton;//提交
    public ImageView backView;//头部
    public TextView titleTextView;
    /**
     * Both lists are handed to the adapters in initView and are only cleared and refilled in
     * place, so each adapter keeps seeing the same list object.
     */
    public List<TodayCorrectEntity.DataBean.MyaudioBean> myAudioList = new ArrayList();
    public List<CorrectAudioEntity.DataBean> correctAudioList = new ArrayList();
    public PopupWindow recordPopup;
    public TodayCorrectEntity.DataBean correctData;
    /**
     * Starts at 1 so that submit goes to the permission check before showUser has answered. Only a
     * value of 0 opens the coupon dialog.
     */
    public int correctNum = 1;
    public MediaPlayer mediaPlayer;
    /**
     * Seek bar of the row whose audio the player currently holds. play compares it by identity to
     * decide between resuming and loading; playFromUrl sets it to null.
     */
    public SeekBar currentSeekBar = null;
    /**
     * Filled through the adapter listener so that play can reset every row's icon and progress.
     * Entries are added and never removed.
     */
    public List<ImageView> playImageViews = new ArrayList<>();
    public List<SeekBar> seekBars = new ArrayList<>();
    /**
     * Parallel to correctAudioList: true means idle, and play sets the tapped row to false.
     * Rebuilt all true after each load, so an index stays in range for play's set(position).
     */
    public List<Boolean> audioFlags2 = new ArrayList<>();//播放状态
    /**
     * Parallel to myAudioList, with the same true-means-idle rule as audioFlags2.
     */
    public List<Boolean> audioFlags1 = new ArrayList<>();//播放状态
    public MediaRecorder mediaRecorder;
    /**
     * Shared by the recording clock, the seek bar updates and the preview progress updates. Each
     * of these cancels the old timer before scheduling, so only one of them ticks at a time.
     */
    public Timer timer;
    /**
     * Path of the latest take, set in startRecord and read by stopRecord, the preview player and
     * uploadAudio.
     */
    public String recordPath;//录音存储文件地址
    public CircleProgressBar progressBar;
    public PermissionRequester permissionRequester;

    @Override
    public int getLayoutId() {
        return R.layout.activity_correction_all;
    }

    @Override
    public void initView() {
        pullLayout = findViewById(R.id.pull);
        // Both callbacks reload only the second list, for the "id" extra that initData also uses.
        pullLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resets paging to the first page before reloading the same correction's audio.
                pageIndex = 1;
                presenter.loadCorrectAudioWithText(SPStaticUtils.getString("u"), pageIndex, getIntent().getStringExtra("id"));
            }

            @Override
            public void loadMore() {
                pageIndex++;
                presenter.loadCorrectAudioWithText(SPStaticUtils.getString("u"), pageIndex, getIntent().getStringExtra("id"));
            }
        });
        titleView = findViewById(R.id.title2);
        contentView = findViewById(R.id.content);
        typeView = findViewById(R.id.type);
        timeView = findViewById(R.id.time);
        recyclerView1 = findViewById(R.id.rv1);
        recyclerView2 = findViewById(R.id.rv2);
        // Both lists report that they cannot scroll vertically, so neither list scrolls on its own
        // inside the pull layout.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView1.setLayoutManager(linearLayoutManager1);
        recyclerView2.setLayoutManager(linearLayoutManager2);

        // One listener serves both adapters. Rows report their seek bars and play icons for later
        // reset, play requests go to play, and pause requests go to pausePlay.
        Callbacks.ImageLoadListener con = new Callbacks.ImageLoadListener() {
            @Override
            public void onSeekBarReady(SeekBar seekBar) {
                seekBars.add(seekBar);
            }

            @Override
            public void onImageCleared(ImageView imageView) {
                playImageViews.add(imageView);
            }

            @Override
            public void onFullUpdate(String url, SeekBar seekBar, ImageView view, int flag, int position, String id) {
                play(url, seekBar, view, flag, position, id);
            }

            @Override
            public void onImageReady(ImageView imageView) {
                pausePlay(imageView);
            }
        };
        // Each adapter gets its own flag list. play switches on flag 1 or 2 to mark the row as
        // playing in audioFlags1 or audioFlags2.
        adapter1 = new Correction1Adapter(R.layout.item_correction, myAudioList, audioFlags1, 1);
        adapter2 = new Correction2Adapter(R.layout.item_correction, correctAudioList, audioFlags2, 2);
        adapter1.setAudioPlayer(con);
        adapter2.setAudioPlayer(con);
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        submitButton = findViewById(R.id.but);
        // Recording is refused while a clip plays. With no coupons left the coupon dialog opens;
        // otherwise permissions are checked, which ends in onPermissionGranted or
        // onPermissionDenied.
        submitButton.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showToast("请暂停或播放结束");
            } else {
                if (correctNum == 0) {
                    showCorrectionCouponDialog();
                } else {
                    // A new requester is built on each tap, and onRequestPermissionsResult
                    // forwards results to the latest one.
                    permissionRequester = new PermissionRequester(this, this);
                    permissionRequester.checkPermissions();
                }
            }
        });
        backView = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title);
        titleTextView.setText("往期批改");
        backView.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initListener() {
        // Builds the practice component with a module bound to this activity as the view and
        // injects the activity. The presenter calls in this class rely on that injection.
        PracticeComponentImpl
                .builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results the requester recognises end here; any other results go to the default handling.
        if (permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
        // The task and the first page both use the "id" extra, and the stored "u" value is passed
        // through unchanged to each request.
        String id = getIntent().getStringExtra("id");
        presenter.loadTodayCorrectWithText(SPStaticUtils.getString("u"), id);
        presenter.loadCorrectAudioWithText(SPStaticUtils.getString("u"), pageIndex, id);
        presenter.loadUser();
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        // Code 200 closes the publish popup, restores the window and reloads everything from page
        // 1 so the new recording shows. Any other code shows the server message.
        if (baseEntity == null) return;
        if (baseEntity.getCode() == 200) {
            showToast("发布成功");
            recordPopup.dismiss();
            restoreWindowAlpha();
            pageIndex = 1;
            initData();
        } else {
            showToast(baseEntity.getMsg());
        }
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        // The pull indicators are stopped before the null checks, so they also stop on an empty or
        // failed response.
        pullLayout.finishLoadMore();
        pullLayout.finishRefresh();
        if (correctAudioEntity == null) return;
        if (correctAudioEntity.getData() == null) return;
        List<CorrectAudioEntity.DataBean> correctAudioList1 = correctAudioEntity.getData();
        int size = correctAudioList1.size();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            correctAudioList.clear();
        }
        correctAudioList.addAll(correctAudioList1);
        // An empty page steps pageIndex back, so the next loadMore asks for the same page again.
        // For example, if page 3 comes back empty, pageIndex returns to 2 and the next pull
        // requests 3 again. An empty page 1 stays at 1.
        if (size == 0) {
            showToast("没有更多了...");
            if (pageIndex - 1 > 0) {
                pageIndex -= 1;
            }
        }
        // A first page redraws the whole list, while a later page only ends the adapter's
        // load-more state.
        if (pageIndex == 1) {
            adapter2.notifyDataSetChanged();
        } else {
            adapter2.loadMoreComplete();
        }

        // Rebuilding every flag as idle also drops any playing mark, because the row positions may
        // have shifted.
        audioFlags2.clear();
        for (int i = 0; i < correctAudioList.size(); i++) {
            audioFlags2.add(true);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        // Stops the pull indicators for the task request too, before the null checks.
        pullLayout.finishLoadMore();
        pullLayout.finishRefresh();
        if (todayCorrectEntity == null) return;
        if (todayCorrectEntity.getData() == null) return;
        correctData = todayCorrectEntity.getData();
        titleView.setText(correctData.getCorrect_title());//标题
        contentView.setText(correctData.getCorrect_content());//内容
        typeView.setText("来源:" + correctData.getSource());//来源
        myAudioList.clear();
        // A null recording list leaves myAudioList empty, and the "my" section is hidden below.
        if (correctData.getMyaudio() != null) myAudioList.addAll(correctData.getMyaudio());
        adapter1.notifyDataSetChanged();
        if (correctData.getMyaudio() != null && correctData.getMyaudio().size() > 0) {
            findViewById(R.id.my).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.my).setVisibility(View.GONE);
        }

        audioFlags1.clear();
        for (int i = 0; i < myAudioList.size(); i++) {
            audioFlags1.add(true);
        }
    }

    @Override
    public void showUser(UserEntity userEntity) {
        if (userEntity == null) return;
        if (userEntity.getData() == null) return;
        // The coupon count that the submit button checks.
        correctNum = userEntity.getData().getCorrect_num();
    }

    @Override
    public int getRequestCode() {
        // Request code handed to the requester, which uses it to recognise its own result in
        // onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Recording needs the microphone, and startRecord writes under the external storage
        // directory, so all three permissions are requested together.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
    }

    @Override
    public void onPermissionGranted() {
        showRecordPopup();
    }

    @Override
    public void onPermissionDenied() {
        // Dims the window before the dialog opens; both buttons restore the window before doing
        // anything else.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("权限申请,未允许,是否去设置");
        ConfirmDialog.OnYesClickListener yesClickListener = new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                openAppSettings(CorrectionAllActivity.this);
            }
        };
        dialog.setYesButton("去设置", yesClickListener);
        dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system page for this app. API 9 and above uses the application details action with
     * a package uri, while API 8 and below uses the older settings activity with a package-name
     * extra. NEW_TASK lets any context start it.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Counts a play on the server when a row id is given. Every row is then reset to idle with the
     * tapped row marked as playing, and the clip is either resumed or loaded fresh.
     */
    private void play(final String urlR, final SeekBar seekBar, ImageView imageView, int flag2, int position, String id) {
        if (id != null) presenter.addPlayAudioNum(SPStaticUtils.getString("u"), id);

        // The raw row url goes through buildUrl before it becomes the data source.
        final String url = buildUrl(urlR);
        for (int i = 0; i < playImageViews.size(); i++) ImageLoader.Builder.newBuilder().into(playImageViews.get(i)).load(R.mipmap.c_ex_play_a).show();
        for (int i = 0; i < seekBars.size(); i++) {
            // The tapped seek bar keeps its progress, so a resume continues from where it showed;
            // every other bar returns to 0.
            if (!seekBars.get(i).equals(seekBar)) seekBars.get(i).setProgress(0);
        }
        resetPlayStates();
        // Flag 1 marks a row of the user's own list and flag 2 a row of the others' list. Any
        // other value leaves all rows idle.
        switch (flag2) {
            case 1:
                audioFlags1.set(position, false);
                break;
            case 2:
                audioFlags2.set(position, false);
                break;
        }

        ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_b).show();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentSeekBar = seekBar;
        } else {
            // The same seek bar means a resume after pausePlay. The player keeps its prepared
            // source and position, so it is started again without reset() or a reload.
            if (currentSeekBar == seekBar) {
                mediaPlayer.start();
                startSeekTimer(seekBar);
                return;
            } else {
                currentSeekBar = seekBar;
            }
        }
        // MediaPlayer accepts setDataSource only in the idle state, so reset() comes first.
        // playerRecordPath is cleared so the next preview tap reloads the recording instead of
        // resuming this clip.
        mediaPlayer.reset();
        playerRecordPath = null;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            // A player without a source cannot be prepared, so it is dropped and the row reset as
            // on a playback error; the next tap tries the clip again.
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
            resetPlayStates();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The maximum is the duration in milliseconds, and startSeekTimer writes the
                // position in milliseconds, so both use the same unit.
                seekBar.setMax(mediaPlayer.getDuration());
                startSeekTimer(seekBar);
                mediaPlayer.start();
            }
        });
        // Returning false from onError makes MediaPlayer call the completion listener as well,
        // which repeats the same reset.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
                if (timer != null) timer.cancel();
                seekBar.setProgress(0);
                resetPlayStates();
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
                if (timer != null) timer.cancel();
                seekBar.setProgress(0);
                resetPlayStates();
            }
        });
    }

    /**
     * Pauses without resetting, so the prepared source and position stay in place for a resume by
     * play or playFromUrl.
     */
    private void pausePlay(ImageView imageView) {
        ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (timer != null) timer.cancel();
        }
    }

    /**
     * Copies the player position to the seek bar right away and then every 300 ms, on the Timer's
     * own thread, until the timer is cancelled.
     */
    private void startSeekTimer(SeekBar seekBar) {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs in order: the timer is cancelled, the player is released, and the recorder
        // is stopped. stop() throws if nothing was captured, so it is caught to let release()
        // still run.
        if (timer != null) timer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Marks every row of both lists idle and sets isIdle, so the next tap on the preview button
     * plays.
     */
    private void resetPlayStates() {
        for (int i = 0; i < audioFlags2.size(); i++) audioFlags2.set(i, true);
        for (int i = 0; i < audioFlags1.size(); i++) audioFlags1.set(i, true);
        isIdle = true;
    }

    /**
     * Seconds recorded so far, counted by the recording clock. It drives the 10-second minimum,
     * the preview time label and the duration sent with the upload.
     */
    public long elapsedSeconds = 0;

    // 录音
    private void showRecordPopup() {
        dimWindow();
        // A local popup, unlike the publish popup, which is kept in recordPopup.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable
                (android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record, null);
        TextView timeView = view.findViewById(R.id.time);
        // Back asks whether to cancel. The finish button ends the take only after the 10-second
        // minimum and then opens publishing.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.back:
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    ConfirmDialog.OnYesClickListener onYesClickListener = new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            if (timer != null) timer.cancel();
                            stopRecord(false);
                            popupWindow.dismiss();
                            restoreWindowAlpha();
                        }
                    };
                    dialog.setTitleText("是否取消录制");
                    // On this dialog the No button cancels the recording by running the
                    // yes-listener above, while the Yes button only closes the dialog and
                    // recording goes on.
                    dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                            onYesClickListener.onYesClick();
                        }
                    });
                    dialog.setYesButton("继续", new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
                case R.id.but:
                    // Before 10 seconds the take keeps recording and only a toast is shown.
                    if (elapsedSeconds < 10) showToast("最少录制10秒");
                    else {
                        if (timer != null) timer.cancel();
                        stopRecord(true);
                        popupWindow.dismiss();
                    }
                    break;
            }
        };
        view.findViewById(R.id.but).setOnClickListener(clickListener);
        view.findViewById(R.id.back).setOnClickListener(clickListener);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // startRecord sets the recorder to null when it fails, so null here means no recording
        // started and the popup is closed again.
        startRecord();
        if (mediaRecorder == null) {
            popupWindow.dismiss();
            restoreWindowAlpha();
            showToast("录音失败,请稍后尝试!");
            return;
        }

        // A cancelled Timer cannot be scheduled again, so a fresh one is created in both cases.
        if (timer == null) timer = new Timer();
        else {
            timer.cancel();
            timer = new Timer();
        }
        elapsedSeconds = 0;
        // Ticks after 1 second and then every second. A Date of elapsedSeconds times 1000
        // formatted as mm:ss in UTC gives minutes and seconds, so 75 becomes 01:15. Label updates
        // are posted to handler because this runs on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                Date date = new Date(elapsedSeconds * 1000);//时间戳为10位需*1000，时间戳为13位的话不需乘1000
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        timeView.setText(sdf.format(date));
                        Log.e("====", "run: " + elapsedSeconds);
                    }
                });

                // At 180 seconds the take ends and publishing opens automatically. The isShowing
                // check skips this if the popup was already closed by back or finish.
                if (elapsedSeconds >= 180) {
                    timer.cancel();
                    handler.post(() -> {
                        if (popupWindow.isShowing()) {
                            stopRecord(true);
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    // Accessors for the dialog listeners in app.injection.practice2.
    public static Timer getTimer(CorrectionAllActivity activity) {
        return activity.timer;
    }

    public static PopupWindow getPopup(CorrectionAllActivity activity) {
        return activity.recordPopup;
    }

    /**
     * Stops the recorder; true opens publishing and false deletes the file.
     */
    public static void setRecording(CorrectionAllActivity activity, boolean isPublish) {
        activity.stopRecord(isPublish);
    }

    /**
     * Created when the activity is constructed, so posted work runs on the thread the activity was
     * created on.
     */
    public Handler handler = new Handler();

    // 发布
    private void showPublishPopup() {
        // Kept in recordPopup so that showResultK can close it after a successful publish.
        dimWindow();
        recordPopup = new PopupWindow(this);
        recordPopup.setAnimationStyle(R.style.pop_animation);
        recordPopup.setBackgroundDrawable(getResources().getDrawable
                (android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record2, null);
        ImageView playView = view.findViewById(R.id.play);
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isIdle makes the button toggle: a tap plays the recording from playFromUrl, and
                // the next tap pauses it.
                if (isIdle) {
                    resetPlayStates();
                    isIdle = false;
                    playFromUrl(recordPath, playView);
                } else {
                    isIdle = true;
                    pausePlay(playView);
                }
            }
        });
        TextView timeView = view.findViewById(R.id.time);
        // The duration label joins parts 1 and 2 that TimeUtils.toCountdownParts returns for a
        // time elapsedSeconds after now.
        String[] dateStr2 = TimeUtils.toCountdownParts(elapsedSeconds * 1000 + System.currentTimeMillis());
        String dateStr = dateStr2[1] + ":" + dateStr2[2];

        timeView.setText(dateStr);
        progressBar = view.findViewById(R.id.bar);
        TextView pointView = view.findViewById(R.id.sign);//是否需要点评文本

        // The switch and its label are hidden, but the publish button still reads the switch's
        // checked state to choose "2" or "1".
        Switch mySwitch = view.findViewById(R.id.mySwitch);
        mySwitch.setVisibility(View.GONE);//切换是否需要点评按钮
        pointView.setVisibility(View.GONE);//切换是否需要点评文本
        mySwitch.setOnClickListener(v -> {
            if (mySwitch.isChecked()) {
                pointView.setTextColor(getResources().getColor(R.color.grey2));
                pointView.setText("考友无法帮你点评");
            } else {
                pointView.setTextColor(getResources().getColor(R.color.blue2));
                pointView.setText("让考友帮你点评，一起快速进步");
            }
        });
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.back:
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    ConfirmDialog.OnYesClickListener onYesClickListener = new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            recordPopup.dismiss();
                            restoreWindowAlpha();

                        }
                    };
                    dialog.setTitleText("是否取消发布");
                    // As in the record popup, No discards the take by closing the popup, while Yes
                    // keeps it open.
                    dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                            onYesClickListener.onYesClick();
                        }
                    });
                    dialog.setYesButton("继续", new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
                case R.id.but:
                    if (mySwitch.isChecked()) uploadAudio("2");
                    else uploadAudio("1");
                    break;
            }
        };
        view.findViewById(R.id.but).setOnClickListener(clickListener);
        view.findViewById(R.id.back).setOnClickListener(clickListener);
        recordPopup.setContentView(view);
        recordPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recordPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        recordPopup.setOutsideTouchable(false);
        recordPopup.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Offers coupons when correctNum is 0. Yes opens a web page inside the app; No only closes the
     * dialog.
     */
    private void showCorrectionCouponDialog() {
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(this);
        ConfirmDialog.OnYesClickListener onYesClickListener = new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                startPage(WebActivity.class, LoginActivity.class);
                // The share page url is the configured base url plus this path, with the stored
                // "u" value placed after the question mark.
                jumpIntent.putExtra("url", ApiConfig.baseUrl() + "index/index/correctsShare?" + SPStaticUtils.getString("u"));
                jumpIntent.putExtra("type", "null");
                jumpIntent.putExtra("title", "批改券");
                startTargetActivity();
            }
        };
        dialog.setTitleText("批改券");
        dialog.setMessage("您目前没有可用的批改券,要领取么?");
        dialog.setYesButton("领取", onYesClickListener);
        dialog.setNoButton("不用了", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
        // The title size is set after show().
        dialog.setTitleTextSize(20);
    }

    /**
     * MediaRecorder needs this order: source, then output format, then encoder, then output file,
     * then prepare and start. Calling them out of order throws IllegalStateException. On failure
     * the recorder is released and set to null, and recordPath is set before prepare().
     */
    private void startRecord() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The file name carries a formatted timestamp, so each take gets its own file.
            String audioFile = "offer" + TimeUtils.formatFileTime(System.currentTimeMillis()) + ".mp3";
            File file = new File(Environment.getExternalStorageDirectory() + "/offer/");
            // The folder is created first because setOutputFile needs a path whose directory
            // exists.
            if (!file.exists()) file.mkdirs();
            recordPath = Environment.getExternalStorageDirectory() + "/offer/" + audioFile;
            Log.e("=====", "startRecord: " + recordPath);
            mediaRecorder.setOutputFile(recordPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.e("=====!", e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (IOException e) {
            Log.e("=====!", e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    //停止录制,不发布时删除录音文件
    private void stopRecord(boolean isPublish) {
        // stop() throws a RuntimeException when no valid audio was captured. In that case the
        // recorder is reset and released and the file is deleted.
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (RuntimeException e) {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
            }
            mediaRecorder = null;
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }

        // Publishing keeps the file and opens the publish popup, while cancelling deletes it.
        if (isPublish) showPublishPopup();
        else {
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * State of the preview button: true means the next tap plays and false means it pauses.
     * resetPlayStates and the preview listeners set it back to true.
     */
    public boolean isIdle = true;

    /**
     * File the player currently holds for the preview. Cleared by play, so that after a list clip
     * a preview tap reloads the recording.
     */
    private String playerRecordPath;

    /**
     * The url is loaded when no player exists or the player holds other audio. Otherwise the
     * player is resumed as it is.
     */
    private void playFromUrl(String url, ImageView imageView) {
        ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_b).show();
        if (mediaPlayer == null || !url.equals(playerRecordPath)) {
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            // Clearing currentSeekBar makes the next tap on a list row load that clip rather than
            // take the resume path in play.
            currentSeekBar = null;
            playerRecordPath = url;
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                // A player without a source cannot be prepared, so it is dropped and the button
                // reset as on a playback error; the next tap tries the file again.
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
                isIdle = true;
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The preview ring restarts at 0 when the file is ready.
                    progressBar.setProgress(0, "");
                    mediaPlayer.start();
                    startProgressTimer();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    showToast("播放失败,请稍后尝试!");
                    ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
                    if (timer != null) timer.cancel();
                    progressBar.setProgress(0, "");
                    isIdle = true;
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ImageLoader.Builder.newBuilder().into(imageView).load(R.mipmap.c_ex_play_a).show();
                    if (timer != null) timer.cancel();
                    progressBar.setProgress(0, "");
                    isIdle = true;
                }
            });
        } else {
            // Same file and an existing player: playback continues from where pausePlay stopped
            // it.
            mediaPlayer.start();
            startProgressTimer();
        }
    }

    private void startProgressTimer() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The ring runs in 360 steps. For a 36000 ms take a step is 100 ms, so at 18000 ms
                // the progress is 180, half the ring.
                int sp = mediaPlayer.getDuration() / 360;
                int csp = mediaPlayer.getCurrentPosition();
                progressBar.setProgress(csp / sp, "");
            }
        }, 0, 300);
    }

    /**
     * The object key is offer/audio/ plus the date as yyyy/MM/dd, then the current millis, a
     * number from 100000 to 999999 and .mp3. After the upload the object url is sent through
     * presenter.addAudio along with the task id, elapsedSeconds and is_help, and the result
     * arrives in showResultK.
     */
    private void uploadAudio(String is_help) {
        showLoading();
        showToast("正在上传");
        double x = Math.random() * 9 + 1;
        // x lies in [1, 10), so x times 100000 truncates to a value from 100000 to 999999.
        int randomNum = (int) (x * 100000);

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
        String date = format1.format(new Date(System.currentTimeMillis()));
        String objectKey = "offer/audio/" + date + "/" + System.currentTimeMillis() + randomNum + ".mp3";

        // Uploads the file at recordPath under the computed key in the "audio-bucket" bucket,
        // marked with an audio content type.
        PutObjectRequest put = new PutObjectRequest("audio-bucket", objectKey, recordPath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("audio/mp3");
        put.setMetadata(metadata);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        OssClientFactory.createClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                hideLoading();
                // The duration and task id are sent as strings. correctData must have arrived
                // through showTodayCorrect before this call.
                presenter.addAudio(SPStaticUtils.getString("u"), "" + correctData.getCorrect_id(), OssClientFactory.objectUrl("audio-bucket", objectKey), "" + elapsedSeconds, is_help, "2");
                Log.e("=====", "onSuccess: " + OssClientFactory.objectUrl("audio-bucket", objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload closes the loading dialog and shows the failure. The popup stays
                // open, so that the take can be published again.
                handler.post(() -> {
                    hideLoading();
                    showToast("服务器异常,请稍后尝试...");
                });
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                // Service errors are logged field by field: error code, request id, host id and
                // the raw message.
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
}
