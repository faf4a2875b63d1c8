/*
 * Shows one speaking-practice question: its prompt audio and text, the user's own recorded answer
 * with play and praise controls, and two answer lists, one reordered through a sort menu and one
 * paged by pull-up. initData asks the presenter for the question detail, and showKyDetailed stores
 * it in detailData and then requests both lists, whose callbacks fill the lists the two adapters
 * display. A single MediaPlayer serves every play button: playAudio resets all registered icons,
 * seek bars and ready flags before starting one, and a Timer copies the playback position into the
 * active seek bar. Praise, report and sort choices go through popups that dim the window, call the
 * presenter and are answered by the show callbacks.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import com.app.core.image.ImageLoader;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.support.SignUpDialog;
import app.practice.view.PracticeViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;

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
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.MyMouthListActivity;
import com.daldavan.offer.mvp.view.adapter.PracticeMouthListAdapter;
import com.hr.xz.hratingbar.HrRatingBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The contract callbacks this screen uses are handled here: the detail, both answer lists, praise
 * results and the report result. The rest are passed on to PracticeViewHelper near the end.
 */
public class MouthAnswerFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {

    public PullToRefreshLayout refreshLayout;
    /**
     * This is the page of the pull-up list most recently requested. showKyDetailed resets it to 1,
     * and an empty page steps it back by one.
     */
    public int page = 1;
    /**
     * A value of 2 makes initData hide the cover, the prompt audio row and the show-original
     * toggle, and show the text at once. Any other value keeps the default layout.
     */
    public int answerType = 1;
    public String practiceId;
    public RecyclerView answerRecyclerView;
    public RecyclerView listRecyclerView;
    public TextView emptyAnswerText;
    public TextView emptyListText;
    public PracticeMouthListAdapter myAnswerAdapter;
    public PracticeMouthListAdapter otherAnswerAdapter;
    /**
     * The adapters display these lists. The fragment edits them in place and then notifies the
     * matching adapter.
     */
    public List<MouthAnswerListEntity.DataBean> otherAnswerList = new ArrayList<>();
    public List<MouthAnswerListEntity.DataBean> myAnswerList = new ArrayList<>();
    /**
     * A row's praise tap sets this together with praiseListType, so that showPraiseUpdate can find
     * the row when the result arrives.
     */
    public int selectedItemPosition = 0;//当前选择item的位置
    /**
     * A row tap sets this together with playListType, and showPraise writes into that row.
     */
    public int selectedPlayPosition = 0;//当前选择item的位置
    public int praiseListType = 0;//点赞列表类型
    public int playListType = 0;//播放列表类型
    public TextView titleText;
    /**
     * This is true only between a header praise tap and its showPraiseUpdate. While it is set, the
     * result goes to the header instead of a row.
     */
    public boolean praiseClicked = false;//个人点赞标记
    public TextView allText;

    /**
     * Used by the system when it recreates the fragment; the values then come from the arguments.
     */
    public MouthAnswerFragment() {
    }

    /**
     * The values go into the fields for immediate use and into the arguments, so that initView can
     * read them back after the fragment is recreated.
     */
    public MouthAnswerFragment(String practiceId, int answerType) {
        this.practiceId = practiceId;
        this.answerType = answerType;
        Bundle arguments = new Bundle();
        arguments.putString("practiceId", practiceId);
        arguments.putInt("answerType", answerType);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mouth_answer;
    }

    public TextView webText;
    public ImageView coverImage;
    public ImageView playImage;
    public ImageView secondPlayIcon;
    public SeekBar firstSeekBar;
    public TextView timeText;
    public TextView originalToggleText;
    public TextView contentText;
    public TextView actionButton;
    public ImageView avatarImage;
    public SeekBar secondSeekBar;
    public TextView secondTimeText;
    public TextView praiseCountText;
    public TextView userNameText;
    public TextView dateText;
    public TextView tipsText;
    public TextView playCountText;
    public ImageView shareImage;
    public ImageView praiseImage;
    public RelativeLayout audioLayout;
    public boolean originalVisible = false;

