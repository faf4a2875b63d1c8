/*
 * Plays the audio for one listening item picked from a list passed in the launch intent. The user
 * can step through the items whose audio file is already on external storage, record follow-along
 * answers, and switch between three pages: question, original text and follow-read. initData
 * builds the list of playable positions, and loadCurrentItem rebuilds the pages and resets
 * playback for each item. Play and record taps both go through PermissionRequester, and the grant
 * callback branches on recordingMode. Two timers read the single MediaPlayer: one drives the seek
 * bar and time label, the other feeds the follow-read page.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.support.ConfirmDialog;
import app.base.common.record.Recorder;
import app.base.common.record.RecorderConfig;
import app.practice.view.PracticeViewHelper;
import com.app.core.image.ImageLoader;
import app.share.TimeUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.sdk.audio.util.Logger;
import app.sdk.audio.util.RecordFormat;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.fragment.practice.AnswerWebFragment;
import com.daldavan.offer.mvp.view.fragment.practice.ArticleFragment;
import com.daldavan.offer.mvp.view.fragment.practice.FollowReadFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class AnswerActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {

    /**
     * The single player for the current item. It is null until startPlayback creates it and null
     * again after stopPlayback or onDestroy release it, so every use of it checks for null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Groups taken from the launch intent. An item is always addressed as
     * groups.get(groupIndex).getClassX().get(itemIndex).
     */
    private List<HearingList2Entity.DataBeanX> groups;
    /**
     * groupIndex and itemIndex start from the "intA" and "intB" extras; after that they change
     * only by copying from an entry of positions.
     */
    private int groupIndex;
    private int itemIndex;
    private ImageView playButton, bottomPlayButton, recordButton;
    private ImageView upButton, downButton;
    private ImageView backButton;
    private TextView timeText, playLabel, speedText;
    private SeekBar seekBar;
    /**
     * Path of the WAV file of the current recording. startRecording sets it, and stopRecording
     * reads it to either evaluate or delete that file.
     */
    private String recordPath;
    private Recorder recorder;
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Holds the three pages in tab order: question, original text, follow-read. The adapter reads
     * this list, so its order must match the tab titles and the checks for page index 2.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private AnswerWebFragment webFragment;
    private ArticleFragment articleFragment;
    private FollowReadFragment followReadFragment;

    /**
     * True while audio is not playing. onPermissionGranted reads it to decide whether a play tap
     * starts or pauses.
     */
    boolean pause = true;

    /***
     *
     * 这个是跟读录音的索引
     */
    private int followPosition = 0;


    /**
     * Original-text sentences of the current item. loadCurrentItem refreshes them before
     * setupFragments hands them to the article and follow-read pages.
     */
    private List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTexts;

    /***
     *
     * 这个是跟读的时候拖动进度条的位置
     */
    private long seekPosition = 0;
    /***
     *
     * 这个是当前的位置
     */
    private int currentIndex = 0;

    /**
     * Shared by the playback progress (every 300 ms) and the recording clock (every second).
     * Starting either one cancels whichever timer is held here, so only one runs at a time.
     */
    private Timer progressTimer;

    /**
     * Ordered list of the items whose audio file exists locally. currentIndex points into it, and
     * the up and down buttons move along it, so items without a local file are skipped.
     */
    private List<ItemPosition> positions = new ArrayList<>();


    /**
     * Chooses what a permission grant does. When true, a grant opens the recording popup and
     * RECORD_AUDIO is added to the request; when false, a grant toggles playback.
     */
    private boolean recordingMode = false;

    private LinearLayout controlLayout;

    /**
     * Moves timer results back to the main thread, because TimerTask code runs on the timer's own
     * thread. It is also given to the recorder as its callback handler.
     */
    private Handler uiHandler = new Handler();

    /**
     * Created once in startSyncTimer and cancelled only in onDestroy.
     */
    private Timer syncTimer;

    @Override
    public void onDestroy() {
        // Releases everything that could keep running after the screen is gone: both timers, an
        // open recording and the player.
        super.onDestroy();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (syncTimer != null) {
            syncTimer.cancel();
        }
        // A showing popup means a recording is in progress, because showRecordPopup starts one.
        // stopRecording(false) discards it rather than submitting it.
        if (recordPopup != null && recordPopup.isShowing()) {
            stopRecording(false);
            recordPopup.dismiss();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (uiHandler != null) {
            uiHandler = null;
        }
    }

    /**
     * A new requester is made before every checkPermissions call, so the result handler below
     * always reaches the requester of the latest request.
     */
    private PermissionRequester mHelper;//这个是权限请求类


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The requester gets the result first. Only when it returns false is the result passed on
        // to the base activity.
        if (mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Pauses playback whenever the window loses focus, for example under a dialog, a popup or
        // another activity.
        if (!hasFocus) {
            if (mediaPlayer != null) {
                pausePlayback(playButton);
            }
        }
    }

    /***
     *
     * 下方toolbar切换
     */
    private void initTabs() {
        // The titles read question, original text and follow-read, in the same order as the
        // fragments list built in setupFragments.
        tabEntities.add(new MyCustomTabEntity("题目"));
        tabEntities.add(new MyCustomTabEntity("原文"));
        tabEntities.add(new MyCustomTabEntity("跟读"));

        tabLayout.setTabData(tabEntities);

        // Styles tab 0 as selected at the start, to match the first page the pager shows.
        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.getTitleView(0).setTextSize(19);
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.blue2));


        // A tab tap moves the pager and restyles the tabs. The pager's page listener also calls
        // setCurrentTab and selectTab, so taps and swipes give the same styling.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /***
     *
     * toolbar样式
     *
     * @param position
     */
    private void selectTab(int position) {
        // The chosen title becomes bold, 19sp and blue; every other title becomes regular, 14sp
        // and gray.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (position == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19);
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.blue2));
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(14);
                tabLayout.getTitleView(i).setTextColor(Color.GRAY);
            }
        }
    }

    /***
     *
     *展示进度条实时位置
     */
    private void startProgressTimer() {
        // Cancelling first matters because the field is shared: an earlier progress timer or
        // recording clock would otherwise keep ticking beside the new one. A cancelled Timer
        // cannot take new tasks, so a fresh one is made.
        if (progressTimer != null) {
            progressTimer.cancel(); // 取消之前的定时器
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 更新 SeekBar 的进度为当前播放时间
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // 也可以在这里更新文本视图显示当前播放时间
                String[] split = TimeUtils.toTimeParts(groups.get(groupIndex).getClassX().get(itemIndex).getData().getAudio_time());
                // Milliseconds are divided by 1000 before formatting, so a position of 75300 ms is
                // formatted as 75 seconds. Parts 1 and 2 of the result are joined with a colon on
                // the main thread.
                String[] now = TimeUtils.toTimeParts(mediaPlayer.getCurrentPosition() / 1000);
                uiHandler.post(new TimerTask() {
                    @Override
                    public void run() {
                        timeText.setText(now[1] + ":" + now[2] + "/" + split[1] + ":" + split[2]);
                    }
                });
            }
        }, 0, 300); // 每隔0.3秒更新一次进度
    }

    private boolean translate = true;

    private void startSyncTimer() {
        // Every 100 ms, while the follow-read page (index 2) is showing and a player exists, posts
        // the playback position plus 500 ms to FollowReadFragment.syncTimer on the main thread. At
        // 12000 ms the fragment receives 12500. On the other pages each tick does nothing.
        if (syncTimer == null) {
            syncTimer = new Timer();
        }
        syncTimer.schedule(new TimerTask() {
            @Override
            public void run() {


                uiHandler.post(new TimerTask() {
                    @Override
                    public void run() {

                        if (null != followReadFragment && viewPager.getCurrentItem() == 2) {
                            if (mediaPlayer != null) {
                                // 调用 FollowReadFragment 的方法进行同步
                                followReadFragment.syncTimer(  mediaPlayer.getCurrentPosition()+500);
                            }
                        }
                    }
                });
            }
        }, 0, 100); // 每隔0.1秒执行一次
    }


    /***
     *
     * 加载当前题目
     */
    private void loadCurrentItem() {

        // The up arrow gets the "lb" image when an earlier playable item exists and the "l" image
        // otherwise; the down arrow works the same way against positions.size(). With 3 positions
        // and currentIndex 0, up shows "l" and down shows "rb".
        if (currentIndex - 1 >= 0) {
            ImageLoader.getInstance().load(upButton).resource(R.mipmap.c_ex_er_play_lb).display();
        } else {
            ImageLoader.getInstance().load(upButton).resource(R.mipmap.c_ex_er_play_l).display();
        }
        if (currentIndex + 1 < positions.size()) {
            ImageLoader.getInstance().load(downButton).resource(R.mipmap.c_ex_er_play_rb).display();
        } else {
            ImageLoader.getInstance().load(downButton).resource(R.mipmap.c_ex_er_play_r).display();
        }


        // Must run before setupFragments, which builds both text pages from originalTexts.
        originalTexts = groups.get(groupIndex).getClassX().get(itemIndex).getData().getOriginal_text();
        setupFragments();
        String[] split = TimeUtils.toTimeParts(groups.get(groupIndex).getClassX().get(itemIndex).getData().getAudio_time());
        timeText.setText("00:00/" + split[1] + ":" + split[2]);
        // Releases the previous item's player, so the next play tap creates a player with this
        // item's source.
        stopPlayback();
    }

    /***
     *
     * 录音开始录制
     */
    private void startRecording() {

        // Stops follow-read audio inside the fragment before the recorder starts.
        if (followReadFragment != null) {
            followReadFragment.pauseAll();
        }
        // 开始录音
        String recordFileName = "offer"
                + TimeUtils.formatFileTime(System.currentTimeMillis()) + ".wav";
        // Recordings go into the same "offer" folder on external storage that hasLocalFile
        // searches. The folder is created when it is missing, and each file name carries the
        // current time.
        File file = new File(Environment.getExternalStorageDirectory() + "/offer/");
        if (!file.exists()) {
            file.mkdirs();
        }
        recordPath = Environment.getExternalStorageDirectory() + "/offer/" + recordFileName;
        Log.e("=====", "startRecord: " + recordPath);

        // Recorder errors arrive through uiHandler on the main thread. Code 0 shows a toast that
        // points at permissions; any other code shows a generic failure toast. Output is mono WAV.
        RecorderConfig config = new RecorderConfig.Builder()
                .setErrorListener(new Recorder.ErrorListener() {
                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == 0) {
                            Toast.makeText(com.daldavan.offer.mvp.view.activity.practice.AnswerActivity.this, "录音失败，可能是没有给权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(com.daldavan.offer.mvp.view.activity.practice.AnswerActivity.this, "发生了未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setHandler(uiHandler)
                .setFormat(RecordFormat.WAV) //设置输出格式
                .setMono(true) //设置是否单声道
                .build();

        // Each recording gets a new Recorder. The output path has to be set before prepare, and
        // prepare runs before start.
        recorder = new Recorder(config);
        recorder.setOutputPath(recordPath);
        recorder.prepare();
        recorder.start();

    }

    /***
     *
     * 设置fragment
     */
    private void setupFragments() {
        // Rebuilds all three pages for the current item. New fragment objects are made each time,
        // and their callbacks close over this activity's state.
        viewPager.removeAllViews();
        fragments.clear();
        webFragment = new AnswerWebFragment(groups.get(groupIndex).getClassX().get(itemIndex).getData().getWeb_url());

        articleFragment = new ArticleFragment(originalTexts, groups.get(groupIndex).getClassX().get(itemIndex).getData().getOriginal_title(), position -> {

            // The article page's callback only pauses playback.
            pausePlayback(playButton);
        });
        followReadFragment = new FollowReadFragment(originalTexts,
                position1 -> {

                    pausePlayback(playButton);

                }, (startTime, endTime) -> {
            // Range callback: it jumps the player to startTime and keeps endTime in seekPosition.
            // It does nothing before a player exists.
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.seekTo((int) startTime);
            pause = false;
            seekPosition = endTime;
        }, position -> {
            // Record callback: it keeps the sentence position so stopRecording can pass it to
            // evaluateRecording, switches to recording mode, pauses playback and requests
            // permissions. A grant then opens the recording popup.
            followPosition = position;

            recordingMode = true;
            pausePlayback(playButton);

            mHelper = new PermissionRequester(this, this);
            mHelper.checkPermissions();
        });
        // On the first build after a re-creation the fragment manager has brought the pages back
        // and the pager shows those, so the fields point at them, with the callbacks made above.
        // Later builds are for another item and keep their new pages.
        if (viewPager.getAdapter() == null) {
            for (Fragment kept : getSupportFragmentManager().getFragments()) {
                if (kept instanceof AnswerWebFragment) {
                    webFragment = (AnswerWebFragment) kept;
                } else if (kept instanceof ArticleFragment) {
                    ((ArticleFragment) kept).listener = articleFragment.listener;
                    articleFragment = (ArticleFragment) kept;
                } else if (kept instanceof FollowReadFragment) {
                    ((FollowReadFragment) kept).slideListener = followReadFragment.slideListener;
                    ((FollowReadFragment) kept).onItemSelect = followReadFragment.onItemSelect;
                    ((FollowReadFragment) kept).onItemLeave = followReadFragment.onItemLeave;
                    followReadFragment = (FollowReadFragment) kept;
                }
            }
        }
        // Adds the pages in the order of the tab titles.
        fragments.add(webFragment);
        fragments.add(articleFragment);
        fragments.add(followReadFragment);
        // The adapter makes no fragments of its own; it returns the instances held in fragments.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Clearing first leaves exactly one listener, even though moving between items runs this
        // method again.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 (follow-read) hides the item arrows and the ll bar, shows ll2, the record
                // and translate buttons, and calls playFirstOrPause. Leaving it clears
                // recordingMode and restores the arrows and ll bar.
                if (position == 2) {
                    upButton.setVisibility(View.GONE);
                    downButton.setVisibility(View.GONE);
                    findViewById(R.id.ll).setVisibility(View.GONE);
                    findViewById(R.id.ll2).setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.VISIBLE);
                    translateButton.setVisibility(View.VISIBLE);
                    followReadFragment.playFirstOrPause();
                } else {
                    recordingMode = false;
                    upButton.setVisibility(View.VISIBLE);
                    downButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll2).setVisibility(View.GONE);
                    recordButton.setVisibility(View.GONE);
                    translateButton.setVisibility(View.GONE);
                }
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }

    @Override
    public String[] getPermissions() {
        // The two storage permissions are always requested. RECORD_AUDIO is added only in
        // recording mode, so a plain play tap never asks for the microphone.
        if (recordingMode) {
            return new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO};
        } else {
            return new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onPermissionGranted() {
        // initData makes the same request at startup with recordingMode false and pause true, so a
        // grant there starts playback on the opened item.
        if (recordingMode) {

            showRecordPopup();

        } else {
            if (pause) {
                pause = false;
                startPlayback(playButton);
            } else {
                pause = true;
                pausePlayback(playButton);
            }
        }
    }

    @Override
    public void onPermissionDenied() {
        // Dims the window and offers the app's settings screen. Both buttons dismiss the dialog
        // and restore the window's alpha.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                startAppDetailsSettings(com.daldavan.offer.mvp.view.activity.practice.AnswerActivity.this);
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

    public void stopPlayback() {
        // Full reset, used by loadCurrentItem on every item change. It releases the player and
        // sets the speed label back to 1.0X, because a new MediaPlayer plays at normal speed. It
        // also zeroes the seek bar, marks playback paused, cancels the timer, resets the play
        // images and label, and pauses follow-read audio.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            speedText.setText("1.0X");
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        pause = true;
        if (progressTimer != null) {
            progressTimer.cancel(); // 取消之前的定时器
        }
        ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_a).show();
        ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.play).show();
        playLabel.setText("播放");
        if (followReadFragment != null) {
            followReadFragment.pauseAll();
        }
    }

    /**
     * Made once and reused; showRecordPopup gives it a freshly inflated content view each time.
     */
    private PopupWindow recordPopup;
    /**
     * Counted up by the recording clock and passed to evaluateRecording as the recording length.
     */
    private long recordSeconds = 0L;  // 记录录音时长（秒）
    /***
     *
     * 录音弹窗
     */
    public void showRecordPopup() {
        // Dims the window, shows the popup at the bottom of the screen, then starts the recording
        // and its clock, in that order.
        dimWindow();
        // 创建 PopupWindow 对象
        if (recordPopup == null) {
            recordPopup = new PopupWindow(this);
        }

        recordPopup.setAnimationStyle(R.style.pop_animation);
        recordPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        // 创建自定义弹窗视图
        View recPopupView = LayoutInflater.from(this).inflate(R.layout.pop_record3, null);


        // 绑定按钮点击事件
        TextView textRecordTime = recPopupView.findViewById(R.id.time);


        // "but" submits: stopRecording(true) evaluates the file. "back" falls through to "view",
        // and both discard the file with stopRecording(false). Every path then starts playback,
        // closes the popup and restores the window alpha.
        View.OnClickListener listener = (v1) -> {
            switch (v1.getId()) {
                case R.id.but:
                    if (progressTimer != null) {
                        progressTimer.cancel(); // 取消之前的定时器
                    }
                    stopRecording(true);
                    pause = false;
                    startPlayback(playButton);
                    recordPopup.dismiss();
                    restoreWindowAlpha();
                    break;
                case R.id.back:

                case R.id.view:
                    if (progressTimer != null) {
                        progressTimer.cancel(); // 取消之前的定时器
                    }
                    stopRecording(false);
                    pause = false;
                    startPlayback(playButton);
                    recordPopup.dismiss();
                    restoreWindowAlpha();
                    break;
            }
        };
        recPopupView.findViewById(R.id.but).setOnClickListener(listener);
        recPopupView.findViewById(R.id.back).setOnClickListener(listener);
        recPopupView.findViewById(R.id.view).setOnClickListener(listener);

        // 设置弹窗内容和大小

        recordPopup.setContentView(recPopupView);
        recordPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recordPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the popup do not close it, so the recording ends only through its
        // buttons or the time limit.
        recordPopup.setOutsideTouchable(false);

        // 显示弹窗
        recordPopup.showAtLocation(timeText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        startRecording();
        // The recording clock takes over progressTimer. Any playback progress timer still running
        // is cancelled here.
        if (progressTimer == null) {
            progressTimer = new Timer();
        } else {
            progressTimer.cancel(); // 取消之前的定时器

            // 创建新的计时器
            progressTimer = new Timer();
        }
        recordSeconds = 0;

        // Each second the count goes up by one and is shown as mm:ss. Formatting in UTC makes the
        // Date read as elapsed time, so 75 seconds shows as "01:15". At 180 seconds (03:00) the
        // recording is stopped and submitted, and the popup is closed on the main thread.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                Date date = new Date(recordSeconds * 1000);

                final SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                uiHandler.post(new TimerTask() {
                    @Override
                    public void run() {

                        textRecordTime.setText(df.format(date));
                    }
                });
                if (recordSeconds >= 180) {
                    progressTimer.cancel();
                    stopRecording(true);
                    uiHandler.post(() -> {
                        recordPopup.dismiss();
                        restoreWindowAlpha();
                    });
                }
            }
        }, 1000, 1000); // 每隔1秒执行一次定时器任务

    }

    /***
     *
     * 停止录音
     *
     * @param isdownload 这个是是否提交进行对接
     */
    private void stopRecording(boolean isdownload) {

        try {
            // File work happens only when the recorder reports a duration above zero and a path
            // exists. On a background thread a submit passes the file, recordSeconds and
            // followPosition to evaluateRecording, while a discard deletes the file.
            // recorder.stop() runs in both cases. If recorder was never created, the exception is
            // caught and only logged.
            if (recorder.getDuration() > 0) { //判断是否生成录音
                if (recordPath != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {


                            if (isdownload) {
                                if (followReadFragment != null) {
                                    // followPosition is -1 when recording started from the record
                                    // button, and a sentence index when it started from the
                                    // follow-read page.
                                    followReadFragment.evaluateRecording(recordPath, (int) recordSeconds, followPosition);
                                }
                            } else {
                                File file = new File(recordPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    }).start();

                }

            }
            recorder.stop();

        } catch (Exception e) {
            Logger.error("===== stopRecord", e);


        }


    }

    /***
     *
     * 设置播放速度
     *
     *
     * @param speed
     */
    private void setPlaybackSpeed(float speed) {
        // Speed control needs API 23 (M) or higher. On older versions nothing changes, although
        // showSpeedMenu still updates the label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer == null) {
                return;
            }
            // 如果 MediaPlayer 正在播放，则直接设置新速度
            if (mediaPlayer.isPlaying()) {
                PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            } else {
                // Builds on the player's current PlaybackParams, so only the speed is changed.
                PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
                // 设置速度会开始播放，所以未播放时再暂停
                mediaPlayer.pause();

            }
        }
    }

    /***
     *
     * 选择播放速度
     */
    public void showSpeedMenu() {
        // The five entries of the mouth_type menu map to 0.5, 0.7, 1.0, 1.2 and 1.5 times, and the
        // label is set to match.
        PopupMenu popupMenu = new PopupMenu(com.daldavan.offer.mvp.view.activity.practice.AnswerActivity.this, speedText);
        popupMenu.inflate(R.menu.mouth_type);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.type1:
                        setPlaybackSpeed(0.5f);
                        speedText.setText("0.5X");
                        break;
                    case R.id.type2:
                        setPlaybackSpeed(0.7f);
                        speedText.setText("0.7X");
                        break;
                    case R.id.type3:
                        setPlaybackSpeed(1.0f);
                        speedText.setText("1.0X");
                        break;
                    case R.id.type4:
                        setPlaybackSpeed(1.2f);
                        speedText.setText("1.2X");
                        break;
                    case R.id.type5:
                        setPlaybackSpeed(1.5f);
                        speedText.setText("1.5X");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    private LinearLayout hearLayout;// 原文跳转

    private ImageView translateButton;//翻译按钮
    @Override
    public void initView() {
        // Binds the views and wires their clicks. It must run before initData, which uses these
        // views through loadCurrentItem.
        controlLayout = findViewById(R.id.ll2);
        bottomPlayButton = findViewById(R.id.play2);
        playLabel = findViewById(R.id.playText);
        recordButton = findViewById(R.id.record);
        backButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.ctl);
        playButton = findViewById(R.id.play);
        upButton = findViewById(R.id.up);
        downButton = findViewById(R.id.down);
        speedText = findViewById(R.id.multiple);
        speedText.setOnClickListener(view -> showSpeedMenu());
        hearLayout = findViewById(R.id.hear);
        hearLayout.setOnClickListener(view -> {
            // Pauses playback, then sends the current item's data, file path, audio URL and audio
            // time as extras on jumpIntent before startTargetActivity opens the next screen.
            pausePlayback(playButton);
            startPage(RefinedActivity.class, LoginActivity.class);
            jumpIntent.putExtra("data", groups.get(groupIndex).getClassX().get(itemIndex).getData());
            jumpIntent.putExtra("file", groups.get(groupIndex).getClassX().get(itemIndex).getFile_path());
            jumpIntent.putExtra("url", groups.get(groupIndex).getClassX().get(itemIndex).getAudio_url());
            jumpIntent.putExtra("time", groups.get(groupIndex).getClassX().get(itemIndex).getData().getAudio_time());
            startTargetActivity();
        });
        seekBar = findViewById(R.id.bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the player. The timers' own setProgress calls arrive with
                // fromUser false, so they never feed back into seekTo.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    // 更新时间显示
                    String[] split = TimeUtils.toTimeParts(groups.get(groupIndex).getClassX().get(itemIndex).getData().getAudio_time());
                    String[] now = TimeUtils.toTimeParts(mediaPlayer.getCurrentPosition() / 1000);
                    uiHandler.post(new TimerTask() {
                        @Override
                        public void run() {

                            timeText.setText(now[1] + ":" + now[2] + "/" + split[1] + ":" + split[2]);
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 当用户开始拖动滑块时暂停播放
                pausePlayback(playButton);
                pause = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb does not resume playback; the next play tap does.
                recordingMode = false;
            }
        });
        timeText = findViewById(R.id.time);
        viewPager = findViewById(R.id.vp);
        // The limit is above the three pages, so none of them is destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(5);

        backButton.setOnClickListener(view -> finish());
        // The top play button and the ll2 bar both clear recording mode and go through the
        // permission check. A grant toggles playback.
        playButton.setOnClickListener(view -> {
            recordingMode = false;
            mHelper = new PermissionRequester(this, this);
            mHelper.checkPermissions();
        });

        controlLayout.setOnClickListener(view -> {
            recordingMode = false;
            mHelper = new PermissionRequester(this, this);
            mHelper.checkPermissions();

        });
        upButton.setOnClickListener(view -> {
            // The up and down buttons keep currentIndex within 0 to positions.size() - 1, then
            // load the item at the new index, which also stops playback.
            if (currentIndex - 1 < 0) {
                return;
            } else {
                currentIndex--;
                groupIndex = positions.get(currentIndex).getGroupIndex();
                itemIndex = positions.get(currentIndex).getItemIndex();
                loadCurrentItem();
            }
        });
        downButton.setOnClickListener(view -> {
            if (currentIndex + 1 >= positions.size()) {
                return;
            } else {
                currentIndex++;
                groupIndex = positions.get(currentIndex).getGroupIndex();
                itemIndex = positions.get(currentIndex).getItemIndex();
                loadCurrentItem();
            }
        });
        recordButton.setOnClickListener(view -> {
            // -1 is passed to evaluateRecording in place of a sentence index.
            followPosition = -1;
            recordingMode = true;
            pausePlayback(playButton);

            mHelper = new PermissionRequester(this, this);
            mHelper.checkPermissions();
        });
        initTabs();

        translateButton = findViewById(R.id.img);
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap shows the blue icon, flips translate to false and sends true to
                // setModuleUpdate. The next tap reverses all three.
                if (translate) {
                    ImageLoader.getInstance().load(translateButton).resource(R.mipmap.c_ex_listen_translate_blue).display();
                } else {
                    ImageLoader.getInstance().load(translateButton).resource(R.mipmap.c_ex_listen_translate).display();
                }
                translate = !translate;
                if (followReadFragment != null) {
                    followReadFragment.setModuleUpdate(!translate);
                }
            }
        });

        // Started once here and left running until onDestroy. Each tick checks for itself whether
        // there is anything to sync.
        startSyncTimer();



    }

    @Override
    public void initData() {
        // Reads the groups and the chosen item from the intent, then keeps only the items with a
        // local file. With two groups where only (0,1) and (1,0) have files, positions is [(0,1),
        // (1,0)], and opening (1,0) sets currentIndex to 1.
        groups = ((HearingList2Entity) getIntent().getSerializableExtra("data")).getData();
        groupIndex = getIntent().getIntExtra("intA", 0);
        itemIndex = getIntent().getIntExtra("intB", 0);
        positions.clear();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getClassX().size(); j++) {
                if (hasLocalFile(i, j)) {
                    positions.add(new ItemPosition(i, j));
                }
            }
        }
        // Each pair appears at most once in positions, so at most one entry matches. With no
        // match, currentIndex stays 0, but the item from the intent is still the one loaded.
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i).getGroupIndex() == groupIndex && positions.get(i).getItemIndex() == itemIndex) {
                currentIndex = i;
            }
        }
        loadCurrentItem();
        // Startup permission request. With recordingMode false and pause true, a grant starts
        // playback right away.
        mHelper = new PermissionRequester(this, this);
        mHelper.checkPermissions();


    }



    private boolean hasLocalFile(int groupIndex, int classIndex) {
        // Keeps only the last "/" segment of file_path and looks for it in the "offer" folder on
        // external storage. For example, ".../x/a1.mp3" is checked as offer/a1.mp3, and a path
        // without "/" is used whole.
        String url = groups.get(groupIndex).getClassX().get(classIndex).getFile_path();
        String path = Environment.getExternalStorageDirectory() + "/offer/" + url.split("/")[url.split("/").length - 1];
        File file = new File(path);
        return file.exists();

    }

    private void pausePlayback(ImageView playButton) {
        // The play images and label are reset in every case. The pause flag and the timer are
        // touched only when a player exists.
        ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_a).show();
        ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.play).show();
        playLabel.setText("播放");

        if (mediaPlayer != null) {
            pause = true;
            mediaPlayer.pause();

            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }

    }

    /***
     *
     * 开始播放
     * @param playButton
     */
    private void startPlayback(ImageView playButton) {
        // The first call creates the player: it uses the local file when there is one, otherwise
        // the item's audio_url, and prepares asynchronously. Later calls resume the existing
        // player.
        if (followReadFragment != null) {
            followReadFragment.pauseAll();
        }

        ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_b).show();
        ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.no_paly).show();
        playLabel.setText("暂停");

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // If setting the source fails, the half-built player is released and the screen
            // returns to its stopped look, so the next tap starts over.
            try {
                if (hasLocalFile(groupIndex, itemIndex)) {
                    mediaPlayer.setDataSource(getLocalFilePath(groupIndex, itemIndex));
                } else {
                    mediaPlayer.setDataSource(groups.get(groupIndex).getClassX().get(itemIndex).getAudio_url());
                }

            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                showToast("播放失败,请稍后尝试!");
                ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_a).show();
                ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.play).show();
                playLabel.setText("播放");
                pause = true;
                return;
            }

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // The seek bar's range is the duration in milliseconds, so the progress timer
                    // can pass getCurrentPosition() to it directly.
                    seekBar.setMax(mediaPlayer.getDuration());
                    mediaPlayer.start();
                    startProgressTimer();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // resets the same controls once more.
                    showToast("播放失败,请稍后尝试!");
                    ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_a).show();
                    ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.play).show();
                    playLabel.setText("播放");
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    seekBar.setProgress(0);
                    pause = true;
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The player is kept after completion. The next start() on it plays again from
                    // the beginning, and pause is set so the next tap starts.
                    ImageLoader.getInstance().load(playButton).resource(R.mipmap.c_ex_play_a).show();
                    ImageLoader.getInstance().load(bottomPlayButton).resource(R.mipmap.play).show();
                    playLabel.setText("播放");
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    seekBar.setProgress(0);

                    pause = true;
                }
            });


        } else {
            mediaPlayer.start();
            startProgressTimer();

        }

    }

    private String getLocalFilePath(int groupIndex, int classIndex) {
        // Uses the same path rule as hasLocalFile; the two must stay in step, or playback could
        // look for a file the filter did not check.
        String url = groups.get(groupIndex).getClassX().get(classIndex).getFile_path();
        return Environment.getExternalStorageDirectory() + "/offer/" + url.split("/")[url.split("/").length - 1];
    }

    /**
     * 弹出系统到应用程序详情界面
     *
     * @param activity Activity
     */
    public static void startAppDetailsSettings(Context activity) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from any Context, not only an Activity. From API 9 it opens
        // APPLICATION_DETAILS_SETTINGS with a package: URI; older versions use the
        // InstalledAppDetails component with the package name as an extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity
                .startActivity(intent);
    }

    @Override
    public void initListener() {


        // Builds the practice component with this activity as the view and injects the presenter
        // into it.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(com.daldavan.offer.mvp.view.activity.practice.AnswerActivity.this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * A pair of indexes into groups for one playable item; positions stores these in list order.
     */
    public class ItemPosition {

        public int groupIndex;
        public int itemIndex;

        public ItemPosition(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getItemIndex() {
            return itemIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }
    }


    /*********************************Presenter活动返回*************************************/
    @Override
    public void showHearingList2(HearingList2Entity entity) {
        // The presenter callbacks below each forward their entity to PracticeViewHelper together
        // with this activity.
        PracticeViewHelper.showHearingList2(this, entity);
    }

    @Override
    public void showResult(BaseEntity entity) {
        PracticeViewHelper.refreshBase(this, entity);

    }

    @Override
    public void showReadList1(ReadList1Entity entity) {
        PracticeViewHelper.showReadList1(this, entity);

    }

    @Override
    public void showReadList2(ReadList2Entity entity) {
        PracticeViewHelper.showReadList2(this, entity);

    }

    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this, entity);
    }

    @Override
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this, entity);
    }

    @Override
    public void showHearingList1(HearingList1Entity entity) {
        PracticeViewHelper.showHearingList1(this, entity);

    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this, entity);

    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        // The three mouth-answer callbacks go to the helper's refresh, show and hide methods
        // respectively.
        PracticeViewHelper.refreshMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this, entity);
    }


    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
        // The all-correct and praise callbacks pair a show variant with a hide variant in the same
        // way.
        PracticeViewHelper.showAllCorrect(this, entity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity entity) {
        PracticeViewHelper.hideAllCorrect(this, entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity entity) {
        PracticeViewHelper.showTodayCorrect(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        PracticeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity entity) {
        PracticeViewHelper.showPrecticeKy(this, entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity entity) {
        PracticeViewHelper.showKyDetailed(this, entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this, entity);
    }

    @Override
    public void showResultAgain(BaseEntity entity) {
        // The BaseEntity callbacks map as follows: showResult to refreshBase, showResultAgain to
        // hideBase, and showResultK to showBase.
        PracticeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showResultK(BaseEntity entity) {
        PracticeViewHelper.showBase(this, entity);
    }
    @Override
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this, entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this, entity);
    }


    @Override
    public int getRequestCode() {
        // Request code this activity hands to PermissionRequester through PermissionCallback for
        // its permission requests.
        return 10000;
    }

    @Override
    public void showTiId(GetTiIdEntity entity) {
        PracticeViewHelper.showGetTiId(this, entity);
    }
}
