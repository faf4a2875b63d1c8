/*
 * Shows the follow-up sentences in a list and keeps the highlighted row in step with the host's
 * audio position. It plays row and dictionary audio through one shared MediaPlayer, shows a
 * word-translation popup, and sends recordings for scoring. Three host callbacks carry page
 * changes, seek times and play events out of the fragment. The shared state is currentIndex, the
 * per-row playingFlags and items lists, and the play buttons and seek bars the adapter reports.
 * initView has to run before updateCurrentIndex, refreshCurrentItem or evaluateRecording, because
 * those use the adapter and the lists it builds.
 */
package com.daldavan.offer.mvp.view.fragment.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.share.StringListStore;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.main.view.HomeViewHelper;
import app.support.SpeechEvaluator;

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
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.adapter.Article3Adapter;
import com.youdao.sdk.ydtranslate.Translate;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FollowUpFragment extends BaseFragment<HomePresenter> implements ContractHome.HomeView {
    /**
     * -1 means no sentence has been chosen yet. refreshCurrentItem, evaluateRecording and
     * UpdateItemTask index lists with this value, so they need it at 0 or above.
     */
    public int currentIndex = -1;
    /**
     * The range search in updateCurrentIndex finds the right row only when getYin_time rises from
     * one sentence to the next.
     */
    public List<FollowUpEntity.DataBean.OriginalTextBean> originalTexts;
    public Article3Adapter adapter;
    public RecyclerView recyclerView;
    /**
     * Called with 1 each time row or popup audio starts and each time the adapter reports a slide.
     */
    public Callbacks.IndexCallback playListener;
    /**
     * Receives a start time in the same units as getYin_time. The host is expected to seek its
     * audio to that time.
     */
    public Callbacks.TimeCallback progressListener;
    /**
     * Set by a row click. The next index change then highlights the row directly instead of going
     * through pageListener, and the flag is cleared.
     */
    public boolean userSelected = false;
    public Callbacks.IndexCallback pageListener;
    /**
     * A single player serves every row and the popup. onDestroy releases it and sets it to null,
     * and the next playAudio call creates a new one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Ticks every 300 ms and copies the player's position into a seek bar. startProgressTimer
     * cancels the old timer before making a new one, so at most one is live.
     */
    public Timer progressTimer;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. Posted
     * popup and score updates run there.
     */
    public Handler handler = new Handler();
    public SeekBar seekBar;
    public PopupWindow popupWindow;
    public String speakUrl;
    /**
     * The adapter receives this value only once, in initView.
     */
    public boolean popupShowing = false;
    /**
     * Holds one SentenceScore per sentence. Each starts as ("", 0, false) and is replaced when
     * that sentence's recording is scored.
     */
    public List<Article3Adapter.SentenceScore> items = new ArrayList<>();

    /**
     * Used when the system re-creates the fragment; originalTexts then comes back from the
     * arguments in onCreate, and the host gives the three callbacks again.
     */
    public FollowUpFragment() {
    }

    /**
     * The list goes into the arguments bundle so onCreate can read it back after re-creation. The
     * three callbacks are kept only in fields. The cast throws ClassCastException if the list
     * passed in is not Serializable.
     */
    public FollowUpFragment(List<FollowUpEntity.DataBean.OriginalTextBean> originalTexts,
                            Callbacks.IndexCallback playListener,
                            Callbacks.TimeCallback progressListener,
                            Callbacks.IndexCallback pageListener) {
        this.originalTexts = originalTexts;
        this.playListener = playListener;
        this.progressListener = progressListener;
        this.pageListener = pageListener;
        Bundle arguments = new Bundle();
        arguments.putSerializable("originalTexts", (Serializable) originalTexts);
        setArguments(arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both constructors therefore end with originalTexts read from the arguments when a bundle
        // exists, before initView runs.
        if (getArguments() != null) {
            originalTexts = (List<FollowUpEntity.DataBean.OriginalTextBean>) getArguments().getSerializable("originalTexts");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_up;
    }

    @Override
    public void initListener() {
        // Builds the home component around a module that holds this fragment as its view, then
        // injects this fragment's dependencies.
        DaggerHomeComponent.builder()
                .module(new HomeModule(this))
                .build().inject(this);
    }

    @Override
    public void initData() {

    }

    public void setAdapterFlag(boolean flag) {
        adapter.setShowAnalysis(flag);
    }

    /**
     * Picks sentence i where getYin_time(i) <= position < getYin_time(i + 1). With times 0, 3000,
     * 7000 and position 4500, i is 1. The last sentence runs to the end of the audio.
     */
    public void updateCurrentIndex(int currentPosition) {
        for (int i = 0; i < originalTexts.size(); i++) {
            long startTime = originalTexts.get(i).getYin_time();
            // The last sentence gets Long.MAX_VALUE as its end, so any position after its start
            // selects it.
            long switchTime = i + 1 < originalTexts.size() ? originalTexts.get(i + 1).getYin_time() : Long.MAX_VALUE;
            if (currentPosition >= startTime && currentPosition < switchTime) {
                // 当前播放时间落在之间的字幕范围内
                int lastIndex = currentIndex;
                currentIndex = i;
                if (lastIndex != i) {
                    // Sentence 0, and any change that follows a user's click, is highlighted
                    // directly. Any other change is passed to pageListener and not highlighted
                    // here.
                    if (i != 0 && !userSelected) {
                        pageListener.onIndex(i);
                    } else {
                        userSelected = false;
                        adapter.setSelectedPosition(currentIndex);
                    }
                }
                break;
            } else if ((currentIndex == -1) && currentPosition < switchTime) {
                progressListener.onTime(originalTexts.get(0).getYin_time());
                currentIndex = 0;
                adapter.setSelectedPosition(currentIndex);
            }
        }
    }

    public void refreshCurrentItem() {
        // TimerTask is a Runnable, so it runs as a plain posted task on the handler's thread, not
        // on a Timer. It needs currentIndex >= 0.
        handler.post(new TimerTask() {
            @Override
            public void run() {
                adapter.setSelectedPosition(currentIndex);
                progressListener.onTime(originalTexts.get(currentIndex).getYin_time());
            }
        });
    }

    // Resets every play button and seek bar, then pauses playback.
    public void stopAllPlayback() {
        for (int i = 0; i < playButtons.size(); i++) {
            ImageLoader.getImageLoader()
                    .target(playButtons.get(i))
                    .source(R.mipmap.c_ex_play_a)
                    .show();
        }
        for (int i = 0; i < seekBars.size(); i++) {
            // The fragment's own seek bar, which the popup uses, keeps its progress. Views are
            // compared by identity.
            if (!seekBars.get(i).equals(seekBar)) {
                seekBars.get(i).setProgress(0);
            }
        }
        resetPlayStates();
        // The progress timer is cancelled only when a player exists.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (progressTimer != null) progressTimer.cancel();
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists are cleared before being refilled, so a repeated initView leaves them with
        // exactly one entry per sentence.
        items.clear();
        for (int i = 0; i < originalTexts.size(); i++) {
            items.add(new Article3Adapter.SentenceScore("", 0, false));
        }
        playingFlags.clear();
        for (int i = 0; i < originalTexts.size(); i++) {
            // true marks a row as not playing. playAudio sets the row that plays to false.
            playingFlags.add(true);
        }
        adapter = new Article3Adapter(R.layout.item_article, originalTexts, popupShowing, handler);
        adapter.setPlayStates(playingFlags);
        adapter.setScores(items);
        adapter.setPlayer(new Callbacks.ImageLoadListener() {
            @Override
            public void onSeekBarReady(SeekBar sb) {
                // The adapter reports each row's seek bar and play button. These lists are what
                // playAudio and stopAllPlayback reset.
                seekBars.add(sb);
            }

            @Override
            public void onImageCleared(ImageView iv) {
                playButtons.add(iv);
            }

            @Override
            public void onImageReady(ImageView iv) {
                pausePlayback(iv);
            }

            @Override
            public void onFullUpdate(String url, SeekBar sb, ImageView iv, int type, int position, String imgUrl) {
                // type is used as the row position into playingFlags, so it must be a valid row
                // index or -1.
                playAudio(url, sb, iv, type);
            }
        });
        adapter.setTranslateResultListener(new Article3Adapter.TranslateResultListener() {
            @Override
            public void onTranslateResult(final Translate translate) {
                Handler h = handler;
                // Once onDestroy has cleared the handler, a translation result is dropped and no
                // popup is shown.
                if (h == null) {
                    return;
                }
                h.post(new TimerTask() {
                    @Override
                    public void run() {
                        showTranslatePopup(getContext(),recyclerView,translate);
                    }
                });
            }
        });
        adapter.setClickListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int index) {
                // Marks the coming index change as user-driven, then asks the host to seek to the
                // clicked sentence's start.
                userSelected = true;
                progressListener.onTime(originalTexts.get(index).getYin_time());
            }
        });
        adapter.setSlideListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int index) {
                // Sends the same signal playAudio sends when row audio starts.
                playListener.onIndex(1);
            }
        });
        recyclerView.setAdapter(adapter);
        // Row and popup playback both drive this bar, and the reset loops leave it alone.
        seekBar = (SeekBar) findViewInRoot(R.id.seekBar);
    }

    private void resetPlayStates() {
        for (int i = 0; i < playingFlags.size(); i++) {
            playingFlags.set(i, true);
        }
    }

    private void showTranslatePopup(Context context, final View parentView, final Translate translate) {
        // One PopupWindow is created lazily and reused. Its content view is inflated fresh on each
        // call.
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        //显示动画
        popupWindow.setAnimationStyle(R.style.pop_animation);
        //背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.pop_youdao, null);
        ImageView play = view.findViewById(R.id.img);
        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                restoreWindowAlpha();
            }
        });
        TextView textL = view.findViewById(R.id.textL);
        TextView textR = view.findViewById(R.id.textR);
        TextView code = view.findViewById(R.id.code);
        TextView content = view.findViewById(R.id.content);
        TextView name = view.findViewById(R.id.name);
        textL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras go onto jumpIntent between startPage and startJumpActivity. They
                // carry the dictionary web url and the UK and US speech urls and phonetics.
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", translate.getDictWebUrl());
                jumpIntent.putExtra("str1", translate.getUKSpeakUrl());
                jumpIntent.putExtra("str2", translate.getUkPhonetic());
                jumpIntent.putExtra("str3", translate.getUSSpeakUrl());
                jumpIntent.putExtra("str4", translate.getUsPhonetic());
                startJumpActivity();
            }
        });

        // Translations and explanations are joined with no separator, so ["a","b"] shows as "ab".
        // A null array leaves the text empty.
        final StringBuilder translationBuilder = new StringBuilder();
        StringBuilder explainBuilder = new StringBuilder();
        if (translate.getTranslations() != null) {
            for (String translations : translate.getTranslations()) {
                translationBuilder.append(translations);
            }
        }
        if (translate.getExplains() != null) {
            for (String explains : translate.getExplains()) {
                explainBuilder.append(explains);
            }
        }
        textR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The joined translation is added to the shared string store only once. A repeat
                // shows the "already added" toast and is not stored again.
                if (StringListStore.SingletonHolder.getInstance().contains(translationBuilder.toString())){
                    showToast("已添加");
                }else {
                    StringListStore.SingletonHolder.getInstance().add(translationBuilder.toString());
                    showToast("添加成功");
                }
            }
        });
        name.setText(translationBuilder.toString());
        content.setText(explainBuilder.toString());
        code.setText(translate.getUsPhonetic());
        // Kept in a field so the play button replays this popup's word through the fragment's seek
        // bar.
        speakUrl = translate.getSpeakUrl();
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(speakUrl, seekBar, null, -1);
            }
        });
        // Plays as soon as the popup opens. Position -1 marks no sentence's play state as playing.
        playAudio(speakUrl, seekBar, null, -1);
        popupWindow.setContentView(view);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches at or below the popup's top edge pass through. A touch above it
                // (negative y) dismisses a showing popup, restores the window alpha, clears
                // popupShowing and consumes the event.
                if (event.getY() >= 0) {
                    return false;
                }
                if (popupWindow.isShowing()) {
                    restoreWindowAlpha();
                    popupShowing = false;
                    popupWindow.dismiss();
                }
                return true;
            }
        });//设置外部点击事件
        // The popup is anchored to the bottom and spans the full width.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupShowing = true;
    }

    /**
     * Together with currentUrl, this identifies what the player holds, so a repeat request can
     * resume instead of reloading.
     */
    public SeekBar currentSeekBar = null;
    private String currentUrl = null;
    public List<ImageView> playButtons = new ArrayList<>();
    public List<SeekBar> seekBars = new ArrayList<>();
    /**
     * One flag per sentence. false marks the row currently playing.
     */
    public List<Boolean> playingFlags = new ArrayList();

    private void playAudio(String url, final SeekBar seekBar, final ImageView playButton, int position) {
        if (playListener != null) {
            playListener.onIndex(1);
        }
        // Every known row button and seek bar is reset except the target seek bar, so only the new
        // target shows play state.
        for (int i = 0; i < playButtons.size(); i++) {
            ImageLoader.getImageLoader()
                    .target(playButtons.get(i))
                    .source(R.mipmap.c_ex_play_a)
                    .show();
        }
        for (int i = 0; i < seekBars.size(); i++) {
            if (!seekBars.get(i).equals(seekBar)) {
                seekBars.get(i).setProgress(0);
            }
        }
        resetPlayStates();
        // position has to be below playingFlags.size(), or set throws.
        if (position != -1) {
            playingFlags.set(position, false);
        }
        if (playButton != null) {
            ImageLoader.getImageLoader()
                    .target(playButton)
                    .source(R.mipmap.c_ex_play_b)
                    .show();
        }
        // The first call creates the player. A later call whose seek bar has the same view id and
        // whose url is the same resumes the current audio without loading url.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentSeekBar = seekBar;
        } else {
            // Compares by view id and url.
            if (currentSeekBar.getId() == seekBar.getId() && url != null && url.equals(currentUrl)) {
                mediaPlayer.start();
                startProgressTimer(seekBar);
                return;
            } else {
                currentSeekBar = seekBar;
            }
        }
        // reset returns the player to the idle state, which setDataSource requires whether it was
        // playing, paused or finished.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            currentUrl = url;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Clearing currentUrl means the next request for the same url reloads it instead of
            // taking the resume path.
            currentUrl = null;
            return;
        }
        // Preparation runs in the background, and playback starts in onPrepared. A request that
        // takes the resume path keeps the listeners set here for the last loaded url.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { // 当前音频文件准备完成 进行播放
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The maximum is the duration in milliseconds, which matches the positions the
                // progress timer writes.
                seekBar.setMax(mediaPlayer.getDuration());
                startProgressTimer(seekBar);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                if (playButton != null) {
                    ImageLoader.getImageLoader()
                            .target(playButton)
                            .source(R.mipmap.c_ex_play_a)
                            .show();
                }
                if (progressTimer != null) progressTimer.cancel();
                seekBar.setProgress(0);
                resetPlayStates();
                // Returning false makes MediaPlayer also call the completion listener, which
                // repeats this same reset.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playButton != null) {
                    ImageLoader.getImageLoader()
                            .target(playButton)
                            .source(R.mipmap.c_ex_play_a)
                            .show();
                }
                if (progressTimer != null) progressTimer.cancel();
                // After completion the button, timer, bar and every row flag are back in their
                // idle state.
                seekBar.setProgress(0);
                resetPlayStates();
            }
        });
    }

    private void startProgressTimer(final SeekBar seekBar) {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // The task runs on the Timer's own thread and reads the mediaPlayer field on every tick,
        // starting at once and repeating every 300 ms.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 300);
    }


    /**
     * Only pauses, so a later playAudio with the same seek bar id and url resumes from the current
     * position.
     */
    private void pausePlayback(ImageView playButton) {
        if (playButton != null) {
            ImageLoader.getImageLoader()
                    .target(playButton)
                    .source(R.mipmap.c_ex_play_a)
                    .show();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (progressTimer != null) progressTimer.cancel();
        }
    }


    /**
     * Sends the file at savePath for evaluation against the sentence at currentIndex. The score
     * lands in the row at currentIndex when the result arrives, not the row current at call time.
     */
    public void evaluateRecording(final String savePath, final int recordSeconds) {
        // Scores the recording against the current sentence's sections. currentIndex must be 0 or
        // above both now and when the result arrives.
        SpeechEvaluator.Holder.getInstance().evaluate(new File(savePath), originalTexts.get(currentIndex).getSections(),
                new AudioDownloadCallback(this, savePath, recordSeconds));
    }


    @Override
    public void showHome(HomeEntity entity) {
        // Each view method from here down passes this fragment and the entity to a HomeViewHelper
        // static. Helper names do not always match the method names; for example, showForum calls
        // hideForum and showForumUpdated calls showForum.
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
    }

    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
    }

    @Override
    public void showFollowUp(FollowUpEntity entity) {
        HomeViewHelper.showFollowUp(this, entity);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        HomeViewHelper.showClockIn(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showAddTest(AddTestEntity entity) {
        HomeViewHelper.showAddTest(this, entity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        HomeViewHelper.showEdition(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showForum(ForumEntity entity) {
        HomeViewHelper.hideForum(this, entity);
    }

    @Override
    public void showDelete(DelEntity entity) {
        HomeViewHelper.showDel(this, entity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        HomeViewHelper.showAddComment(this, entity);
    }

    @Override
    public void showReportResult(BaseEntity entity) {
        HomeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
    }

    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        HomeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity entity) {
        HomeViewHelper.showBase(this, entity);
    }

    @Override
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is dismissed and the window alpha restored before the player is torn down.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreWindowAlpha();
        }
        if (progressTimer != null) progressTimer.cancel();
        if (mediaPlayer != null) {
            // stop then release frees the player. Setting the field to null keeps later calls from
            // using the released instance and makes playAudio build a new one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // handler is null after this, so AudioDownloadCallback posts through it only before
        // destroy.
        if (handler != null) handler = null;
    }
}
