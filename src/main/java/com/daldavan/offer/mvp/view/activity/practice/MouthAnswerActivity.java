/*
 * Runs a spoken-answer practice screen: it fetches a comma-separated list of question ids through
 * the presenter, shows one MouthAnswerFragment per id in a ViewPager, and lets the user record,
 * replay and publish an answer to the current question. The record button checks storage and
 * microphone permissions. Once they are granted, a popup starts MediaRecorder and a one-second
 * Timer counts recordSeconds, and the take ends on its own at 180 seconds. Stopping opens a
 * publish popup whose play button drives a MediaPlayer and whose publish button uploads the file
 * to OSS and then reports it through presenter.addAudio. The timer field is shared: it holds the
 * recording tick first and the playback progress updater later, so each user cancels it before
 * replacing it.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.share.TimeUtils;
import app.permission.PermissionRequester;
import app.permission.PermissionCallback;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;
import com.app.core.image.ImageLoader;
import com.blankj.utilcode.util.SPStaticUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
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
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.MouthAnswerFragment;
import com.daldavan.offer.witget.CircleProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimeZone;
import java.util.TimerTask;

public class MouthAnswerActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {

    public ViewPager viewPager;
    public TextView numView, titleView, upView, downView;
    public ImageView backButton, recordButton;
    /**
     * One fragment per question id, in the same order as ids, so a pager position indexes both
     * lists; showTiId rebuilds it on each load.
     */
    public List<MouthAnswerFragment> fragments = new ArrayList<>();
    public List<KyDetailedEntity.DataBean> items = new ArrayList<>();
    /**
     * The publish popup, kept in a field so that showResultK can dismiss it once the server
     * confirms.
     */
    public PopupWindow popup;
    /**
     * Replaced on each tap of the record button; onRequestPermissionsResult forwards results to
     * it.
     */
    public PermissionRequester permissionHelper;

    //录音相关;
    public MediaRecorder recorder;
    /**
     * Path of the latest take, set in startRecording and read by playback, upload and file
     * deletion.
     */
    public String audioPath;
    /**
     * Player for the current take; null until the first play tap, released when a new publish
     * popup opens or in onDestroy.
     */
    public MediaPlayer player;
    /**
     * Posts work from Timer threads to the main thread, where views and popups must be touched.
     */
    public Handler handler = new Handler();
    /**
     * Whole seconds recorded in the current take. It sets the 10-second minimum and the 180-second
     * cap, is shown in the publish popup and is sent as the duration to addAudio.
     */
    public long recordSeconds = 0;
    /**
     * Shared by the recording tick and the playback progress updater; whichever starts cancels the
     * one before it.
     */
    public Timer timer;
    public CircleProgressBar progressBar;
    /**
     * Number of questions; it stays -1 until showTiId runs, which keeps the next button from
     * moving.
     */
    public int questionCount = -1;
    /**
     * True when the next play tap should start or resume playback, false when it should pause.
     */
    public boolean playReady = true;
    /**
     * Question ids from the server, indexed by pager position; uploadAudio reads the current one.
     */
    public String[] ids;

    @Override
    public int getRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // The microphone is needed to record, and the take is written under external storage.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void onPermissionGranted() {
        // With permissions in place, recording starts at once through the record popup.
        showRecordPopup();
    }

    @Override
    public void onPermissionDenied() {
        // Dims the window behind the dialog; both buttons restore the alpha so the screen is not
        // left dimmed.
        dimWindow();
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText("权限申请,未允许,是否去设置");
        confirmDialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                confirmDialog.dismiss();
                restoreWindowAlpha();
                openAppSettings(MouthAnswerActivity.this);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper reports whether the result belongs to it; only results it does not handle
        // reach the superclass.
        if (permissionHelper != null && permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Releases what can outlive the screen: the timer thread, the player and a recorder still
        // running.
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
                // stop() throws if the recorder never started or captured no data, so the
                // exception is caught to still reach release().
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

    // Accessor for the dialog listeners in app.injection.practice2.
    public static Timer getTimer(MouthAnswerActivity activity) {
        return activity.timer;
    }

    // 打开本应用的系统设置页
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkInt = Build.VERSION.SDK_INT;
        // API 9 and above open the application-details settings page, addressed by a package: URI
        // built from this app's package name. Older releases take the else branch, which is
        // reached whenever this test fails.
        if (sdkInt >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (sdkInt <= 8) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public void startRecording() {
        // An existing recorder is reused; after a failure the field is null, so the next call
        // starts with a fresh one.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, then prepare() and start(). On a failure the recorder is released and set
        // to null, and audioPath still points at the intended file.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The name carries the start time formatted by TimeUtils, so each take gets its own
            // file in the offer directory.
            String fileName = "offer" + TimeUtils.formatFileTime(System.currentTimeMillis()) + ".mp3";
            File dir = new File(Environment.getExternalStorageDirectory() + "/offer/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            audioPath = Environment.getExternalStorageDirectory() + "/offer/" + fileName;
            Log.e("=====", "startRecord: " + audioPath);
            recorder.setOutputFile(audioPath);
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

    /**
     * Ends the take. showPopup true moves on to publishing; false discards the take by deleting
     * its file.
     */
    public void stopRecording(boolean showPopup) {
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (showPopup) {
            showPublishPopup();
        } else {
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        numView = findViewById(R.id.num);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        // Back closes the screen; onDestroy then stops any recording or playback.
        backButton.setOnClickListener(v -> finish());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Lets the page that becomes visible refresh itself, then shows the 1-based
                // position, e.g. position 2 of 5 gives Question  3/5.
                if (fragments.get(position) != null) {
                    fragments.get(position).onShow();
                }
                numView.setText("Question  " + (position + 1) + "/" + fragments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        upView = findViewById(R.id.up);
        downView = findViewById(R.id.down);
        recordButton = findViewById(R.id.but);
        upView.setOnClickListener(view -> {
            // Keeps the position in 0..questionCount-1; at either end a toast is shown instead.
            if (viewPager.getCurrentItem() - 1 >= 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            } else {
                showToast("没有上一题了");
            }
        });
        downView.setOnClickListener(view -> {
            // Uses questionCount, so before showTiId has run (-1) no move happens.
            if (viewPager.getCurrentItem() + 1 < questionCount) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                showToast("没有下一题了");
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new requester per tap, so each tap checks permissions afresh; the granted or
                // denied callback comes back to this activity.
                permissionHelper = new PermissionRequester(MouthAnswerActivity.this, MouthAnswerActivity.this);
                permissionHelper.checkPermissions();
            }
        });
    }

    @Override
    public void initListener() {
        // Builds the component with a module bound to this view and injects it. initData calls the
        // presenter, so this injection has to happen first.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // The question set id comes from the launching intent; the result arrives in showTiId.
        presenter.loadTiId(getIntent().getStringExtra("id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mouth_answer;
    }

    /**
     * These view callbacks hand each result to PracticeViewHelper together with this activity.
     * Some map to differently named helpers, e.g. showAllCorrectUpdate calls hideAllCorrect and
     * showMouthAnswerList calls refreshMouthAnswerList.
     */
    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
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
    public void showHearingList1(HearingList1Entity entity) {
        PracticeViewHelper.showHearingList1(this, entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity entity) {
        PracticeViewHelper.showHearingList2(this, entity);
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
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this, entity);
    }

    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this, entity);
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
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this, entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this, entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        PracticeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        PracticeViewHelper.refreshMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this, entity);
    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this, entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this, entity);
    }

    @Override
    public void showResult(BaseEntity entity) {
        PracticeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showResultAgain(BaseEntity entity) {
        PracticeViewHelper.hideBase(this, entity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTiId(GetTiIdEntity entity) {
        // Both the entity and its data can be null; either ends the call with the screen
        // unchanged.
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        GetTiIdEntity.DataBean data = entity.getData();
        titleView.setText(data.getKy_title());
        // Ti_ids is comma-separated: "12,15,20" gives three ids, questionCount 3, three fragments
        // and the counter Question  1/3. An empty string still yields one empty id.
        ids = data.getTi_ids().split(",");
        questionCount = ids.length;
        fragments.clear();
        numView.setText("Question  1/" + questionCount);
        for (String kg : ids) {
            // Each fragment gets its id and the intent's type extra, 1 if absent.
            fragments.add(new MouthAnswerFragment(kg,getIntent().getIntExtra("type",1)));
        }

        // A new adapter is set on each load, so a reload after publishing shows the rebuilt
        // fragment list.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }

    /**
     * Shows the recording popup and starts a take. The popup is shown before recording begins so
     * that a failed start can dismiss it.
     */
    public void showRecordPopup() {
        dimWindow();
        PopupWindow recordPopup = new PopupWindow(this);
        recordPopup.setAnimationStyle(R.style.pop_animation);
        recordPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record, null);
        TextView time = view.findViewById(R.id.time);
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                // Back asks whether to cancel: the No button ("取消") discards the take, while Yes
                // ("继续") keeps recording.
                case R.id.back:
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitleText("是否取消录制");
                    confirmDialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
                        @Override
                        public void onNoClick() {
                            confirmDialog.dismiss();
                            // The tick stops with the take, as on finish.
                            if (timer != null) {
                                timer.cancel();
                            }
                            stopRecording(false);
                            recordPopup.dismiss();
                            restoreWindowAlpha();
                        }
                    });
                    confirmDialog.setYesButton("继续", new ConfirmDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                    break;
                case R.id.but:
                    // Takes shorter than 10 seconds are refused and recording continues; at
                    // recordSeconds 7 only the toast shows.
                    if (recordSeconds < 10) {
                        showToast("最少录制10秒");
                        return;
                    }
                    // The tick is stopped first, so recordSeconds stays at the length being
                    // published.
                    if (timer != null) {
                        timer.cancel();
                    }
                    stopRecording(true);
                    recordPopup.dismiss();
                    break;
            }


        };
        view.findViewById(R.id.but).setOnClickListener(onClickListener);
        view.findViewById(R.id.back).setOnClickListener(onClickListener);
        recordPopup.setContentView(view);
        recordPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recordPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside taps do not close it, so the take ends only through its own buttons or the
        // 180-second cap.
        recordPopup.setOutsideTouchable(false);
        recordPopup.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        startRecording();
        // startRecording nulls the recorder on failure, which is how the failure is detected here.
        if (recorder == null) {
            recordPopup.dismiss();
            restoreWindowAlpha();
            showToast("录音失败,请稍后尝试!");
            return;
        }

        // Any earlier timer is cancelled and replaced, since a cancelled Timer cannot be scheduled
        // again and a running one would double-count.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        recordSeconds = 0;
        // First tick one second after start, then every second, on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                // Seconds are formatted as mm:ss of an epoch offset in UTC, e.g. 75 gives 01:15.
                // The zone is fixed so that the local offset cannot shift the minutes.
                Date date = new Date(recordSeconds * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The TextView may only be changed on the main thread, hence the post.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        time.setText(sdf.format(date));
                        Log.e("====", "run: " + recordSeconds);
                    }
                });
                // At 180 seconds the take ends as if finished. The isShowing check skips it when
                // the user has already closed the popup in between.
                if (recordSeconds >= 180) {
                    timer.cancel();
                    // 弹窗只能在主线程显示
                    handler.post(() -> {
                        if (recordPopup.isShowing()) {
                            stopRecording(true);
                            recordPopup.dismiss();
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    public void showPublishPopup() {
        // The last take's player holds the last take's file, so a new take gets a new player, and
        // its first tap plays even if the last take was left playing.
        if (player != null) {
            player.release();
            player = null;
            playReady = true;
        }
        dimWindow();
        popup = new PopupWindow(this);
        popup.setAnimationStyle(R.style.pop_animation);
        popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record2, null);
        ImageView play = view.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playReady) {
                    playReady = false;
                    playAudio(audioPath, play);
                } else {
                    playReady = true;
                    pauseAudio(play);
                }
            }
        });
        TextView time = view.findViewById(R.id.time);
        String[] timeParts = TimeUtils.toCountdownParts(recordSeconds*1000 + System.currentTimeMillis());
        time.setText(timeParts[1] + ":" + timeParts[2]);

        progressBar = view.findViewById(R.id.bar);
        TextView signTv = view.findViewById(R.id.sign);
        Switch mySwitch = view.findViewById(R.id.mySwitch);
        // Checked turns comments from others off: the hint goes grey and publishing sends flag 2.
        // Unchecked shows the blue invitation and sends 1.
        mySwitch.setOnClickListener(v -> {
            if (mySwitch.isChecked()) {
                signTv.setTextColor(getResources().getColor(R.color.grey2));
                signTv.setText("考友无法帮你点评");
            } else {
                signTv.setTextColor(getResources().getColor(R.color.blue2));
                signTv.setText("让考友帮你点评，一起快速进步");
            }
        });
        // Cancelling the publish only closes the popup; the recorded file stays on disk and is not
        // uploaded.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText("是否取消发布");
            confirmDialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    confirmDialog.dismiss();
                    popup.dismiss();
                    restoreWindowAlpha();
                }
            });
            confirmDialog.setYesButton("继续", new ConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        });
        view.findViewById(R.id.but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mySwitch.isChecked()) {
                    uploadAudio("2");
                } else {
                    uploadAudio("1");
                }

            }
        });
        popup.setContentView(view);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(false);
        // The pager supplies the window token; the gravity places the popup along the bottom edge.
        popup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showResultK(BaseEntity entity) {
        // A code of 200 closes the publish popup and calls initData, which reloads the question
        // ids and rebuilds the pages. Any other code shows the server message and keeps the popup
        // open for another try.
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 200) {
            showToast("发布成功");
            popup.dismiss();
            restoreWindowAlpha();
            initData();
        } else {
            showToast(entity.getMsg());
        }
    }

    private void playAudio(String path, ImageView button) {
        // The icon switches to c_ex_play_b while playing; each stop path (error, completion,
        // pause) sets it back to c_ex_play_a.
        ImageLoader.getInstance().with(button).load(R.mipmap.c_ex_play_b).show();
        // One player is created for each take and then reused. Later taps resume it with start()
        // instead of preparing again.
        if (player == null) {
            player = new MediaPlayer();
            player.reset();
            try {
                player.setDataSource(path);
                // Preparation finishes asynchronously; playback and progress updates start only in
                // onPrepared.
                player.prepareAsync(); // 异步缓冲
            } catch (IOException e) {
                e.printStackTrace();
                // A player without a source cannot play, so it is dropped and the button reset as
                // on a playback error; the next tap tries the file again.
                showToast("播放失败,请稍后尝试!");
                ImageLoader.getInstance().with(button).load(R.mipmap.c_ex_play_a).show();
                playReady = true;
                player.release();
                player = null;
                return;
            }

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressBar.setProgress(0, "");
                    player.start();
                    startProgressTimer();
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showToast("播放失败,请稍后尝试!");
                    ImageLoader.getInstance().with(button).load(R.mipmap.c_ex_play_a).show();
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0, "");
                    playReady = true;
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // repeats the same reset.
                    return false;
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ImageLoader.getInstance().with(button).load(R.mipmap.c_ex_play_a).show();
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressBar.setProgress(0, "");
                    playReady = true;
                }
            });
        } else {
            // A paused player resumes from its position, and one that completed starts again from
            // the beginning. A new progress timer is needed because pause and completion cancel
            // the old one.
            player.start();

            startProgressTimer();
        }
    }

    // 开启定时器 监听播放进度
    private void startProgressTimer() {
        // 先将之前的定时器取消掉
        if (timer != null) {
            timer.cancel();
        }
        // Fires at once and then every 300 ms, on the Timer thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每一度进度对应的播放时长
                int max = player.getDuration() / 360;
                // 更新进度
                progressBar.setProgress(player.getCurrentPosition() / max, "");
            }
        }, 0, 300);
    }

    /**
     * Pauses playback and stops progress updates. The caller has already set playReady back to
     * true, so the next tap resumes.
     */
    private void pauseAudio(ImageView button) {
        ImageLoader.getInstance().with(button).load(R.mipmap.c_ex_play_a).show();
        if (player != null) {
            player.pause();
            timer.cancel();
        }
    }

    /**
     * flag comes from the publish switch: 2 when checked, 1 otherwise.
     */
    private void uploadAudio(String flag) {
        showLoading();
        showToast("正在上传");
        // Random number in 100000..999999: Math.random()*9+1 lies in [1, 10), and is then
        // multiplied by 100000 and truncated.
        int num = (int) ((Math.random() * 9 + 1) * 100000);
        // The key has the form offer/audio/yyyy/MM/dd/<millis><six digits>.mp3. The same key is
        // used in the URL passed to addAudio.
        String imageName = "offer/audio/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())) + "/" + System.currentTimeMillis() + num + ".mp3";
        // Uploads the file at audioPath to the bucket under that key, tagged with content type
        // audio/mp3.
        PutObjectRequest put = new PutObjectRequest("example-bucket", imageName, audioPath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("audio/mp3");
        put.setMetadata(metadata);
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
                // Reports the take for the pager's current question at the time the upload
                // completes. It sends recordSeconds as the duration, and the user id comes from
                // preference key u.
                presenter.addAudio(SPStaticUtils.getString("u"), ids[viewPager.getCurrentItem()], OssClientFactory.objectUrl("example-bucket", imageName), recordSeconds + "", flag, "1");
                Log.e("=====", "onSuccess: " + OssClientFactory.objectUrl("example-bucket", imageName));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload closes the loading dialog and shows the failure. The popup stays
                // open, so that the take can be published again.
                handler.post(() -> {
                    hideLoading();
                    showToast("服务器异常,请稍后尝试...");
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

}
