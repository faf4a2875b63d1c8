/*
 * Shows an article's original text as a list and, when the list adapter reports a translation
 * result, opens a bottom popup with the translation, explanations and US phonetic, plus buttons
 * for pronunciation, a dictionary page and adding the word to a word list. Each result is posted
 * through the shared handler and builds the popup, which starts or pauses one reused MediaPlayer
 * through the shared paused flag; the permission-granted callback toggles that same player.
 * onDestroy dismisses the popup, releases the player and drops the handler, after which late
 * translation results are ignored. Every presenter result is handed to PracticeViewHelper together
 * with this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import app.share.StringListStore;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;
import app.support.ConfirmDialog;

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
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.adapter.ArticleAdapter;
import com.youdao.sdk.ydtranslate.Translate;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;

/**
 * Acts as both the practice view the presenter reports to and the callback target for storage
 * permission requests.
 */
public class ArticleFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, PermissionCallback {

    /**
     * The adapter gets this boolean by value when it is built in initView, so later changes here
     * do not reach it.
     */
    public boolean popupShowing = false;

    /**
     * Shared with the adapter and used to post popup building; onDestroy sets it to null, and the
     * translation callback checks for null before posting.
     */
    public Handler handler = new Handler();

    /**
     * Told index 1 each time playback starts; may be null, which startPlayback checks.
     */
    public Callbacks.IndexCallback listener;
    /**
     * Must be non-null by the time a permission result arrives, because onRequestPermissionsResult
     * calls it without a check.
     */
    public PermissionRequester permissionHelper;

    public List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTexts;
    public String title;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ArticleAdapter adapter;

    // 播放的音频地址
    public String audioUrl;
    /**
     * Created lazily by startPlayback and reused for every word; onDestroy stops, releases and
     * nulls it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Created once and reused; each translation result replaces its content view.
     */
    public PopupWindow popupWindow;

    /**
     * Used when the system re-creates the fragment; originalTexts and title then come back from the
     * arguments in onCreate, and the host gives the listener again.
     */
    public ArticleFragment() {
    }

    /**
     * Keeps the list and title both in fields and in the arguments bundle, so onCreate can restore
     * them; the cast throws ClassCastException if the list's implementation is not Serializable.
     */
    public ArticleFragment(List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> datas, String title, Callbacks.IndexCallback listener) {
        this.originalTexts = datas;
        this.title = title;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putSerializable("originalTexts", (Serializable) datas);
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over the fields; a missing title key falls back to the current field
        // value, which is null after the no-argument constructor.
        if (getArguments() != null) {
            originalTexts = (List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean>) getArguments().getSerializable("originalTexts");
            title = getArguments().getString("title", title);
        }
    }


    /**
     * True means the next toggle starts playback. It starts true, the toggles flip it, and
     * completion, errors and a failing data source set it back to true.
     */
    public boolean paused = true;