    /**
     * True means the next tap on the prompt play button starts playback, and false means it
     * pauses. resetPlayFlags sets this and every other play flag back to true.
     */
    public boolean firstPlayReady = true;
    public boolean secondPlayReady = true;
    /**
     * This stays null until the first showKyDetailed that carries data. loadMore and the prompt
     * play button check for it.
     */
    public KyDetailedEntity.DataBean detailData = null;
    public MediaPlayer mediaPlayer;
    /**
     * This marks the source the player holds. When playAudio gets the same seek bar again, it
     * resumes the player instead of loading the url anew.
     */
    public SeekBar currentSeekBar = null;
    public Timer progressTimer;
    /**
     * These are the icons and seek bars that playAudio resets. The two header controls are added
     * first, and rows add theirs through the audio listener.
     */
    public List<ImageView> playIcons = new ArrayList<>();
    public List<SeekBar> seekBars = new ArrayList<>();
    /**
     * Each list holds one flag per row and matches its rows by index. True means a tap on that row
     * plays.
     */
    public List<Boolean> myAnswerPlayed = new ArrayList<>();
    public List<Boolean> otherAnswerPlayed = new ArrayList<>();

    @Override
    public void initView() {
        // A recreated fragment has its question only in the arguments.
        practiceId = getArguments().getString("practiceId");
        answerType = getArguments().getInt("answerType");
        refreshLayout = findViewInRoot(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                // Refresh only reloads the detail. Its callback resets the page, ends the refresh
                // and reloads both lists.
                presenter.loadKouyuDetailed(SPStaticUtils.getString("u"), practiceId);
            }

            @Override
            public void loadMore() {
                // Needs detailData from a finished loadKouyuDetailed. Its ti_id selects the list
                // being paged. Before that there is nothing to page, and the pull only ends.
                if (detailData == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // For example, once page 2 is shown a pull asks for page 3. If page 3 comes back
                // empty, showMouthAnswerListUpdate sets page back to 2, so the next pull asks for
                // 3 again.
                page++;
                presenter.loadMouthAnswerListById(SPStaticUtils.getString("u"), detailData.getTi_id() + "", page);
            }
        });
        webText = findViewInRoot(R.id.web);
        coverImage = findViewInRoot(R.id.img);
        playImage = findViewInRoot(R.id.play);
        firstSeekBar = findViewInRoot(R.id.seekBar1);
        timeText = findViewInRoot(R.id.time);
        originalToggleText = findViewInRoot(R.id.isShow);
        contentText = findViewInRoot(R.id.content);
        actionButton = findViewInRoot(R.id.but);
        avatarImage = findViewInRoot(R.id.img2);
        secondPlayIcon = findViewInRoot(R.id.play2);
        secondSeekBar = findViewInRoot(R.id.seekBar2);
        secondTimeText = findViewInRoot(R.id.time2);
        praiseCountText = findViewInRoot(R.id.num);
        userNameText = findViewInRoot(R.id.name);
        dateText = findViewInRoot(R.id.date);
        allText = findViewInRoot(R.id.all);
        titleText = findViewInRoot(R.id.title);
        answerRecyclerView = findViewInRoot(R.id.rv1);
        listRecyclerView = findViewInRoot(R.id.rv2);
        audioLayout = findViewInRoot(R.id.rl);
        tipsText = findViewInRoot(R.id.tips);
        emptyAnswerText = findViewInRoot(R.id.tips1);
        emptyListText = findViewInRoot(R.id.tips2);
        playCountText = findViewInRoot(R.id.playNum);
        shareImage = findViewInRoot(R.id.share);
        praiseImage = findViewInRoot(R.id.praise);

        // Every header control sends its taps to onClick, which tells them apart by view id.
        originalToggleText.setOnClickListener(this);
        webText.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        playImage.setOnClickListener(this);
        secondPlayIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        allText.setOnClickListener(this);
        praiseImage.setOnClickListener(this);
        praiseCountText.setOnClickListener(this);

        // The header controls go in first, so playAudio also resets them when a row's audio
        // starts.
        playIcons.add(playImage);
        playIcons.add(secondPlayIcon);

        seekBars.add(firstSeekBar);
        seekBars.add(secondSeekBar);

        //进度条不响应拖动
        firstSeekBar.setOnTouchListener((v, event) -> {
            return true;
        });
        secondSeekBar.setOnTouchListener((v, event) -> {
            return true;
        });
        // With vertical scrolling turned off, neither list handles scroll gestures itself.
        LinearLayoutManager answerLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        answerRecyclerView.setLayoutManager(answerLayoutManager);
        listRecyclerView.setLayoutManager(listLayoutManager);

