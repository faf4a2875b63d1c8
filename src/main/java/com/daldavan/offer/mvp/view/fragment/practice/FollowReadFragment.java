/*
 * Shows the sentences of a text in a list, keeps one sentence highlighted, and reports that
 * sentence's time range to the host through the callbacks given to the constructor. Row audio and
 * word pronunciations share one MediaPlayer, and a Timer copies its progress into the active
 * SeekBar every 300 ms. Before each new playback, the play icons, seek bars and play flags
 * collected from ArticleAdapter are reset together. Recordings are scored by SpeechEvaluator, and
 * the scores return through AudioRequestCallback and ResultUpdateTask into resultList, which
 * initView sizes to one entry per sentence. A translation result from the adapter opens a bottom
 * popup from which the word can be heard, opened in detail, or saved locally and submitted through
 * the presenter.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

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
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;
import app.support.SpeechEvaluator;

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

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 跟读
 */
public class FollowReadFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView {

    public ArticleAdapter articleAdapter;
    public RecyclerView recyclerView;
    /**
     * Bound to the looper of the thread that creates the fragment. onDestroy sets it to null,
     * which makes the translation callback and AudioRequestCallback skip posting late results.
     */
    public Handler handler = new Handler();
    public PopupWindow popupWindow;
    /**
     * Set to true when the word popup is shown, and back to false when a touch above the popup
     * dismisses it. Only its value at initView time is given to ArticleAdapter, because a boolean
     * is passed by value.
     */
    public boolean isPopupWindowShow = false;
    /**
     * The fragment's own SeekBar. pauseAll and playAll leave its progress untouched, and word
     * pronunciations in the popup report their progress to it.
     */
    public SeekBar seekBar;
    /**
     * Index into originalTextBeans of the highlighted sentence. It is set by row clicks and
     * syncTimer, and ResultUpdateTask falls back to it when a callback carries -1.
     */
    public int currentPosition = 0;
    /**
     * Each bean's yin_time is parsed with Long.parseLong as the sentence's start time, so a
     * non-numeric value throws NumberFormatException wherever it is read.
     */
    public List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTextBeans;

    /**
     * Receives onIndex(1) whenever playback starts here or the adapter reports a slide, so the
     * host can pause its own playback.
     */
    public Callbacks.IndexCallback slideListener;
    public Callbacks.RangeCallback onItemSelect;
    public Callbacks.IndexCallback onItemLeave;

    /**
     * Used when the system re-creates the fragment; originalTextBeans then comes back from the
     * arguments in onCreate, and the host gives the three callbacks again.
     */
    public FollowReadFragment() {
    }