    /**
     * Each call resets the player and loads audioUrl again, so playback always restarts from the
     * beginning: tap one starts, tap two pauses, tap three plays from the start rather than
     * resuming.
     */
    private void startPlayback() {
        if (listener != null) {
            listener.onIndex(1);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset puts a reused player back into the idle state, which setDataSource requires;
        // calling it in another state throws IllegalStateException.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("播放失败,请稍后尝试!");
            paused = true;
            return;
        }
        // prepareAsync returns at once; the audio only starts in onPrepared once the stream is
        // ready.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                paused = true;
                // Returning false lets MediaPlayer also invoke the completion listener after the
                // error.
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                paused = true;
            }
        });
    }

    /**
     * Does nothing if no player has been created yet.
     */
    private void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup dims the window, so dismissing it here also restores the alpha before the
        // fragment goes away.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreWindowAlpha();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // With the handler null, translation results that arrive after destruction are dropped in
        // the adapter callback.
        if (handler != null) {
            handler = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result first; when it reports the request as handled, the base class
        // is not called.
        if (permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewInRoot(R.id.title);
        titleView.setText(title);
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list, the current popupShowing value and the shared handler.
        adapter = new ArticleAdapter(R.layout.item_article, originalTexts, popupShowing, handler);
        // 设置监听, 使用事件驱动
        adapter.setTranslateCallback(new ArticleAdapter.TranslateResultCallback() {
            @Override
            public void onResult(Translate translate) {
                // Reading the field once into a local keeps the null check and the post on the
                // same reference, even if onDestroy clears the field in between.
                Handler h = handler;
                if (h == null) {
                    return;
                }
                // TimerTask serves only as a Runnable here; the popup is built on the handler's
                // looper thread.
                h.post(new TimerTask() {
                    @Override
                    public void run() {
                        buildTranslationPopup(getContext(), recyclerView, translate);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Builds the practice component with a module that wraps this view and injects its
        // dependencies into this fragment.
        PracticeComponentImpl.builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onPermissionGranted() {
        // Same start/pause toggle as the popup's speaker image, driven by the shared paused flag.
        if (paused) {
            paused = false;
            startPlayback();
        } else {
            paused = true;
            pausePlayback();
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public int getRequestCode() {
        // Passed to the permission helper as the request code for these storage permissions.
        return 10000;
    }

    @Override
    public void onPermissionDenied() {
        // The window is dimmed while the dialog shows; both buttons dismiss it and restore the
        // alpha, so either choice undoes the dimming.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                goToAppSettings(getContext());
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

    public static void goToAppSettings(Context context) {
        openAppSettings(context);
    }


    /**
     * Each call inflates a fresh content view, so its click listeners capture this result's
     * translate object and text builders, not those of earlier words.
     */
    private void buildTranslationPopup(Context context, View view, Translate translate) {
        // The dimming is undone by the back arrow, by a touch above the popup, or by onDestroy.
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_youdao, null);
        ImageView img = inflate.findViewById(R.id.img);

        ImageView back = inflate.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        TextView textL = inflate.findViewById(R.id.textL);
        TextView textR = inflate.findViewById(R.id.textR);
        TextView code = inflate.findViewById(R.id.code);
        TextView content = inflate.findViewById(R.id.content);
        TextView name = inflate.findViewById(R.id.name);
        textL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                // Keys for the next screen: url is the dictionary web page, str1 and str2 the UK
                // speech URL and phonetic, str3 and str4 the US ones.
                jumpIntent.putExtra("url", translate.getDictWebUrl());
                jumpIntent.putExtra("str1", translate.getUKSpeakUrl());
                jumpIntent.putExtra("str2", translate.getUkPhonetic());
                jumpIntent.putExtra("str3", translate.getUSSpeakUrl());
                jumpIntent.putExtra("str4", translate.getUsPhonetic());
                startJumpActivity();
            }
        });

        // Pieces are joined with no separator, so translations ["a", "b"] become "ab"; a null list
        // leaves the text empty.
        StringBuilder builder = new StringBuilder();
        StringBuilder explainBuilder = new StringBuilder();
        if (translate.getTranslations() != null) {
            for (String s : translate.getTranslations()) {
                builder.append(s);
            }
        }
        if (translate.getExplains() != null) {
            for (String s : translate.getExplains()) {
                explainBuilder.append(s);
            }
        }

        textR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duplicates are detected by the joined translation string in the shared store.
                // The entry is stored before the request goes out, so a second tap shows the
                // already-added toast whatever the request's outcome.
                if (StringListStore.SingletonHolder.getInstance().contains(builder.toString())) {
                    showToast("已添加");
                } else {
                    StringListStore.SingletonHolder.getInstance().add(builder.toString());
                    // 添加单词数据
                    presenter.addNewWord(
                            builder.toString(),
                            explainBuilder.toString(),
                            translate.getSpeakUrl(),
                            "2",
                            "",
                            "",
                            translate.getUKSpeakUrl(),
                            translate.getUkPhonetic(),
                            translate.getUSSpeakUrl(),
                            translate.getUsPhonetic()
                    );
                    // Shown as soon as the request is sent, without waiting for the presenter's
                    // reply.
                    showToast("添加成功");
                }
            }
        });
        name.setText(builder.toString());
        content.setText(explainBuilder.toString());
        code.setText(translate.getUsPhonetic());
        // Set before the toggle below so that startPlayback loads this word's speech URL.
        audioUrl = translate.getSpeakUrl();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paused) {
                    paused = false;
                    startPlayback();
                } else {
                    paused = true;
                    pausePlayback();
                }
            }
        });

        // Opening the popup toggles playback just like a tap on the image, depending on the
        // current paused value.
        if (paused) {
            paused = false;
            startPlayback();
        } else {
            paused = true;
            pausePlayback();
        }
        //设置具体内容
        popupWindow.setContentView(inflate);

        //设置宽高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width and anchored at the bottom, so the popup spans the screen like a bottom
        // sheet.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        // 点击其他地方消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch with negative Y lies above the popup's content, so it dismisses the
                // popup and restores the alpha, and returning true consumes it; touches inside
                // return false and reach the popup's views.
                if (event.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupShowing = false;
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        //显示位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Set only after the popup is actually shown.
        popupShowing = true;
    }

    /**
     * 打开系统设置
     */
    public static void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen be started from a non-activity context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every SDK level, so exactly one intent form is built. From 9
        // on, the details page is reached through a URI like "package:com.daldavan.offer".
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

    /**
     * Plain mutable start/end pair; as a non-static inner class it needs an enclosing fragment
     * instance to be created.
     */
    public class IndexRange {
        public int start;
        public int end;

        public IndexRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /**
     * On API 23 and above, changes the player's speed via its playback params; on older versions
     * the call does nothing.
     */
    private void setPlaybackSpeed(float speed) {
        // 只有在安卓6.0以上才可以使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without a player there is nothing to adjust.
            if (mediaPlayer == null) return;
            // 如果正在播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } else {
                // 如果未开始播放， 暂停播放即可
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                // Setting a non-zero speed on a player that is not playing makes it start, so the
                // pause right after keeps it stopped at the new speed.
                mediaPlayer.pause();
            }
        }
    }

    /**
     * From here on every presenter result goes straight to the matching PracticeViewHelper method,
     * with this fragment passed as the view.
     */
    @Override
    public void showResult(BaseEntity entity) {
        PracticeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showResultAgain(BaseEntity entity) {
        PracticeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showResultK(BaseEntity entity) {
        PracticeViewHelper.showBase(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        PracticeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
        PracticeViewHelper.showAllCorrect(this, entity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity entity) {
        PracticeViewHelper.hideAllCorrect(this, entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this, entity);
    }

    @Override
    public void showTiId(GetTiIdEntity entity) {
        PracticeViewHelper.showGetTiId(this, entity);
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
    public void showKyDetailed(KyDetailedEntity entity) {
        PracticeViewHelper.showKyDetailed(this, entity);
    }

    /**
     * The three mouth-answer callbacks map to three different helper methods: the plain one
     * refreshes, the update one hides and the again one shows.
     */
    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        PracticeViewHelper.refreshMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this, entity);
    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this, entity);
    }

    @Override
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this, entity);
    }

    /**
     * Praise updates go to the helper's hide method, not to showPraise.
     */
    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this, entity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity entity) {
        PracticeViewHelper.showPrecticeKy(this, entity);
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
    public void showTodayCorrect(TodayCorrectEntity entity) {
        PracticeViewHelper.showTodayCorrect(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this, entity);
    }

    @Override
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this, entity);
    }

    /**
     * The writing list result, like the others, is forwarded unchanged.
     */
    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this, entity);
    }
}