        // Each adapter gets its rows and its flag list. The fragment changes both in place, so the
        // flag at index i always belongs to row i.
        myAnswerAdapter = new PracticeMouthListAdapter(R.layout.item_mouth_answer, myAnswerList, myAnswerPlayed, 1);
        otherAnswerAdapter = new PracticeMouthListAdapter(R.layout.item_mouth_answer, otherAnswerList, otherAnswerPlayed, 2);

        answerRecyclerView.setAdapter(myAnswerAdapter);
        listRecyclerView.setAdapter(otherAnswerAdapter);


        // One listener serves both adapters. Rows register their seek bars and play icons so they
        // can be reset. Their play and pause taps go to playAudio and pauseAudio, which share the
        // single player with the header controls.
        Callbacks.ImageLoadListener imageLoadListener = new Callbacks.ImageLoadListener() {
            @Override
            public void onSeekBarReady(SeekBar seekBar) {
                seekBars.add(seekBar);
            }

            @Override
            public void onImageCleared(ImageView imageView) {
                playIcons.add(imageView);
            }

            @Override
            public void onFullUpdate(String url, SeekBar seekBar, ImageView imageView, int type, int position, String id) {
                playAudio(url, seekBar, imageView, type, position, id);
            }

            @Override
            public void onImageReady(ImageView imageView) {
                pauseAudio(imageView);
            }
        };