    /**
     * The list is stored in the arguments Bundle as well as in the field, so onCreate can restore
     * it after re-creation. The cast throws ClassCastException if the list implementation is not
     * Serializable.
     */
    public FollowReadFragment(List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTextBeans, Callbacks.IndexCallback slideListener, Callbacks.RangeCallback onItemSelect, Callbacks.IndexCallback onItemLeave) {
        this.originalTextBeans = originalTextBeans;
        this.slideListener = slideListener;
        this.onItemSelect = onItemSelect;
        this.onItemLeave = onItemLeave;
        Bundle arguments = new Bundle();
        arguments.putSerializable("originalTextBeans", (Serializable) originalTextBeans);
        setArguments(arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs for both constructors. Without arguments, the field keeps what the constructor
            // set, which is null for the no-argument one.
            originalTextBeans = (List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean>) getArguments().getSerializable("originalTextBeans");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_read;
    }

    @Override
    public void initListener() {
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {

    }


    /**
     * Acts only on the first call, while first is true. It highlights sentence 0 and reports the
     * range from its start to sentence 1's start. Later calls do nothing.
     */
    public void playFirstOrPause() {
        //开始播放
        if (first) {
            first = false;
            // Needs at least two sentences. For example, yin_time values "0" and "4200" give
            // onRange(0, 4200).
            onItemSelect.onRange(Long.parseLong(originalTextBeans.get(0).getYin_time()), Long.parseLong(originalTextBeans.get(1).getYin_time()));
            articleAdapter.setSelectedPosition(0);
        }
    }

    /**
     * The player is paused, not reset, and urlBackup is kept, so a later playAll with the same url
     * resumes instead of reloading.
     */
    public void pauseAll() {
        //暂停所有播放的按钮
        for (int i = 0; i < allPlayIV.size(); i++) {
            ImageLoader.Builder.create().into(allPlayIV.get(i)).load(R.mipmap.c_ex_play_a).start();
        }
        //暂停所有seekBar
        for (int i = 0; i < allSeekBar.size(); i++) {
            if (!allSeekBar.get(i).equals(seekBar)) {//如果不等于当前的薪，归零
                allSeekBar.get(i).setProgress(0);
            }
        }
        //恢复所有的播放按钮
        for (int i = 0; i < isAllPlayIV.size(); i++) {
            isAllPlayIV.set(i, true);
        }

        //暂停所有音频
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Clearing first keeps resultList and isAllPlayIV at exactly one entry per sentence if
        // initView runs again. ResultUpdateTask and playAll index them by sentence position.
        resultList.clear();
        for (int i = 0; i < originalTextBeans.size(); i++) {
            // Placeholder for an unscored row. ResultUpdateTask replaces it with an entry whose
            // flag is true and which carries the recording path and scores.
            resultList.add(new ArticleAdapter.SentenceScore("", 0, false));
        }

        isAllPlayIV.clear();
        for (int i = 0; i < originalTextBeans.size(); i++) {
            isAllPlayIV.add(true);
        }

        articleAdapter = new ArticleAdapter(R.layout.item_article, originalTextBeans, isPopupWindowShow, handler);

        articleAdapter.setPlayStates(isAllPlayIV);
        articleAdapter.setScores(resultList);

        // Each seek bar and icon the adapter reports is appended, so pauseAll and playAll can
        // reset every row view they have seen.
        articleAdapter.setAudioPlayer(new Callbacks.ImageLoadListener() {

            @Override
            public void onSeekBarReady(SeekBar seekBar) {
                allSeekBar.add(seekBar);
            }

            @Override
            public void onImageCleared(ImageView imageView) {
                allPlayIV.add(imageView);
            }

            @Override
            public void onFullUpdate(String url, SeekBar seekBar, ImageView img, int position, int p, String s) {
                // The last two arguments are not used. Row playback depends only on url, the row's
                // views and position.
                playAll(url, seekBar, img, position);
            }

            @Override
            public void onImageReady(ImageView imageView) {
                reset(imageView);
            }
        });

        articleAdapter.setTranslateCallback(new ArticleAdapter.TranslateResultCallback() {
            @Override
            public void onResult(final Translate result) {

                /*更新UI*/
                final Handler h = handler;
                if (h == null) {
                    return;
                }
                // The TimerTask is used only as a Runnable here, so it runs on the handler's
                // thread and not on a Timer thread.
                h.post(new TimerTask() {
                    @Override
                    public void run() {
                        YouDaoWord(getContext(), recyclerView, result);
                    }
                });
            }
        });


        articleAdapter.setItemClickListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int position) {
                // A position of -1 means no row, so the selection and the reported range stay
                // unchanged.
                if (position == -1) {
                    return;
                }
                //高亮显示
                currentPosition = position;
                articleAdapter.setSelectedPosition(position);

                //选中句子的时间区间,最后一句结束时间为0
                long m;
                long n = 0;
                // Example with start times 0, 3000 and 7000: clicking position 1 reports
                // onRange(3000, 7000), and clicking position 2 reports onRange(7000, 0).
                if (position == originalTextBeans.size() - 1) {
                    m = Long.parseLong(originalTextBeans.get(position).getYin_time());
                } else {
                    m = Long.parseLong(originalTextBeans.get(position).getYin_time());
                    n = Long.parseLong(originalTextBeans.get(position + 1).getYin_time());
                }
                onItemSelect.onRange(m, n);
            }
        });

