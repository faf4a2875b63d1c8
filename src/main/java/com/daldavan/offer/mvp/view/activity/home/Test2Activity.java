/*
 * Shows a submitted test as a report, with a header from showAddTest (score, user id and time, and
 * per-section text behind the type1 to type3 tabs) and a question-by-question review under the
 * type4 tab built from the list passed to showLeltsLevel. initData reads the user's answers from
 * the intent and starts both presenter requests, whose results come back through those two view
 * methods. showQuestion draws the question at the shared index, marks the user's option red and
 * the correct one green, and builds the fill-in sentence through initCheckBox. Listening questions
 * play audio through one shared MediaPlayer, and a Timer copies its position into the seek bar.
 * onDestroy releases both the timer and the player.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.view.HomeViewHelper;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import com.app.core.image.ImageLoader;
import com.blankj.utilcode.util.SPStaticUtils;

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
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Test2Activity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {

    public ImageView backBut;
    public TextView title;
    public TextView time;
    public TextView num;
    public RadioButton type1;
    public RadioButton type2;
    public RadioButton type3;
    public RadioButton type4;
    public TextView content;
    public ScrollView scrollView1;
    public ScrollView scrollView2;
    public RecyclerView rv;
    /**
     * Last test result from showAddTest, kept so the type1 to type3 tabs can swap its texts later;
     * null until that response arrives.
     */
    public AddTestEntity.DataBean testData;
    public TextView sign;
    public RelativeLayout view;
    public RelativeLayout video;
    public ImageView play;
    public SeekBar seekBar;
    public RelativeLayout texts;
    public TextView text;
    public TextView text2;
    public ImageView icon;
    public FlowRadioGroup radio;
    public FlowRadioGroup radioGroup;
    public TextView myTest;
    public TextView rightText;
    public TextView up;
    public TextView down;
    /**
     * Question list from showLeltsLevel, null until it arrives; the play button and both
     * navigation handlers read it.
     */
    public List<LeltsLevel.DataBean> dataBean;
    /**
     * Position of the question on screen, shared by showQuestion, the play button and navigation;
     * the up and down handlers keep it within 0 to dataBean.size() - 1.
     */
    public int index = 0;
    /**
     * True while the reading material is expanded; the texts click reads it and then flips it.
     */
    public boolean flags = false;
    /**
     * True from the moment playAudio starts until a pause, a set-source failure, an error or
     * completion; the play button uses it to choose between pausing and playing.
     */
    public boolean isPlaying = false;
    /**
     * The user's answers, one per question and paired by position with dataBean.
     */
    public String[] answers;
    public MediaPlayer mediaPlayer;
    public Timer timer;
    /**
     * One slot per comma-separated part of the current question's correct answer; initCheckBox
     * shows slot i in blank i, or a placeholder while the slot is null.
     */
    public String[] split;
    /**
     * Topic of the current question with each run of underscores collapsed to one, kept so the
     * sentence row can be redrawn.
     */
    public String objects;


    @Override
    public void initData() {
        // Both requests only start here; their results arrive later through showLeltsLevel and
        // showAddTest, which is why the tab handlers check testData for null.
        presenter.loadLevel();
        String extra = getIntent().getStringExtra("str");
        String an = getIntent().getStringExtra("answer");
        // The "answer" extra must be present; its pieces are separated by "!!!!" and indexed in
        // step with dataBean, so there must be at least one piece for each question the user
        // reaches.
        answers = an.split("!!!!");
        presenter.addTest(extra);
    }

    @Override
    public void initListener() {
        // presenter is injected by this call, so it can only be used by code that runs after it.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test2;
    }

    @Override
    public void initView() {
        backBut = findViewById(R.id.back);
        title = findViewById(R.id.title);
        title.setText("雅思估分报告");
        time = findViewById(R.id.time);
        num = findViewById(R.id.num);
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        type3 = findViewById(R.id.type3);
        type4 = findViewById(R.id.type4);
        content = findViewById(R.id.content);
        scrollView1 = findViewById(R.id.scrollView1);
        scrollView2 = findViewById(R.id.scrollView2);
        rv = findViewById(R.id.rv);
        sign = findViewById(R.id.sign);
        view = findViewById(R.id.view);
        video = findViewById(R.id.video);
        play = findViewById(R.id.play);
        seekBar = findViewById(R.id.seekBar);
        texts = findViewById(R.id.texts);
        text = findViewById(R.id.text);
        text2 = findViewById(R.id.text2);
        icon = findViewById(R.id.icon);
        radio = findViewById(R.id.radio);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setaBoolean(false);
        myTest = findViewById(R.id.myTest);
        rightText = findViewById(R.id.rightText);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        // Every clickable view goes to onClick below, which switches on the view id.
        backBut.setOnClickListener(this);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
        down.setOnClickListener(this);
        up.setOnClickListener(this);
        play.setOnClickListener(this);
        texts.setOnClickListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        // A missing response, a missing list or an empty list leaves the review area blank;
        // otherwise the first question is shown while the index is still 0.
        if (leltsLevel == null) {
            return;
        }
        if (leltsLevel.getData() == null) {
            return;
        }
        dataBean = leltsLevel.getData();
        if (dataBean.size() < 1) {
            return;
        }
        showQuestion(0);
    }

    /**
     * Marks the answer in two ways. An exact string match turns myTest green. Otherwise the first
     * character is read as a letter (A is 65, so 'C' gives 2), and if the option whose text equals
     * the stored answer sits at that position, the text turns green too. For example, user "C",
     * stored "went" and options [go, goes, went] give answeris 2 and right 2, so the text is green
     * and rightText shows "C".
     */
    private void showQuestion(int index) {
        myTest.setText(answers[index]);
        int answeris = -1;
        if (answers[index].equals(dataBean.get(index).getAnswer())) {
            myTest.setTextColor(getResources().getColor(R.color.green2));
        } else {
            myTest.setTextColor(getResources().getColor(R.color.red1));
            // A wrong answer must be non-empty here, because its first character is read.
            answeris = answers[index].charAt(0) - 65;
        }
        int right = -1;
        for (int i = 0; i < dataBean.get(index).getOption().size(); i++) {
            if (dataBean.get(index).getAnswer().equals(dataBean.get(index).getOption().get(i).getOption())) {
                right = i;
                break;
            }
        }
        if (answeris == right && right != -1) {
            myTest.setTextColor(getResources().getColor(R.color.green2));
        }
        // If no option text equals the stored answer, rightText shows that answer unchanged
        // instead of a letter.
        if (right != -1) {
            rightText.setText((char) (right + 65) + "");
        } else {
            rightText.setText(dataBean.get(index).getAnswer());
        }
        // The type chooses the panel: listening shows the audio bar, reading shows the expandable
        // material, and any other type hides both.
        if (dataBean.get(index).getType().equals("听力")) {
            video.setVisibility(View.VISIBLE);
            texts.setVisibility(View.GONE);
            sign.setText("请根据听力音频，回答问题");
        } else if (dataBean.get(index).getType().equals("阅读")) {
            sign.setText("请选择合适的词汇完成句子");
            video.setVisibility(View.GONE);
            texts.setVisibility(View.VISIBLE);
            text.setText(dataBean.get(index).getMaterial());
        } else {
            sign.setText("请选择合适的词汇完成句子");
            video.setVisibility(View.GONE);
            texts.setVisibility(View.GONE);
        }
        String ans = dataBean.get(index).getTopic();
        // Collapsing first makes each run of underscores a single blank when initCheckBox splits
        // on "_".
        objects = collapseRepeats(ans, '_');
        radioGroup.removeAllViews();
        // For example, an answer of "went,home" gives 2 slots; initCheckBox reads split[i] for
        // blank i, so the topic must not have more blanks than this.
        split = new String[dataBean.get(index).getAnswer().split(",").length];
        // The group must sit in a LinearLayout for this cast to succeed; its leftMargin is reused
        // as the gap between options.
        LinearLayout.LayoutParams groupParams = (LinearLayout.LayoutParams) radioGroup.getLayoutParams();
        for (int i1 = 0; i1 < dataBean.get(index).getOption().size(); i1++) {
            //定义RadioButton
            RadioButton radioButton = null;
            CheckBox checkBox = null;

            // 选项类型取自当前题目
            switch (dataBean.get(this.index).getType()) {
                case "单选":
                case "阅读":
                case "听力":
                    radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiou_option, null);
                    break;
                default:
                    checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.radiou_option2, null);
                    break;
            }


            // Radio buttons fill the width, one per line, while check boxes wrap their content so
            // several can share a line in the flow group.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(radioButton != null ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //在这里设置每个选项的右边距和上边距
            params.rightMargin = groupParams.leftMargin;
            params.topMargin = groupParams.leftMargin;
            if (radioButton != null) {
                radioButton.setLayoutParams(params);
                // Each view's id is the option's position, 0 to n-1, matching the letter in its
                // label.
                radioButton.setId(i1);
                if (i1 == dataBean.get(index).getOption().size()) {
                    break;
                }
                // The label is a letter followed by the option text, for example position 1 gives
                // "B. goes".
                radioButton.setText((char) (65 + i1) + ". " + dataBean.get(index).getOption().get(i1).getOption());
                if (answeris != -1 && answeris == i1) {
                    radioButton.setBackgroundResource(R.drawable.red_r10);
                }
                // Green is set after red, so an option that is both the user's pick and the
                // correct one ends up green.
                if (right != -1 && right == i1) {
                    radioButton.setBackgroundResource(R.drawable.green_r10);
                }
                radioGroup.addView(radioButton);
            } else {
                checkBox.setLayoutParams(params);
                checkBox.setId(i1);
                if (i1 == dataBean.get(index).getOption().size()) {
                    break;
                }
                checkBox.setText((char) (65 + i1) + ". " + dataBean.get(index).getOption().get(i1).getOption());
                if (answeris != -1 && answeris == i1) {
                    checkBox.setBackgroundResource(R.drawable.red_r10);
                }
                if (right != -1 && right == i1) {
                    checkBox.setBackgroundResource(R.drawable.green_r10);
                }
                radioGroup.addView(checkBox);
            }

        }
        Arrays.fill(split, null);
        // Rebuilds the sentence row from the collapsed topic, with every blank empty.
        initCheckBox(objects);
    }

    /**
     * Trims input, then keeps only the first character of each run of target. For example "  I __
     * go ___ home " becomes "I _ go _ home".
     */
    private String collapseRepeats(String input, char target) {
        StringBuilder result = new StringBuilder();
        input = input.trim();
        //表示上一个字符是否为分隔字符
        boolean flag = false;
        // An empty or all-space input gives an empty string, because the loop never runs after
        // trim.
        for (int i = 0; i < input.length(); i++) {
            char charAt = input.charAt(i);
            if (charAt == target) {
                //表示遇到分隔字符
                if (!flag) {
                    result.append(charAt);
                    //置为true，表示已添加过分隔字符
                    flag = true;
                }
            } else {
                result.append(charAt);
                //表示遇到其他字符，则将flag置为false。
                flag = false;
            }
        }
        return result.toString();
    }

    @Override
    public void showAddTest(AddTestEntity addTestEntity) {
        if (addTestEntity == null) {
            return;
        }
        if (addTestEntity.getData() == null) {
            return;
        }
        // The header starts on the getYufa text, the same text the type1 tab shows.
        testData = addTestEntity.getData();
        content.setText(testData.getYufa());
        num.setText(testData.getScores());
        // The user id is read from the shared-preference key "u".
        time.setText("Uid:" + SPStaticUtils.getString("u") + "  " + testData.getCreate_time());
    }

    /**
     * This and each handler below forward the result and this activity to HomeViewHelper, with no
     * handling of their own here.
     */
    public void onAddForumComment(AddCommentEntity entity) {
        HomeViewHelper.onAddForumComment(this, entity);
    }

    public void onAddComment(AddCommentEntity entity) {
        HomeViewHelper.onAddComment(this, entity);
    }

    public void onAddReply(AddCommentEntity entity) {
        HomeViewHelper.onAddReply(this, entity);
    }

    public void onUser(UserEntity entity) {
        HomeViewHelper.onUser(this, entity);
    }

    public void onActionResult(BaseEntity entity) {
        HomeViewHelper.onActionResult(this, entity);
    }

    public void onQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.onQueryRoom(this, entity);
    }

    public void onOperationResult(BaseEntity entity) {
        HomeViewHelper.onOperationResult(this, entity);
    }

    public void onWord(WordEntity entity) {
        HomeViewHelper.onWord(this, entity);
    }

    public void onAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.onAddNewWord(this, entity);
    }

    public void onClockIn(ClockInEntity entity) {
        HomeViewHelper.onClockIn(this, entity);
    }

    public void onDelete(DelEntity entity) {
        HomeViewHelper.onDelete(this, entity);
    }

    public void onEdition(EditionEntity entity) {
        HomeViewHelper.onEdition(this, entity);
    }

    public void onFollowUp(FollowUpEntity entity) {
        HomeViewHelper.onFollowUp(this, entity);
    }

    public void onForum(ForumEntity entity) {
        HomeViewHelper.onForum(this, entity);
    }

    public void onHome(HomeEntity entity) {
        HomeViewHelper.onHome(this, entity);
    }

    public void onObj(ObjEntity entity) {
        HomeViewHelper.onObj(this, entity);
    }

    public void onPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.onPracticeWord(this, entity);
    }

    public void onSynonym(SynonymEntity entity) {
        HomeViewHelper.onSynonym(this, entity);
    }

    public void onWordClass(WordClassEntity entity) {
        HomeViewHelper.onWordClass(this, entity);
    }

    public void onWordData(WordDataEntity entity) {
        HomeViewHelper.onWordData(this, entity);
    }

    public void onDeleteComment(DelEntity entity) {
        HomeViewHelper.onDeleteComment(this, entity);
    }

    public void onForumMore(ForumEntity entity) {
        HomeViewHelper.onForumMore(this, entity);
    }

    public void onResult(BaseEntity entity) {
        HomeViewHelper.onResult(this, entity);
    }

    public void onStatusResult(BaseEntity entity) {
        HomeViewHelper.onStatusResult(this, entity);
    }

    public void onRequestResult(BaseEntity entity) {
        HomeViewHelper.onRequestResult(this, entity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type1:
                // The type1 to type3 tabs share scrollView1 and only change its text; the null
                // check covers a tap before showAddTest has run.
                scrollView1.setVisibility(View.VISIBLE);
                scrollView2.setVisibility(View.GONE);
                if (testData != null) content.setText(testData.getYufa());
                break;
            case R.id.type2:
                scrollView1.setVisibility(View.VISIBLE);
                scrollView2.setVisibility(View.GONE);
                if (testData != null) content.setText(testData.getYuedu());
                break;
            case R.id.type3:
                scrollView1.setVisibility(View.VISIBLE);
                scrollView2.setVisibility(View.GONE);
                if (testData != null) content.setText(testData.getTingli());
                break;
            case R.id.type4:
                // The type4 tab swaps to the question review panel.
                scrollView1.setVisibility(View.GONE);
                scrollView2.setVisibility(View.VISIBLE);
                break;
            case R.id.play:
                // isPlaying is true while audio plays, so the same button toggles between pause and
                // play.
                if (isPlaying) {
                    stopPlay();
                    return;
                }
                // Plays the audio of the question on screen, so dataBean must already be loaded.
                playAudio(dataBean.get(index).getAudio_url());
                break;
            case R.id.down:
                showNextQuestion();
                break;
            case R.id.up:
                showPreviousQuestion();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.texts:
                // flags true means the text is expanded, so this tap shrinks it back to 3 lines;
                // flipping it afterwards makes the next tap do the opposite.
                if (flags) {
                    text.setMaxLines(3);
                    text2.setText("全部展开");
                    ImageLoader.Builder.create().target(icon).source(R.mipmap.c_ex_icon_arrow_a).show();
                } else {
                    text.setMaxLines(Integer.MAX_VALUE);
                    text2.setText("收起内容");
                    ImageLoader.Builder.create().target(icon).source(R.mipmap.c_ex_icon_arrow_b).show();
                }
                flags = !flags;
                break;
        }
    }

    /**
     * Audio stops and the bar resets before the bounds check, so tapping down on the last question
     * still stops playback.
     */
    private void showNextQuestion() {
        stopPlay();
        seekBar.setProgress(0);
        if (index + 1 >= dataBean.size()) {
            return;
        }
        index++;
        // For example, with 5 questions, index 3 becomes 4 and 4 + 1 == 5, so down turns grey;
        // after an increment the index is at least 1, so up turns white.
        if (index + 1 == dataBean.size()) {
            down.setTextColor(getResources().getColor(R.color.grey2));
        } else {
            down.setTextColor(getResources().getColor(R.color.white));
        }
        if (index - 1 < 0) {
            up.setTextColor(getResources().getColor(R.color.grey2));
        } else {
            up.setTextColor(getResources().getColor(R.color.white));
        }
        showQuestion(index);
    }

    /**
     * Pausing rather than stopping keeps the player prepared, so playAudio can resume the same URL
     * with start(); a cancelled Timer can't be scheduled again, so startProgressUpdates makes a
     * new one. isPlaying is cleared even when no player exists yet.
     */
    private void stopPlay() {
        ImageLoader.Builder.create().into(play).source(R.mipmap.icon_play2).show();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (timer != null) {
                timer.cancel();
            }
        }
        isPlaying = false;
    }

    /**
     * Mirrors showNextQuestion; after a decrement the index is at most size - 2, so down always
     * turns white here, and up turns grey only at position 0.
     */
    private void showPreviousQuestion() {
        stopPlay();
        seekBar.setProgress(0);
        if (index - 1 < 0) {
            return;
        }
        index--;
        if (index + 1 == dataBean.size()) {
            down.setTextColor(getResources().getColor(R.color.grey2));
        } else {
            down.setTextColor(getResources().getColor(R.color.white));
        }
        if (index - 1 < 0) {
            up.setTextColor(getResources().getColor(R.color.grey2));
        } else {
            up.setTextColor(getResources().getColor(R.color.white));
        }
        showQuestion(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer goes first because its task reaches the player through getMediaPlayer; once
        // the field is null, a later tick would find no player.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * URL the player is currently set to; an empty value forces a fresh prepare on the next play.
     */
    public String currentAudioUrl = "";

    /**
     * Takes one of three paths. On first use it creates the player and then prepares. If the URL
     * matches the one the player holds, it resumes. For any other URL it resets and prepares
     * again.
     */
    private void playAudio(String url) {
        isPlaying = true;
        String buildUrl = buildUrl(url);
        //切换为播放中图标
        ImageLoader.Builder.create().into(play).source(R.mipmap.icon_play3).show();
        //音频播放
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentAudioUrl = buildUrl;
        } else {
            // This also covers replay after completion, because start() on a completed MediaPlayer
            // plays again from the beginning.
            if (currentAudioUrl.equals(buildUrl)) {
                //继续播放
                mediaPlayer.start();
                //播放进度绑定
                startProgressUpdates(seekBar);
                return;
            }
            currentAudioUrl = buildUrl;
        }
        //重新播放
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(buildUrl);
        } catch (IOException e) {
            e.printStackTrace();
            currentAudioUrl = "";
            isPlaying = false;
            ImageLoader.Builder.create().into(play).source(R.mipmap.icon_play2).show();
            showToast("播放失败,请稍后尝试!");
            return;
        }
        // prepareAsync returns at once; the prepared listener set below runs later and starts
        // playback.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> {
            //播放进度的总时长
            seekBar.setMax(mediaPlayer.getDuration());
            //播放进度绑定
            startProgressUpdates(seekBar);
            mediaPlayer.start();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            //显示播放失败
            showToast("播放失败,请稍后尝试!");
            //显示已经播放完成
            ImageLoader.Builder.create().into(play).source(R.mipmap.icon_play2).show();
            //取消定时器
            if (timer != null) {
                timer.cancel();
            }
            //进度条归零
            seekBar.setProgress(0);
            //设置播放状态为未播放
            isPlaying = false;
            currentAudioUrl = "";
            // Returning false makes MediaPlayer also call the completion listener; the empty
            // currentAudioUrl makes the next tap prepare again instead of resuming.
            return false;
        });
        // Completion keeps currentAudioUrl, so the next tap takes the resume path and replays from
        // the start.
        mediaPlayer.setOnCompletionListener(mp -> {
            //显示已经播放完成
            ImageLoader.Builder.create().into(play).source(R.mipmap.icon_play2).show();
            //取消定时器
            if (timer != null) {
                timer.cancel();
            }
            //进度条归零
            seekBar.setProgress(0);
            //设置播放状态为未播放
            isPlaying = false;
        });
    }

    /**
     * Only one timer runs at a time, because the old one is cancelled before a new one is made. It
     * ticks at once and then every 300 ms on the Timer's own thread, reading the player field
     * fresh on each tick.
     */
    private void startProgressUpdates(SeekBar seekBar) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(getMediaPlayer(Test2Activity.this).getCurrentPosition());
            }
        };
        timer.schedule(timerTask, 0, 300);//每0.3秒更新一次
    }

    /**
     * Used by the anonymous TimerTask in startProgressUpdates to read the activity's current
     * player.
     */
    public static MediaPlayer getMediaPlayer(Test2Activity activity) {
        return activity.mediaPlayer;
    }

    /**
     * Builds the sentence row. Each piece between underscores is split into word views, and a
     * blank view sits between neighbouring pieces. For example, "I _ go _ home" gives the pieces
     * "I ", " go " and " home", with blank 0 after "I" and blank 1 after "go". The local split
     * hides the field, so this.split is the one that holds the filled text.
     */
    private void initCheckBox(String ss) {
        radio.removeAllViews();
        String[] split = ss.split("_");
        for (int i = 0; i < split.length; i++) {
            // 按照空格分隔
            String[] words = split[i].split(" ");
            for (int i1 = 0; i1 < words.length; i1++) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.radio_text, null);
                textView.setText(split[i].split(" ")[i1] + " ");
                radio.addView(textView);
            }
            // Blanks go only between pieces, so n pieces give n - 1 blanks; String.split drops
            // trailing empty strings, so an underscore at the very end produces no piece after it.
            if (i < split.length - 1) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.radio_text, null);
                if (this.split[i] == null) {
                    textView.setText("_____ ");
                } else {
                    textView.setText(this.split[i]);
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                // The blank's id is its index, which the click listener uses to find its slot.
                textView.setId(i);
                textView.setOnClickListener(b -> {
                    // Clears that slot and redraws the whole row from the same topic, so the blank
                    // shows the placeholder again.
                    this.split[b.getId()] = null;
                    initCheckBox(ss);
                });
                radio.addView(textView);
            }
        }

    }

}
