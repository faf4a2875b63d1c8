/*
 * Plays a lesson's audio and records the user's voice against it. The presenter's lesson arrives
 * in showFollowUp, which stores the data bean, puts one FollowUpFragment in the ViewPager and then
 * asks for permissions. Every play, record and fragment action first sets recordMode and then goes
 * through a new PermissionRequester; onPermissionGranted either opens the recording popup or
 * toggles the MediaPlayer between startPlayback and pausePlayback. The player is created lazily
 * from the audio URL and kept until resetPlayer or onDestroy releases it, and the paused flag
 * tells onPrepared whether to start. One Timer field drives either the 100 ms progress task or the
 * one-second recording clock, so starting one cancels the other, and UI work from its thread is
 * posted through handler.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.app.core.image.ImageLoader;
import app.share.TimeUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.support.ConfirmDialog;
import app.main.view.HomeViewHelper;
import app.injection.home.FollowUpConfirmListener;
import app.injection.home.FollowUpDismissListener;
import app.base.common.record.Recorder;
import app.base.common.record.RecorderConfig;
import app.sdk.audio.util.Logger;
import app.sdk.audio.util.RecordFormat;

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
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.RefinedActivity;
import com.daldavan.offer.mvp.view.fragment.home.FollowUpFragment;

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
 * Implements the whole HomeView contract, but only showFollowUp does work of its own here; the
 * other callbacks forward their entity to HomeViewHelper.
 */
public class FollowUpActivity extends BaseActivity<HomePresenter> implements PermissionCallback, ContractHome.HomeView {
    /**
     * Backing list for the pager adapter; showFollowUpView clears it and adds exactly one fragment
     * each time a lesson arrives.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ViewPager viewPager;

    private ImageView backButton;
    private TextView timeText;
    private LinearLayout controlLayout;
    private ImageView playButton;
    private ImageView playButton2;
    private TextView playText;
    private SeekBar progressBar;

    private ImageView recordButton;
    private ImageView translateButton;

    /**
     * The page this activity drives: stopping its playback, index updates, the translation flag
     * and recording evaluation all go through this reference, which showFollowUpView may swap for
     * a fragment the fragment manager restored.
     */
    private FollowUpFragment fragment;

    /**
     * True while translations are shown; the fragment receives the negation of this value as its
     * adapter flag.
     */
    boolean showTranslation = true;
    /**
     * Set before every permission request, so that getPermissions adds RECORD_AUDIO and
     * onPermissionGranted opens the recording popup instead of toggling playback.
     */
    boolean recordMode;

    private Handler handler = new Handler();
    /**
     * Seconds counted by the recording clock; reset to 0 for each popup and passed to
     * evaluateRecording as the recording length.
     */
    private long recordSeconds = 0;