        articleAdapter.setSlideListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int n) {
                // The adapter's index is ignored, and the host always receives 1.
                slideListener.onIndex(1);//同步暂停
            }
        });

        recyclerView.setAdapter(articleAdapter);

        seekBar = (SeekBar) findViewInRoot(R.id.seekBar);

    }


    /**
     * The single player for all playback. It is created lazily by playAll, and onDestroy releases
     * it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The url last loaded into mediaPlayer. playAll compares against it to decide between resuming
     * and reloading.
     */
    public String urlBackup = null;
    /**
     * At most one progress Timer is live, because startTimer cancels the previous one before
     * creating another.
     */
    public Timer timer;
    public List<ImageView> allPlayIV = new ArrayList<>();
    public List<SeekBar> allSeekBar = new ArrayList<>();
    public List<Boolean> isAllPlayIV = new ArrayList<>();
    public boolean first=true;
    public List<ArticleAdapter.SentenceScore> resultList = new ArrayList<>();

    /**
     * index is a playback time in the same units as yin_time. The scan keeps the last sentence
     * whose start is strictly below index, and if none qualifies, currentPosition is kept. With
     * starts 0, 3000 and 7000, index 5000 selects 1 and index 3000 selects 0. With starts in
     * ascending list order, this gives the sentence being played.
     */
    public void syncTimer(int index) {
        int currentIndex=currentPosition;
        for (int i = 0; i < originalTextBeans.size(); i++) {
            currentIndex = Long.parseLong(originalTextBeans.get(i).getYin_time()) < index ? i : currentIndex;
        }
        currentPosition=currentIndex;
        // Only an actual change notifies the host. onItemLeave receives the previously highlighted
        // index before the highlight moves.
        if(articleAdapter.getSelectedPosition()==currentPosition){
            return;
        }
        onItemLeave.onIndex(articleAdapter.getSelectedPosition());
        articleAdapter.setSelectedPosition(currentPosition);
    }
    /**
     * recordingPath is read as a local file path and scored against the sentence at position. The
     * score arrives through AudioRequestCallback, which remembers position, recordingPath and
     * recordSeconds for the row.
     */
    public void evaluateRecording(String recordingPath, int recordSeconds, int position) {
        SpeechEvaluator speechEvaluator = SpeechEvaluator.Holder.getInstance();
        File file = new File(recordingPath);
        // position must index originalTextBeans, because get(-1) throws. The sentence's sections
        // are the reference the recording is scored against.
        speechEvaluator.evaluate(file, originalTextBeans.get(position).getSections(), new AudioRequestCallback(this, position, recordingPath, recordSeconds));
    }

    /**
     * Pauses rather than resets, and keeps urlBackup, so playing the same url again resumes from
     * the pause point.
     */
    private void reset(ImageView imageView) {
        if (imageView != null) {
            ImageLoader.Builder.create().into(imageView).load(R.mipmap.c_ex_play_a).start();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Plays url for a row, or with img null and position -1 for a popup pronunciation. It first
     * pauses the host, resets all row icons, seek bars and flags, then marks the chosen row as
     * playing. The same url resumes and a new url is loaded and prepared. Each listener captures
     * this call's img and mSeekBar.
     */
    private void playAll(String url, SeekBar mSeekBar, ImageView img, int position) {
        if (slideListener != null) {
            slideListener.onIndex(1);//同步暂停
        }
        //暂停所有播放的按钮
        for (int i = 0; i < allPlayIV.size(); i++) {
            ImageLoader.Builder.create().into(allPlayIV.get(i)).load(R.mipmap.c_ex_play_a).start();
        }
        //暂停所有seekBar
        for (int i = 0; i < allSeekBar.size(); i++) {
            if (!allSeekBar.get(i).equals(mSeekBar)) {//如果不等于当前的薪，归零
                allSeekBar.get(i).setProgress(0);
            }
        }
        //恢复所有的播放按钮
        for (int i = 0; i < isAllPlayIV.size(); i++) {
            isAllPlayIV.set(i, true);
        }
        //重新设置最新pos
        if (position != -1) {
            isAllPlayIV.set(position, false);
        }

        //播放按钮图标
        if (img != null) {
            ImageLoader.Builder.create().into(img).load(R.mipmap.c_ex_play_b).start();
        }


        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            urlBackup = url;
        } else {
            // Calling start on a player that finished playback restarts it from the beginning, so
            // replaying a completed row also works without reloading.
            if (urlBackup.equals(url)) {
                mediaPlayer.start();
                startTimer(mSeekBar);
                return;
            }
            urlBackup = url;
        }
        // reset returns a used player to the idle state, which setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("播放失败,请稍后尝试!");
            if (img != null) {
                ImageLoader.Builder.create().into(img).load(R.mipmap.c_ex_play_a).start();
            }
            for (int i = 0; i < isAllPlayIV.size(); i++) {
                isAllPlayIV.set(i, true);
            }
            return;
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The maximum is the duration in milliseconds, matching the getCurrentPosition
                // values that startTimer writes as progress.
                mSeekBar.setMax(mediaPlayer.getDuration());
                startTimer(mSeekBar);
                mediaPlayer.start();
            }

        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");

                if (img != null) {
                    ImageLoader.Builder.create().into(img).load(R.mipmap.c_ex_play_a).start();
                }

                if (timer != null) {
                    timer.cancel();
                }
                mSeekBar.setProgress(0);

                for (int i = 0; i < isAllPlayIV.size(); i++) {
                    isAllPlayIV.set(i, true);
                }
                // Returning false makes MediaPlayer also call the OnCompletionListener, which
                // repeats the same icon, timer, seek bar and flag reset.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (img != null) {
                    ImageLoader.Builder.create().into(img).load(R.mipmap.c_ex_play_a).start();
                }

                if (timer != null) {
                    timer.cancel();
                }
                mSeekBar.setProgress(0);

                for (int i = 0; i < isAllPlayIV.size(); i++) {
                    isAllPlayIV.set(i, true);
                }
            }
        });
    }

    /**
     * Polls from a background Timer thread, starting immediately and then every 300 ms. It reads
     * mediaPlayer into a local variable, so ticks after onDestroy sets it to null do nothing.
     */
    private void startTimer(SeekBar mSeekBar) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MediaPlayer mp = mediaPlayer;
                if (mp != null) {
                    mSeekBar.setProgress(mp.getCurrentPosition());
                }
            }
        }, 0, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreWindowAlpha();
        }
        // The timer is cancelled before the player is released, so no further polls are scheduled
        // against the released player.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Runnables already posted to the handler are not removed by clearing the field. Only
        // posts made after this point are skipped.
        if (handler != null) handler = null;
    }

    /**
     * Requires initView to have created articleAdapter.
     */
    public void setModuleUpdate(boolean update) {
        articleAdapter.setShowAnalysis(update);
    }

    /**
     * Reuses one PopupWindow but inflates a fresh layout for each result. The pronunciation starts
     * playing before the popup is shown.
     */
    private void YouDaoWord(Context context, View view, Translate result) {
        dimWindow();

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        // 导入布局
        View mPopView = LayoutInflater.from(context).inflate(
                R.layout.pop_youdao, null);
        ImageView img = mPopView.findViewById(R.id.img);
        ImageView backbtn = mPopView.findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                restoreWindowAlpha();
            }
        });

        //详情
        TextView textL = mPopView.findViewById(R.id.textL);
        TextView textR = mPopView.findViewById(R.id.textR);
        TextView code = mPopView.findViewById(R.id.code);
        final TextView context2 = mPopView.findViewById(R.id.content);
        TextView name = mPopView.findViewById(R.id.name);

        //跳转到详情页
        textL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转到详情页
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", result.getDictWebUrl());
                jumpIntent.putExtra("str1", result.getUKSpeakUrl());
                jumpIntent.putExtra("str2", result.getUkPhonetic());
                jumpIntent.putExtra("str3", result.getUSSpeakUrl());
                jumpIntent.putExtra("str4", result.getUsPhonetic());
                startJumpActivity();

            }
        });

        // Pieces are joined with no separator, so translations ["a", "b"] give "ab". The same
        // string serves as the title, the local vocabulary key and the submitted word. Null arrays
        // leave the text empty.
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (result.getTranslations() != null) {
            for (String s : result.getTranslations()) {
                sb1.append(s);
            }
        }
        if (result.getExplains() != null) {
            for (String s : result.getExplains()) {
                sb2.append(s);
            }
        }
        //请求数据添加至生词本
        //查询本地是否有该单词,若没有,请求添加
        textR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a translation string not yet in StringListStore is stored and submitted.
                // The success toast appears as soon as the request is made, without waiting for
                // the presenter's response.
                if (StringListStore.SingletonHolder.getInstance().contains(sb1.toString())) {
                    showToast("已添加");
                } else {
                    //插入到本地
                    StringListStore.SingletonHolder.getInstance().add(sb1.toString());
                    //提交生词
                    presenter.addNewWord(sb1.toString()
                            , sb2.toString(),
                            result.getSpeakUrl(),
                            "2", "", "",
                            result.getUKSpeakUrl(), result.getUkPhonetic(),
                            result.getUSSpeakUrl(), result.getUsPhonetic());
                    showToast("添加成功");
                }
            }
        });

        name.setText(sb1.toString());
        context2.setText(sb2.toString());
        code.setText(result.getUsPhonetic());

        // The image click reads this field when it is clicked, so it plays the url of the most
        // recently opened popup.
        speakUrl = result.getSpeakUrl();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAll(speakUrl, seekBar, null, -1);
            }
        });

        playAll(speakUrl, seekBar, null, -1);

        // 设置好参数之后再show
        popupWindow.setContentView(mPopView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A negative y means the touch landed above the popup's content. It dims nothing
                // further, dismisses the popup and consumes the event.
                if (motionEvent.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        isPopupWindowShow = false;
                        popupWindow.dismiss();
                    }
                    return true;
                }

                return false;
            }
        });
        // 显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        isPopupWindowShow = true;
    }

    public String speakUrl;

    /**
     * Every ContractPractice view callback from here on passes this fragment and its entity to a
     * PracticeViewHelper method. Helper names differ from callback names, for example
     * showAllCorrectUpdate calls hideAllCorrect, so follow the called method.
     */
    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        PracticeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.showAllCorrect(this, allCorrectEntity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.hideAllCorrect(this, allCorrectEntity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        PracticeViewHelper.showCorrectAudio(this, correctAudioEntity);
    }

    @Override
    public void showTiId(GetTiIdEntity getTiIdEntity) {
        PracticeViewHelper.showGetTiId(this, getTiIdEntity);
    }

    @Override
    public void showHearingList1(HearingList1Entity hearingList1Entity) {
        PracticeViewHelper.showHearingList1(this, hearingList1Entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity hearingList2Entity) {
        PracticeViewHelper.showHearingList2(this, hearingList2Entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity kyDetailedEntity) {
        PracticeViewHelper.showKyDetailed(this, kyDetailedEntity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.refreshMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.hideMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.showMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        PracticeViewHelper.showPractice(this, practiceEntity);
    }

    @Override
    public void showPraise(PraiseEntity praiseEntity) {
        PracticeViewHelper.showPraise(this, praiseEntity);
    }


    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        PracticeViewHelper.hidePraise(this, praiseEntity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {
        PracticeViewHelper.showPrecticeKy(this, precticeKyEntity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(this, readList1Entity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        PracticeViewHelper.showReadList2(this, readList2Entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        PracticeViewHelper.showTodayCorrect(this, todayCorrectEntity);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        PracticeViewHelper.showUser(this, userEntity);
    }

    @Override
    public void showWriting(WritingEntity writingEntity) {
        PracticeViewHelper.showWriting(this, writingEntity);
    }

    @Override
    public void showWritingList(WritingListEntity writingListEntity) {
        PracticeViewHelper.showWritingList(this, writingListEntity);
    }

    /**
     * The three BaseEntity callbacks map to refreshBase, hideBase and showBase respectively.
     */
    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(this, baseEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this, baseEntity);
    }
}