        otherAnswerAdapter.setAudioListener(imageLoadListener);
        myAnswerAdapter.setAudioListener(imageLoadListener);
        myAnswerAdapter.setPraiseListener((id, url, name, num, position) -> {
            // A header praise that was cancelled or failed leaves its flag set; a row's praise
            // clears it, so that the new count goes to this row.
            praiseClicked = false;
            // The position and the list type tell showPraiseUpdate which row gets the new count.
            selectedItemPosition = position;
            praiseListType = 1;
            showPraisePopup(id, url, name, num);
        });
        otherAnswerAdapter.setPraiseListener((id, url, name, num, position) -> {
            praiseClicked = false;
            praiseListType = 2;
            selectedItemPosition = position;
            showPraisePopup(id, url, name, num);
        });
        // A row tap records the row for showPraise and opens the action popup for that answer's
        // id.
        myAnswerAdapter.setItemClickListener((id, position) -> {
            playListType = 1;
            selectedPlayPosition = position;
            showAllPopup(id + "");
        });
        otherAnswerAdapter.setItemClickListener((id, position) -> {
            playListType = 2;
            selectedPlayPosition = position;
            showAllPopup(id + "");
        });
    }

    /**
     * Called by MouthAnswerActivity when this question's page is selected: loads the page's data
     * if it has not been loaded yet.
     */
    public void onShow() {
        tryLazyLoad();
    }

    @Override
    public void initListener() {
        PracticeComponentImpl
                .builder()
                .practiceModule(new PracticeModule(this))
                .build().inject(this);
    }

    @Override
    public void initData() {
        // The detail request comes first. Every later list load waits for its callback because the
        // lists need ti_id.
        presenter.loadKouyuDetailed(SPStaticUtils.getString("u"), practiceId);

        if (answerType == 2) {
            coverImage.setVisibility(View.GONE);
            findViewInRoot(R.id.rl1).setVisibility(View.GONE);
            originalToggleText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            findViewInRoot(R.id.sign1).setVisibility(View.VISIBLE);
            findViewInRoot(R.id.sign2).setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showKyDetailed(KyDetailedEntity result) {
        // The pull is ended before the null checks, so a failed or empty response still stops the
        // spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result == null) return;
        if (result.getData() == null) return;
        detailData = result.getData();
        // Myaudio is the user's own answer. When it is null, the header's answer views are left as
        // they were.
        if (detailData.getMyaudio() != null) {
            Object audioId = detailData.getMyaudio().getAudio_id();
            // A null or empty id means no answer of the user's own, and the layout is hidden.
            if (audioId == null || (audioId + "").equals("")) {
                audioLayout.setVisibility(View.INVISIBLE);
            } else {
                audioLayout.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.GONE);
                //音频id必须是数字
                Double.parseDouble(audioId.toString());
                secondTimeText.setText(detailData.getMyaudio().getAudio_time() + "”");
                userNameText.setText(detailData.getMyaudio().getUsername());
                playCountText.setText("已经播放" + detailData.getMyaudio().getPlay_num() + "次");
                praiseCountText.setText(detailData.getMyaudio().getPraise_num() + "");
                // A praise_sign of 1 marks an answer the user has already praised. The header then
                // shows the blue icon and count, and onClick ignores further praise taps on it.
                if (detailData.getMyaudio().getPraise_sign() == 1) {
                    praiseCountText.setTextColor(getResources().getColor(R.color.blue2));
                    ImageLoader.Builder.with().into(praiseImage).load(R.mipmap.c_ex_icon_like_blue).commit();
                } else {
                    praiseCountText.setTextColor(getResources().getColor(R.color.grey3));
                    ImageLoader.Builder.with().into(praiseImage).load(R.mipmap.c_ex_icon_like).commit();
                }
                // Create_time is in seconds while Date takes milliseconds, so 90000 becomes
                // 90000000. Only the month and day are shown.
                long datet = detailData.getMyaudio().getCreate_time();
                Date date = new Date(datet * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                dateText.setText(sdf.format(date));
                ImageLoader.Builder.with().into(avatarImage).load(detailData.getMyaudio().getAvatar()).start();
            }
        }
        // The prompt length and text are filled in whether or not the user has an answer.
        timeText.setText(detailData.getAudio_time() + "”");
        contentText.setText(detailData.getTi_title());

        // A new detail restarts paging. The first list reloads with filter "all" at page 1, and
        // the second reloads from the reset page.
        page = 1;
        presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "all", 1);
        presenter.loadMouthAnswerListById(SPStaticUtils.getString("u"), detailData.getTi_id() + "", page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The extras are put on jumpIntent after startPage and before startJumpActivity,
                // the order in which each case here uses these helpers.
                startPage(MyMouthListActivity.class, LoginActivity.class);
                jumpIntent.putExtra("ti_id", detailData.getTi_id() + "");
                startJumpActivity();
                break;
            // The title opens the sort menu, which reloads the first list.
            case R.id.title:
                showSortMenu();
                break;
            case R.id.web:
                startPage(WebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", detailData.getWeb_url());
                jumpIntent.putExtra("num", detailData.getWx_number());
                startJumpActivity();
                break;
            case R.id.play:
                if (firstPlayReady) {
                    firstPlayReady = false;
                    if (detailData != null) {
                        // Type -1 marks the prompt audio. With a null id, no play count is sent
                        // for it.
                        playAudio(detailData.getAudio_url(), firstSeekBar, playImage, -1, 0, null);
                    } else {
                        showToast("播放失败,请稍后尝试!");
                    }
                } else {
                    firstPlayReady = true;
                    pauseAudio(playImage);
                }
                break;
            case R.id.play2:
                if (secondPlayReady) {
                    secondPlayReady = false;
                    if (detailData.getMyaudio().getAudio_url() != null) {
                        // Type -2 marks the user's own answer. Its id is sent so that its play
                        // count is raised.
                        playAudio(detailData.getMyaudio().getAudio_url(), secondSeekBar, secondPlayIcon, -2, 0, detailData.getMyaudio().getAudio_id() + "");
                    } else {
                        showToast("播放失败,请稍后尝试!");
                    }
                } else {
                    secondPlayReady = true;
                    pauseAudio(secondPlayIcon);
                }
                break;
            case R.id.isShow:
                // Tapping the toggle switches the text's visibility and the toggle's label
                // together.
                if (originalVisible) {
                    originalVisible = false;
                    contentText.setVisibility(View.GONE);
                    originalToggleText.setText("查看原文");
                } else {
                    originalVisible = true;
                    contentText.setVisibility(View.VISIBLE);
                    originalToggleText.setText("收起原文");
                }
                break;
            case R.id.share:
                // The share popup takes its url, title and text from stored preferences and is
                // anchored on the first list.
                showSharePopup(getContext(), answerRecyclerView, SPStaticUtils.getString("share_url"), SPStaticUtils.getString("share_title"), SPStaticUtils.getString("share_str"), R.drawable.main_icon);
                break;
            case R.id.but:
                showWechatDialog();
                break;
            case R.id.praise:
            case R.id.num:
                // An answer that has already been praised cannot be praised again. Setting
                // praiseClicked routes this popup's result to the header. The id arrives as a
                // number, so "12.0" becomes 12 and then "12".
                if (detailData.getMyaudio().getPraise_sign() == 1) return;
                praiseClicked = true;
                showPraisePopup((int) Double.parseDouble(detailData.getMyaudio().getAudio_id().toString()) + "", detailData.getMyaudio().getAvatar(), detailData.getMyaudio().getUsername(), detailData.getMyaudio().getPraise_num());
                break;
        }
    }

    /**
     * Marks every control as ready to play again. After this, only the control that playAudio then
     * marks false shows the playing state.
     */
    private void resetPlayFlags() {
        firstPlayReady = true;
        secondPlayReady = true;
        for (int i = 0; i < myAnswerPlayed.size(); i++) {
            myAnswerPlayed.set(i, true);
        }
        for (int i = 0; i < otherAnswerPlayed.size(); i++) {
            otherAnswerPlayed.set(i, true);
        }
    }

    /**
     * Starts one audio and stops showing any other as playing. The seek bar serves as the key for
     * the current source: the same bar resumes the paused player, and a different bar loads the
     * new url. The type picks which flag goes false: 1 and 2 mark a row of the first or second
     * list at index, -1 the prompt, and -2 the user's own answer.
     */
    private void playAudio(String url, SeekBar position, ImageView flag, int type, int index, String id) {
        if (id != null) {
            presenter.addPlayAudioNum(SPStaticUtils.getString("u"), id);
        }
        url = toAbsoluteUrl(url);
        // All icons return to the play image and every other seek bar goes back to zero before the
        // chosen control is marked.
        for (int i = 0; i < playIcons.size(); i++) {
            ImageLoader.Builder.with().into(playIcons.get(i)).load(R.mipmap.c_ex_play_a).start();
        }
        for (int i = 0; i < seekBars.size(); i++) {
            if (!seekBars.get(i).equals(position)) {
                seekBars.get(i).setProgress(0);
            }
        }
        resetPlayFlags();
        switch (type) {
            case 1:
                myAnswerPlayed.set(index, false);
                break;
            case 2:
                otherAnswerPlayed.set(index, false);
                break;
            case -1:
                firstPlayReady = false;
                break;
            case -2:
                secondPlayReady = false;
                break;
        }
        ImageLoader.Builder.with().into(flag).load(R.mipmap.c_ex_play_b).start();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentSeekBar = position;
        } else if (currentSeekBar == position) {
            mediaPlayer.start();
            startProgressTimer(position);
            return;
        } else {
            currentSeekBar = position;
        }
        // Reset returns the player to its idle state, the only state in which a new data source
        // may be set.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // Preparing asynchronously keeps the UI thread free, and playback starts in
            // onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A player without a source cannot play, so it is dropped and the controls reset as on
            // a playback error; the next tap tries the url again.
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.with().into(flag).load(R.mipmap.c_ex_play_a).start();
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            resetPlayFlags();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // The listeners are set anew on every load, so they update the icon and seek bar of
        // whichever audio was loaded last.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The max is set in milliseconds to match getCurrentPosition, which the timer
                // copies into the progress.
                position.setMax(mediaPlayer.getDuration());
                startProgressTimer(position);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.with().into(flag).load(R.mipmap.c_ex_play_a).start();
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                position.setProgress(0);
                resetPlayFlags();
                // Returning false makes the player also call the completion listener, which
                // repeats this reset.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ImageLoader.Builder.with().into(flag).load(R.mipmap.c_ex_play_a).start();
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                position.setProgress(0);
                resetPlayFlags();
            }
        });
    }

    /**
     * Only the given icon is reset. The player keeps its position, so a later playAudio with the
     * same seek bar resumes from there.
     */
    private void pauseAudio(ImageView flag) {
        ImageLoader.Builder.with().into(flag).load(R.mipmap.c_ex_play_a).start();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one timer ever writes progress. The task runs
     * on the timer's own thread every 300 ms, starting at once.
     */
    private void startProgressTimer(SeekBar seekBar) {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released, because its task reads the
        // player's position.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Writes the returned count into the row picked by the last row tap, using playListType and
     * selectedPlayPosition.
     */
    @Override
    public void showPraise(PraiseEntity result) {
        if (result == null) return;
        if (result.getData() == null) return;
        if (playListType == 1) {
            myAnswerList.get(selectedPlayPosition).setPlay_num(result.getData().getPraise_count());
            myAnswerAdapter.notifyItemChanged(selectedPlayPosition);
        } else {
            otherAnswerList.get(selectedPlayPosition).setPlay_num(result.getData().getPraise_count());
            otherAnswerAdapter.notifyItemChanged(selectedPlayPosition);
        }
    }

    /**
     * Handles the result of a praise sent from showPraisePopup. When praiseClicked is set, the
     * header gets the new count and the blue state. Otherwise praiseListType and
     * selectedItemPosition pick the row, which is marked as praised and given the new count.
     */
    @Override
    public void showPraiseUpdate(PraiseEntity result) {
        if (result == null) return;
        if (result.getData() == null) return;
        int count = result.getData().getPraise_count();
        if (praiseClicked) {
            praiseClicked = false;
            praiseCountText.setText(count + "");
            praiseCountText.setTextColor(getResources().getColor(R.color.blue2));
            ImageLoader.Builder.with().into(praiseImage).load(R.mipmap.c_ex_icon_like_blue).commit();
        } else {
            if (praiseListType == 1) {
                myAnswerList.get(selectedItemPosition).setPraise_sign(1);
                myAnswerList.get(selectedItemPosition).setPraise_num(count);
                myAnswerAdapter.notifyItemChanged(selectedItemPosition);
            } else {
                otherAnswerList.get(selectedItemPosition).setPraise_sign(1);
                otherAnswerList.get(selectedItemPosition).setPraise_num(count);
                otherAnswerAdapter.notifyItemChanged(selectedItemPosition);
            }
        }
    }

    /**
     * Replaces the first list on every call, with no paging. Null data shows the empty text
     * instead of the list, while an empty non-null list shows an empty list.
     */
    @Override
    public void showMouthAnswerList(MouthAnswerListEntity result) {
        if (result == null) return;
        if (result.getData() == null) {
            emptyAnswerText.setVisibility(View.VISIBLE);
            answerRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            emptyAnswerText.setVisibility(View.GONE);
            answerRecyclerView.setVisibility(View.VISIBLE);
        }
        List<MouthAnswerListEntity.DataBean> list = result.getData();
        // The flags are rebuilt together with the rows, one true per row, so the indexes playAudio
        // uses stay in step.
        myAnswerList.clear();
        myAnswerPlayed.clear();
        myAnswerAdapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            myAnswerPlayed.add(true);
        }
        myAnswerList.addAll(list);
        myAnswerAdapter.notifyDataSetChanged();

    }

    /**
     * Fills the second list page by page. Page 1 replaces the rows and their flags, and later
     * pages append to both.
     */
    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result == null) return;
        if (result.getData() == null) {
            emptyListText.setVisibility(View.VISIBLE);
            listRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            emptyListText.setVisibility(View.GONE);
            listRecyclerView.setVisibility(View.VISIBLE);
        }

        // One "will play" flag is appended per loaded row, so playAudio can set a flag by the
        // row's index. Page 1 replaces the rows, so their old flags go first.
        List<MouthAnswerListEntity.DataBean> list = result.getData();
        if (page == 1) {
            otherAnswerPlayed.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            otherAnswerPlayed.add(true);
        }
        int size = list.size();
        if (page == 1) {
            otherAnswerList.clear();
        }
        otherAnswerList.addAll(list);
        // An empty page shows the end-of-list toast and steps page back, never below 1. If page 1
        // is empty, page stays 1 and the list stays empty.
        if (size == 0) {
            showToast("没有更多了...");
            if (page - 1 > 0) {
                page = page - 1;
            }
        }
        // Page 1 notifies the whole list, while a later page calls loadMoreComplete instead.
        if (page == 1) {
            otherAnswerAdapter.notifyDataSetChanged();
        } else {
            otherAnswerAdapter.loadMoreComplete();
        }
    }

    /**
     * Lets the user rate an answer on four bars before praising it. Each bar writes its rating
     * plus one as text, so a rating of 2.0 shows 3. The yes button parses the four texts and sends
     * them with the audio id. The popup ignores outside touches; only yes and no close it, and
     * both restore the dimmed window.
     */
    @SuppressLint("SetTextI18n")
    public void showPraisePopup(String audio_id, String avatarUrl, String userName, int num) {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_praise, null);
        TextView ratingTxt1 = popView.findViewById(R.id.num1);
        TextView ratingTxt2 = popView.findViewById(R.id.num2);
        TextView ratingTxt3 = popView.findViewById(R.id.num3);
        TextView ratingTxt4 = popView.findViewById(R.id.num4);
        HrRatingBar hrRatingBar1 = popView.findViewById(R.id.RatingBar1);
        HrRatingBar hrRatingBar2 = popView.findViewById(R.id.RatingBar2);
        HrRatingBar hrRatingBar3 = popView.findViewById(R.id.RatingBar3);
        HrRatingBar hrRatingBar4 = popView.findViewById(R.id.RatingBar4);

        hrRatingBar1.setRatingChangeListener(rating -> {
            ratingTxt1.setText((int) rating + 1 + "");
        });
        hrRatingBar2.setRatingChangeListener(rating -> {
            ratingTxt2.setText((int) rating + 1 + "");
        });
        hrRatingBar3.setRatingChangeListener(rating -> {
            ratingTxt3.setText((int) rating + 1 + "");
        });
        hrRatingBar4.setRatingChangeListener(rating -> {
            ratingTxt4.setText((int) rating + 1 + "");
        });
        ImageView imageView = popView.findViewById(R.id.img);
        ImageLoader.Builder.with().into(imageView).load(avatarUrl).start();
        ((TextView) popView.findViewById(R.id.name)).setText(userName);
        ((TextView) popView.findViewById(R.id.all)).setText("已收到" + num + "个赞");
        TextView yesText = popView.findViewById(R.id.yes);
        TextView noText = popView.findViewById(R.id.no);
        yesText.setOnClickListener(v -> {
            presenter.loadPraise(SPStaticUtils.getString("u"), audio_id, Integer.parseInt(ratingTxt1.getText().toString()), Integer.parseInt(ratingTxt2.getText().toString()), Integer.parseInt(ratingTxt3.getText().toString()), Integer.parseInt(ratingTxt4.getText().toString()));
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        noText.setOnClickListener(v -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });

        popupWindow.setContentView(popView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showCommentPopup(String id) {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_comment, null);
        View.OnClickListener onClickListener = v -> {

            // Each of the six options sends a report for this answer id with its own reason text.
            // Back matches no case, so it only closes the popup.
            switch (v.getId()) {
                case R.id.sign1:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "广告");
                    break;
                case R.id.sign2:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "敏感内容");
                    break;
                case R.id.sign3:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "无效内容");
                    break;
                case R.id.sign4:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "违法内容");
                    break;
                case R.id.sign5:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "不适内容");
                    break;
                case R.id.sign6:
                    presenter.reportAnswer(SPStaticUtils.getString("u"), id, "其他");
                    break;
            }
            popupWindow.dismiss();
            restoreWindowAlpha();
        };

        popView.findViewById(R.id.sign1).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign2).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign3).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign4).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign5).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign6).setOnClickListener(onClickListener);
        popView.findViewById(R.id.back).setOnClickListener(onClickListener);

        popupWindow.setContentView(popView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // A touch with a negative y lies above the popup's content. Such a touch is consumed and
        // closes the popup, while touches inside pass through to it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float touchY = event.getY();
                if (touchY < 0.0F) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(answerRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Action popup for a row. The first option opens the report popup for the same id without
     * restoring the window, because the report popup dims it again and restores it when it closes.
     * The other two options only close the popup.
     */
    public void showAllPopup(String id) {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_all, null);
        View.OnClickListener onClickListener = v -> {

            switch (v.getId()) {
                case R.id.sign1:
                    popupWindow.dismiss();
                    showCommentPopup(id);
                    break;
                case R.id.sign2:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    break;
                case R.id.back:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    break;
            }
        };

        popView.findViewById(R.id.sign1).setOnClickListener(onClickListener);
        popView.findViewById(R.id.sign2).setOnClickListener(onClickListener);
        popView.findViewById(R.id.back).setOnClickListener(onClickListener);

        popupWindow.setContentView(popView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float touchY = event.getY();
                if (touchY < 0.0F) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(answerRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Each option sets the title and reloads the first list from page 1 with its own filter value.
     * showMouthAnswerList then replaces the rows.
     */
    public void showSortMenu() {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_mouth, null);

        popView.findViewById(R.id.back).setOnClickListener(v -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popView.findViewById(R.id.all).setOnClickListener(v -> {
            titleText.setText("累计最牛");
            presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "all", 1);
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popView.findViewById(R.id.type0).setOnClickListener(v -> {
            titleText.setText("昨日最牛");
            presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "2", 1);
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popView.findViewById(R.id.type1).setOnClickListener(v -> {
            titleText.setText("今日最牛");
            presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "1", 1);
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popView.findViewById(R.id.type7).setOnClickListener(v -> {
            titleText.setText("7日最牛");
            presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "8", 1);
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popView.findViewById(R.id.type30).setOnClickListener(v -> {
            titleText.setText("30日最牛");
            presenter.loadMouthAnswerList(SPStaticUtils.getString("u"), detailData.getTi_id() + "", "31", 1);
            popupWindow.dismiss();
            restoreWindowAlpha();
        });

        popupWindow.setContentView(popView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float touchY = event.getY();
                if (touchY < 0.0F) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(answerRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dialog for the stored contact number. Cancel and the image only close it and restore the
     * window. Yes copies wx_number to the clipboard and reads it back to confirm the copy. It then
     * launches the messaging app's launcher activity by explicit component with NEW_TASK, and
     * catches and reports the case where that app is missing.
     */
    private void showWechatDialog() {
        SignUpDialog signUpDialog = new SignUpDialog(getContext());
        signUpDialog.setNoButton(null, new SignUpDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                restoreWindowAlpha();
                signUpDialog.dismiss();
            }

        });
        signUpDialog.setImageClickListener(new SignUpDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                restoreWindowAlpha();
                signUpDialog.dismiss();
            }

        });
        signUpDialog.setYesButton(null, new SignUpDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                ClipboardManager cmb = (ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
                //将获取的内容设置到剪贴板上
                String wechatNumber = SPStaticUtils.getString("wx_number");
                cmb.setText(wechatNumber);
                //检查剪贴板中的内容是否设置成功
                if (cmb.getText().toString().equals(wechatNumber)) {
                    showToast("复制成功");
                    //打开微信
                    Intent action = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    action.addCategory(Intent.CATEGORY_LAUNCHER);
                    action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    action.setComponent(cn);
                    try {
                        startActivity(action);
                    } catch (ActivityNotFoundException e) {
                        showToast("未安装微信");
                    }
                } else {
                    showToast("复制失败");
                }
            }
        });
        // The window is dimmed just before the dialog shows.
        dimWindow();
        signUpDialog.show();
    }

    /**
     * The contract callbacks from here on are not handled by this screen itself; each one passes
     * this fragment and the result to PracticeViewHelper.
     */
    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity result) {
        PracticeViewHelper.showMouthAnswerList(this, result);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity result) {
        PracticeViewHelper.showAddNewWord(this, result);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity result) {
        PracticeViewHelper.showAllCorrect(this, result);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity result) {
        PracticeViewHelper.showCorrectAudio(this, result);
    }

    @Override
    public void showTiId(GetTiIdEntity result) {
        PracticeViewHelper.showGetTiId(this, result);
    }

    @Override
    public void showHearingList1(HearingList1Entity result) {
        PracticeViewHelper.showHearingList1(this, result);
    }

    @Override
    public void showHearingList2(HearingList2Entity result) {
        PracticeViewHelper.showHearingList2(this, result);
    }

    @Override
    public void showPractice(PracticeEntity result) {
        PracticeViewHelper.showPractice(this, result);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity result) {
        PracticeViewHelper.showPrecticeKy(this, result);
    }

    @Override
    public void showReadList1(ReadList1Entity result) {
        PracticeViewHelper.showReadList1(this, result);
    }

    @Override
    public void showReadList2(ReadList2Entity result) {
        PracticeViewHelper.showReadList2(this, result);
    }

    @Override
    public void showResult(BaseEntity result) {
        PracticeViewHelper.refreshBase(this, result);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity result) {
        PracticeViewHelper.showTodayCorrect(this, result);
    }

    @Override
    public void showUser(UserEntity result) {
        PracticeViewHelper.showUser(this, result);
    }

    @Override
    public void showWriting(WritingEntity result) {
        PracticeViewHelper.showWriting(this, result);
    }

    @Override
    public void showWritingList(WritingListEntity result) {
        PracticeViewHelper.showWritingList(this, result);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity result) {
        PracticeViewHelper.hideAllCorrect(this, result);
    }

    @Override
    public void showResultK(BaseEntity result) {
        PracticeViewHelper.showBase(this, result);
    }

    /**
     * Reply to a report: code 200 shows the success toast, and any other code shows the server's
     * message.
     */
    @Override
    public void showResultAgain(BaseEntity result) {
        if (result.getCode() == 200) {
            showToast("举报成功");
        } else {
            showToast(result.getMsg());
        }
    }

}