    /**
     * Null until the first play; set back to null by resetPlayer, the error listener, a failed
     * setDataSource and onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private List<FollowUpEntity.DataBean.OriginalTextBean> originalTexts = new ArrayList<>();
    /**
     * Current lesson, null until showFollowUp. The seek and progress code read its audio_time
     * without a check, because a player can only have been created from this data.
     */
    private FollowUpEntity.DataBean data;
    /**
     * Path of the latest recording; stopRecording either hands this file to the fragment or
     * deletes it.
     */
    private String filePath;
    /**
     * Shared by the progress task and the recording clock; each starter cancels the previous task
     * before scheduling its own.
     */
    private Timer timer;
    private Recorder recorder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up;
    }

    @Override
    public void initView() {
        controlLayout = findViewById(R.id.ll2);
        playButton2 = findViewById(R.id.play2);
        playText = findViewById(R.id.playText);
        recordButton = findViewById(R.id.record);
        backButton = findViewById(R.id.back);
        playButton = findViewById(R.id.play);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);

        multiple = findViewById(R.id.multiple);
        multiple.setOnClickListener(v -> {
            showSpeedMenu();
        });


        // Opens the next screen with this lesson; clicks before a lesson has loaded are ignored.
        hear = findViewById(R.id.hear);
        hear.setOnClickListener(v -> {
            if (data == null) {
                return;
            }
            // Playback is paused before leaving, so the lesson audio stops when the next screen
            // opens.
            pausePlayback(playButton);
            startPage(RefinedActivity.class, LoginActivity.class);
            // The extras go on jumpIntent between startPage and startTargetActivity. The audio URL
            // is passed under both "file" and "url", and its duration under "time".
            jumpIntent.putExtra("data2", data);
            jumpIntent.putExtra("type", "");
            jumpIntent.putExtra("file", data.getAudio_url());
            jumpIntent.putExtra("url", data.getAudio_url());
            jumpIntent.putExtra("time", data.getAudio_time());
            startTargetActivity();
        });

        progressBar = findViewById(R.id.bar);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied. The progress timer's own setProgress calls also
                // arrive here, but with fromUser false, so the timer never seeks the player.
                if (fromUser && (mediaPlayer != null)) {
                    // Progress is in milliseconds, because onPrepared sets the bar's max to
                    // getDuration.
                    mediaPlayer.seekTo(progress);
                    String[] split = TimeUtils.toTimeParts(data.getAudio_time());
                    // The position in milliseconds is divided by 1000 before formatting, e.g.
                    // 83500 ms goes in as 83; elements 1 and 2 of each part array form
                    // "position/total".
                    String[] split2 = TimeUtils.toTimeParts(mediaPlayer.getCurrentPosition() / 1000);
                    handler.post(new TimerTask() {
                        @Override
                        public void run() {
                            timeText.setText(split2[1] + ":" + split2[2] + "/" + split[1] + ":" + split[2]);
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // pausePlayback sets paused only when a player exists. Setting it here as well
                // keeps paused true during a drag, so the next play press resumes playback instead
                // of pausing it.
                pausePlayback(playButton);
                paused = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb doesn't resume playback; it stays paused until play is
                // pressed.
                recordMode = false;
            }
        });
        timeText = findViewById(R.id.time);
        viewPager = findViewById(R.id.vp);

        backButton.setOnClickListener(v -> {
            finish();
        });

        // Both play controls and the record button make a fresh PermissionRequester; the outcome
        // arrives in onPermissionGranted or onPermissionDenied.
        playButton.setOnClickListener(v -> {
            recordMode = false;
            permissionHelper = new PermissionRequester(this, this);
            permissionHelper.checkPermissions();
        });

        controlLayout.setOnClickListener(v -> {
            recordMode = false;
            permissionHelper = new PermissionRequester(this, this);
            permissionHelper.checkPermissions();
        });

        recordButton.setOnClickListener(v -> {
            // recordMode is set before checkPermissions, so the request includes RECORD_AUDIO;
            // playback is paused first.
            recordMode = true;
            pausePlayback(playButton);
            permissionHelper = new PermissionRequester(this, this);
            permissionHelper.checkPermissions();
        });

        translateButton = findViewById(R.id.img);
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the value before the flip: the blue icon goes up when
                // translations are about to be hidden.
                if (showTranslation) {
                    ImageLoader.Builder.create().into(translateButton).load(Integer.valueOf(R.mipmap.c_ex_listen_translate_blue)).show();
                } else {
                    ImageLoader.Builder.create().into(translateButton).load(Integer.valueOf(R.mipmap.c_ex_listen_translate)).show();
                }
                showTranslation = !showTranslation;

                if (fragment != null) {
                    fragment.setAdapterFlag(showTranslation != true);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Asks the presenter for the lesson with an empty argument; showFollowUp is the view
        // callback that takes the resulting FollowUpEntity.
        presenter.loadFollowUp("");
    }

    @Override
    public void initListener() {
        // Builds the Dagger home component around a HomeModule for this view, then injects this
        // activity.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    /**
     * Assigned in initView. up, down and the ll layout are hidden once a lesson is shown.
     */
    TextView multiple;
    ImageView up;
    ImageView down;
    LinearLayout hear;

    @Override
    public void onPermissionGranted() {
        // Recording requests open the popup and never touch playback state.
        if (recordMode) {
            showRecordPopup();
            return;
        }

        // Toggles playback. After showFollowUp, resetPlayer has left paused true, so the first
        // grant after a lesson loads starts playback automatically.
        if (paused) {
            paused = false;
            startPlayback(playButton);
        } else {
            paused = true;
            pausePlayback(playButton);
        }
    }

    @Override
    public void onPermissionDenied() {

        // The window is dimmed behind the dialog, and both buttons dismiss the dialog and restore
        // the alpha.
        dimWindow();

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                // Sends the user to this app's system settings page, where the permission can be
                // granted by hand.
                FollowUpActivity.this.openAppSettings(FollowUpActivity.this);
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

    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        // Like the callbacks below it, this hands the entity to HomeViewHelper with this activity.
        HomeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        HomeViewHelper.showEdition(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
    }

    @Override
    public void showForum(ForumEntity entity) {
        // The helper method is picked by the code, not by matching names: showForum goes to
        // hideForum and showForumUpdated goes to showForum.
        HomeViewHelper.hideForum(this, entity);
    }

    @Override
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        HomeViewHelper.showClockIn(this, entity);
    }

    @Override
    public void showAddTest(AddTestEntity entity) {
        HomeViewHelper.showAddTest(this, entity);
    }

    @Override
    public void showDelete(DelEntity entity) {
        HomeViewHelper.showDel(this, entity);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity baseEntity) {
        HomeViewHelper.showBase(this, baseEntity);
    }

    @Override
    public void showReportResult(BaseEntity entity) {
        HomeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showCommentError(AddCommentEntity baseEntity) {
        HomeViewHelper.hideAddComment(this, baseEntity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity baseEntity) {
        HomeViewHelper.showAddComment(this, baseEntity);
    }

    @Override
    public void showFollowUp(FollowUpEntity response) {
        // A missing response or data keeps the previous lesson and player untouched.
        if (response == null || response.getData() == null) {
            return;
        }
        data = response.getData();
        originalTexts.clear();
        // originalTexts holds a copy of the sentences, while the fragment is given the data's own
        // list.
        originalTexts.addAll(data.getOriginal_text());

        showFollowUpView();

        String[] split = TimeUtils.toTimeParts(data.getAudio_time());
        // The label starts at 00:00 of the lesson's total time.
        timeText.setText("00:00/" + split[1] + ":" + split[2]);
        // Releases the previous lesson's player, so the next play creates a new one from the new
        // URL.
        resetPlayer();

        // With recordMode false, a granted request toggles paused from true to false and starts
        // playback.
        permissionHelper = new PermissionRequester(this, this);
        permissionHelper.checkPermissions();
    }

    @Override
    public int getRequestCode() {
        // Request code for the permission dialog; onRequestPermissionsResult lets permissionHelper
        // claim results before super sees them.
        return 10000;
    }

    private void showFollowUpView() {

        // Clears the pager and the list, so a reload shows the new lesson instead of adding a
        // second page.
        viewPager.removeAllViews();
        fragments.clear();


        // Callbacks the page uses, in order: pause this activity's player; seek to a millisecond
        // position and play; start recording exactly as the record button does.
        fragment = new FollowUpFragment(data.getOriginal_text(), position -> {
            pausePlayback(playButton);
        }, position -> {
            // A seek request made before the first play is ignored, because no player exists yet
            // to seek.
            if (mediaPlayer == null) {
                return;
            }

            mediaPlayer.seekTo((int) position);
            paused = false;
            startPlayback(playButton);
        }, position -> {
            recordMode = true;
            pausePlayback(playButton);
            permissionHelper = new PermissionRequester(this, this);
            permissionHelper.checkPermissions();
        });
        // After a re-creation the fragment manager has brought the page back and the pager shows
        // that one, so the field points at it, with the callbacks made above.
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            if (kept instanceof FollowUpFragment) {
                ((FollowUpFragment) kept).playListener = fragment.playListener;
                ((FollowUpFragment) kept).progressListener = fragment.progressListener;
                ((FollowUpFragment) kept).pageListener = fragment.pageListener;
                fragment = (FollowUpFragment) kept;
            }
        }
        // The adapter always sees exactly one page: either the new fragment or the restored one.
        fragments.add(fragment);

        // getItem serves pages from the fragments list, so getCount is 1 after each load.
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

        // Lesson mode hides the up and down arrows and the ll layout, and shows the ll2 play bar
        // plus the record and translate buttons.
        up.setVisibility(View.GONE);
        down.setVisibility(View.GONE);
        findViewById(R.id.ll).setVisibility(View.GONE);
        findViewById(R.id.ll2).setVisibility(View.VISIBLE);

        recordButton.setVisibility(View.VISIBLE);
        translateButton.setVisibility(View.VISIBLE);
    }

    public void showSpeedMenu() {
        // The speed menu is anchored under the multiple label.
        PopupMenu popupMenu = new PopupMenu(this, multiple);
        popupMenu.inflate(R.menu.mouth_type);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each item sets both the speed and the label. Below Android M the label still
                // changes even though setPlaybackSpeed ignores the call.
                switch (item.getItemId()) {
                    case R.id.type1:
                        setPlaybackSpeed(0.5f);
                        multiple.setText("0.5X");
                        break;
                    case R.id.type2:
                        setPlaybackSpeed(0.7f);
                        multiple.setText("0.7X");
                        break;
                    case R.id.type3:
                        setPlaybackSpeed(1.0f);
                        multiple.setText("1.0X");
                        break;
                    case R.id.type4:
                        setPlaybackSpeed(1.2f);
                        multiple.setText("1.2X");
                        break;
                    case R.id.type5:
                        setPlaybackSpeed(1.5f);
                        multiple.setText("1.5X");
                        break;
                }

                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * True whenever audio should not play. onPrepared reads it, so a pause made while the player
     * is still preparing keeps playback from starting.
     */
    private boolean paused = true;

    /**
     * Remembered across calls and reapplied in onPrepared, so a speed picked before the first play
     * takes effect once the audio loads.
     */
    private float playbackSpeed = 1.0f;

    /**
     * Mutable holder for two ints with plain getters and setters. As an inner class, each instance
     * keeps a reference to its activity.
     */
    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }

    /**
     * Switches the play button, the ll2 icon and the label to their play state, even when no
     * player exists.
     */
    private void pausePlayback(ImageView view) {
        ImageLoader.Builder.create().into(view).load(Integer.valueOf(R.mipmap.c_ex_play_a)).start();
        ImageLoader.Builder.create().into(playButton2).load(Integer.valueOf(R.mipmap.play)).start();
        playText.setText("播放");

        // The progress timer is left running, so the time label keeps showing the frozen position.
        if (mediaPlayer != null) {
            paused = true;
            mediaPlayer.pause();
        }
    }

    private void setPlaybackSpeed(float speed) {
        // PlaybackParams need Android M, so on older systems the chosen speed is not even stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Stored before the null check, so a speed picked before the first play is applied in
        // onPrepared.
        playbackSpeed = speed;
        if (null == mediaPlayer) {
            return;
        }

        // Both branches make the same call. On a prepared but paused MediaPlayer, a non-zero speed
        // also starts playback, so the else branch pauses it again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } else {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            mediaPlayer.pause();
        }
    }

    private void startPlayback(ImageView view) {

        if (fragment != null) {
            // Stops any audio the page itself plays, so only one source sounds at a time.
            fragment.stopAllPlayback();
        }

        // Switches the icons and the label to their pause state before the player starts.
        ImageLoader.Builder.create().into(view).load(Integer.valueOf(R.mipmap.c_ex_play_b)).start();

        ImageLoader.Builder.create().into(playButton2).load(Integer.valueOf(R.mipmap.no_paly)).start();

        playText.setText("暂停");

        // The first play builds and prepares the player; later plays take the else branch and
        // resume it.
        if (null == mediaPlayer) {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(data.getAudio_url());
            } catch (Exception e) {
                e.printStackTrace();
                showToast("播放失败,请稍后尝试!");
                mediaPlayer.release();
                mediaPlayer = null;
                resetPlayer();
                return;
            }

            // Preparation runs in the background and reports back through onPrepared or onError.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Sets the bar's max to the duration in milliseconds, the same unit that
                    // getCurrentPosition and seekTo use.
                    progressBar.setMax(mediaPlayer.getDuration());
                    // The player is not playing yet, so setPlaybackSpeed applies the speed and
                    // leaves the player paused.
                    setPlaybackSpeed(playbackSpeed);
                    // Honours a pause made while the player was preparing: the player stays
                    // prepared, and the next play goes to the else branch below.
                    if (paused) {
                        return;
                    }
                    mediaPlayer.start();
                    startProgressTimer();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showToast("播放失败,请稍后尝试!");

                    ImageLoader.Builder.create().into(view).load(Integer.valueOf(R.mipmap.c_ex_play_a)).start();
                    ImageLoader.Builder.create().into(playButton2).load(Integer.valueOf(R.mipmap.play)).start();
                    playText.setText("播放");

                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0);
                    paused = true;
                    // The failed player is released so the next play creates a new one; a released
                    // player calls no completion listener, so the reset above is the only one.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    mp.release();
                    return false;
                }
            });

            // Resets the UI but keeps the player, so the next play calls start() on a completed
            // player, which restarts from the beginning.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ImageLoader.Builder.create().into(view).load(Integer.valueOf(R.mipmap.c_ex_play_a)).start();
                    ImageLoader.Builder.create().into(playButton2).load(Integer.valueOf(R.mipmap.play)).start();
                    playText.setText("播放");

                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0);
                    paused = true;
                }
            });
        } else {
            mediaPlayer.start();
            startProgressTimer();
        }
    }

    /**
     * Returns to the no-player state and resets the buttons, the bar, the timer and the fragment's
     * playback; used when a new lesson loads and after a bad source.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The speed label and value go back to 1.0X only when a player existed.
            multiple.setText("1.0X");
            playbackSpeed = 1.0f;
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        paused = true;
        if (timer != null) {
            timer.cancel();
        }

        ImageLoader.Builder.create().into(playButton).load(Integer.valueOf(R.mipmap.c_ex_play_a)).start();
        ImageLoader.Builder.create().into(playButton2).load(Integer.valueOf(R.mipmap.play)).start();
        playText.setText("播放");

        if (fragment != null) {
            fragment.stopAllPlayback();
        }
    }

    /**
     * Polls the player every 100 ms, starting at once, on the Timer's thread.
     */
    private void startProgressTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reads the field into a local, so a player nulled on the main thread between the
                // check and the use can't cause a null dereference.
                MediaPlayer player = mediaPlayer;
                if (player == null) {
                    return;
                }
                int position;
                try {
                    position = player.getCurrentPosition();
                } catch (IllegalStateException e) {
                    return;
                }
                // This setProgress reaches onProgressChanged with fromUser false, so it does not
                // seek.
                progressBar.setProgress(position);
                String[] split = TimeUtils.toTimeParts(data.getAudio_time());
                String[] split2 = TimeUtils.toTimeParts(position / 1000);
                handler.post(new TimerTask() {
                    @Override
                    public void run() {

                        if (fragment != null && mediaPlayer != null) {
                            // Passes the fresh position in milliseconds, so the fragment can
                            // follow the audio.
                            fragment.updateCurrentIndex(mediaPlayer.getCurrentPosition());
                        }

                        timeText.setText(split2[1] + ":" + split2[2] + "/" + split[1] + ":" + split[2]);
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * Opens the bottom recording popup, starts the recorder and runs a one-second clock that shows
     * mm:ss and stops by itself at 180 seconds.
     */
    public void showRecordPopup() {

        dimWindow();

        PopupWindow window = new PopupWindow(this);
        window.setAnimationStyle(R.style.pop_animation);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        View view = LayoutInflater.from(this).inflate(R.layout.pop_record3, null);

        TextView time = view.findViewById(R.id.time);

        // One listener serves all three views in the popup, switching on the view id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.back:
                // Back and the view with id "view" only ask for confirmation. The dialog's
                // listeners get this activity, the dialog and, for one of them, the popup; the
                // static getTimer and stopRecordingFor give them access to the timer and
                // stopRecording.
                case R.id.view: {
                    ConfirmDialog dialog = new ConfirmDialog(FollowUpActivity.this);
                    dialog.setTitleText("是否取消录制");

                    dialog.setNoButton("取消", new FollowUpConfirmListener(FollowUpActivity.this, dialog, window));

                    dialog.setYesButton("继续", new FollowUpDismissListener(FollowUpActivity.this, dialog));

                    dialog.show();
                    break;
                }
                case R.id.but: {
                    // Finishing by hand stops the clock, keeps the recording for evaluation and
                    // closes the popup.
                    if (timer != null) {
                        timer.cancel();
                    }
                    stopRecording(true);
                    window.dismiss();
                    restoreWindowAlpha();
                    break;
                }
            }
        };

        view.findViewById(R.id.but).setOnClickListener(listener);
        view.findViewById(R.id.back).setOnClickListener(listener);
        view.findViewById(R.id.view).setOnClickListener(listener);

        window.setContentView(view);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(false);

        // timeText only supplies the window the popup attaches to; the popup sits at the bottom,
        // centred.
        window.showAtLocation(timeText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Recording starts after the popup is shown and before the clock is scheduled.
        startRecording();

        // Replaces whatever task held the timer, including a running progress task.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }

        recordSeconds = 0;
        // The first tick comes one second after start, so the label shows 00:01 at one second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                // The counted seconds become a Date at that many milliseconds after the epoch;
                // e.g. 75 seconds gives 75000 ms, which formats as 01:15.
                final Date d = new Date(recordSeconds * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                // UTC keeps the local offset out, so the mm:ss value is the elapsed time.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        time.setText(sdf.format(d));
                    }
                });

                // recording stops and is kept after three minutes
                if (recordSeconds >= 180) {
                    // Runs on the Timer thread, so stopRecording happens there, while the popup is
                    // dismissed through the handler.
                    timer.cancel();
                    stopRecording(true);
                    handler.post(() -> {
                        window.dismiss();
                        restoreWindowAlpha();
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * Creates a new Recorder that writes a WAV file under the offer folder of external storage.
     */
    private void startRecording() {

        // Stops the page's own playback first, so it doesn't sound during the recording.
        if (fragment != null) {
            fragment.stopAllPlayback();
        }

        // The name is "offer" plus the formatted current time plus ".wav".
        String name = "offer" + TimeUtils.formatFileTime(System.currentTimeMillis()) + ".wav";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/offer/");
        // Creates the offer folder on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = Environment.getExternalStorageDirectory().getPath() + "/offer/" + name;

        Log.e("=====", "startRecord: " + filePath);

        RecorderConfig config = new RecorderConfig.Builder()
                .setErrorListener(new Recorder.ErrorListener() {
                    @Override
                    public void onError(int state) {
                        // The error listener shows one toast for state 0 and a different toast for
                        // any other state.
                        if (state == 0) {
                            Toast.makeText(FollowUpActivity.this, "录音失败，可能是没有给权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FollowUpActivity.this, "发生了未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setHandler(handler)
                .setFormat(RecordFormat.WAV)
                .setDebug(true)
                .build();
        // Each recording gets a new Recorder, which replaces the field; the recorder is prepared
        // and then started.
        recorder = new Recorder(config);

        recorder.setOutputPath(filePath);
        recorder.prepare();
        recorder.start();
    }

    /**
     * With save true, the file is handed to the fragment for evaluation; with save false, the file
     * is deleted and the current page refreshed. The file is only handled when the recorder
     * reports a positive duration.
     */
    private void stopRecording(final boolean save) {
        try {
            // A null recorder throws here, and the catch below logs it.
            if (recorder.getDuration() > 0 && filePath != null) {
                // The file is handled on a new background thread, while recorder.stop() runs on
                // the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (save) {
                            if (fragment != null) {
                                // Passes the clock's whole seconds as the recording length.
                                fragment.evaluateRecording(filePath, (int) recordSeconds);
                            }
                        } else {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            if (fragment != null) {
                                fragment.refreshCurrentItem();
                            }
                        }
                    }
                }).start();
            }

            recorder.stop();
        } catch (final Exception e) {
            Logger.error("===== stopRecord", e);
        }
    }

    @Override
    public String[] getPermissions() {
        // Storage access is always requested; RECORD_AUDIO is added only in record mode.
        if (recordMode) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Replaced by each request, so permission results go to the latest requester.
     */
    private PermissionRequester permissionHelper;

    /**
     * Static accessors that give code outside the class the timer and the stopRecording step.
     */
    public static Timer getTimer(FollowUpActivity activity) {
        return activity.timer;
    }

    public static void stopRecordingFor(FollowUpActivity activity, boolean save) {
        activity.stopRecording(save);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the helper reports the result as its own, super never sees it.
        if (this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void openAppSettings(Context context) {
        launchAppSettingsIntent(context);
    }

    /**
     * Builds an intent for this app's system details page and starts it from the given context.
     */
    public static void launchAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK allows the start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android 2.3 on, the public details action with a package URI opens the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // The older path is only reached below Android 2.3, where an explicit settings
            // component with the package name as an extra is used instead.
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Cancels the timer before releasing the player, so no tick runs against a released player,
     * and stops any recorder with its errors logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (recorder != null) {
            try {
                recorder.stop();
            } catch (final Exception e) {
                Logger.error("===== stopRecord", e);
            }
        }

        if (handler != null) {
            // The handler is cleared last, after the timer that posts to it has been cancelled.
            handler = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus pauses playback, but only when a player exists.
        if (!hasFocus && mediaPlayer != null) {
            pausePlayback(playButton);
        }
    }
}
