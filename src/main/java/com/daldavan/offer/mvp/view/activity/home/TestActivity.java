/*
 * Runs a timed placement test: the presenter's loadLevel call delivers the question list to
 * showLeltsLevel, and each question is shown with radio or check-box options and a sentence with
 * tappable blanks. A per-question timer or the next button moves on through advanceQuestion.
 * Answers build up in two StringBuffers, one entry per question ended by "!!!!", and after the
 * last question both go to Test2Activity. onClick switches between the intro, ready-countdown and
 * test panels, and a MediaPlayer plays listening audio with a SeekBar kept in step by a timer. All
 * timer ticks are posted to the main-thread Handler.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.app.core.image.ImageLoader;
import app.share.TimeUtils;
import app.main.view.HomeViewHelper;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;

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

public class TestActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {

    /**
     * progressTimer does two jobs: it drives the ready countdown in onClick and later the 300 ms
     * seek-bar updates, and startProgressUpdate cancels whatever it held before reusing it.
     */
    public Timer countdownTimer, progressTimer;
    public TextView timeText, nextButton, startButton, numText, expandText, totalTimeText, typeText, pageText, hintText;
    public RadioGroup optionGroup;
    public FlowRadioGroup wordBankGroup;
    public ImageView shareButton, backButton, playButton, expandIcon;
    public TextView titleText, contentText;
    public SeekBar audioSeekBar;
    public RelativeLayout audioPanel, materialPanel, introPanel, countdownPanel,
            testPanel;
    public TextView materialText;

    /**
     * Set by showLeltsLevel and null until data arrives; questionIndex indexes into it.
     */
    public List<LeltsLevel.DataBean> questions;
    /**
     * One slot per comma-separated part of the current question's answer key, where a null slot is
     * an unfilled blank. showQuestion rebuilds it; showBlanks, the option listeners and
     * advanceQuestion read it.
     */
    public String[] blankAnswers;
    public Handler handler = new Handler();
    /**
     * selectedOption and selectedLetter hold the current radio pick and fall back to a single
     * space, which is what gets logged for an unanswered question. blankTopic is the current topic
     * with underscore runs collapsed.
     */
    public String selectedOption = " ", selectedLetter = " ", blankTopic = " ";
    /**
     * readyCountdown drives the digits shown before the test starts; remainingSeconds is reset
     * from each question's time by startCountdown.
     */
    public int readyCountdown = 3, questionIndex = 0, remainingSeconds = 60;
    public boolean playing = false;
    public String currentAudioUrl = "";
    public MediaPlayer mediaPlayer;
    public boolean expanded = false;
    /**
     * answerLog collects option texts and answerRecord collects option letters; blank-style
     * questions put the same text in both. Example: a pick of option B "cat", then blanks ["a",
     * null], gives answerLog "cat!!!!a, !!!!" and answerRecord "B!!!!a, !!!!".
     */
    public StringBuffer answerLog = new StringBuffer(), answerRecord = new StringBuffer();

    /**
     * Records the current answer, then either shows the next question with a fresh timer or, after
     * the last one, opens Test2Activity with both strings and closes this screen. The next button
     * and the countdown reaching zero both call it.
     */
    private void advanceQuestion() {
        // Pausing first keeps listening audio from running on into the next question.
        stopPlaying();
        boolean objectiveQuestion = false;
        // Only the three radio-style types are logged from the selection fields; every other type
        // is logged from blankAnswers.
        switch (questions.get(questionIndex).getType()) {
            case "单选":
            case "阅读":
            case "听力":
                objectiveQuestion = true;
                break;
        }
        int blankCount;
        if (objectiveQuestion) {
            int selectedChildIndex = 0;
            for (int i = 0; i < optionGroup.getChildCount(); i++) {
                if (((RadioButton) optionGroup.getChildAt(i)).isChecked()) {
                    selectedChildIndex = i;
                    break;
                }
            }

            // The pick stored by the option listener is appended and then reset to a space, so the
            // next question logs a space unless something is picked again.
            answerLog.append(selectedOption);
            answerRecord.append(selectedLetter);
            selectedOption = " ";
            selectedLetter = " ";
            answerLog.append("!!!!");
            answerRecord.append("!!!!");
        } else {
            blankCount = blankAnswers.length;
            for (int i = 0; i < blankCount; i++) {
                if (blankAnswers[i] == null) {
                    answerLog.append(" ");
                    answerRecord.append(" ");
                } else {
                    answerLog.append(blankAnswers[i]);
                    answerRecord.append(blankAnswers[i]);
                }
                // Blanks are joined with commas, as the answer key is, and an empty blank adds a
                // space. For blanks ["a", null] the entry is "a, " followed by "!!!!".
                if (i != blankCount - 1) {
                    answerLog.append(",");
                    answerRecord.append(",");
                }
            }
            answerLog.append("!!!!");
            answerRecord.append("!!!!");
        }
        // startCountdown cancels the old timer itself, so moving on needs no separate cancel here.
        if (questionIndex + 1 < questions.size()) {
            blankAnswers = null;
            showQuestion(++questionIndex);
            startCountdown();
        } else {
            // Finishing removes this screen from the back stack, so leaving the result screen does
            // not return to a half-finished test.
            startPage(Test2Activity.class, Test2Activity.class);
            jumpIntent.putExtra("str", answerLog.toString());
            jumpIntent.putExtra("answer", answerRecord.toString());
            startTargetActivity();
            finish();
        }
    }

    /**
     * Replaces any running timer with one that ticks at once and then every second on a worker
     * thread, posting each tick to handler. Each tick shows remainingSeconds through TimeUtils,
     * then decrements it; when it reaches zero the timer stops and the test advances. With a time
     * of 3 the ticks show 3, 2 and 1, and the third tick, two seconds in, calls advanceQuestion. A
     * time of 0 or less advances on the first tick.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        remainingSeconds = questions.get(questionIndex).getTime();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    String[] parts = TimeUtils.toTimeParts(remainingSeconds);
                    // Only the second and third parts returned by toTimeParts are shown.
                    timeText.setText(parts[1] + ":" + parts[2]);
                    if (--remainingSeconds <= 0) {
                        countdownTimer.cancel();
                        advanceQuestion();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Draws the topic into wordBankGroup as one view per space-separated word, with a blank view
     * after each underscore-separated segment except the last. Blank i shows blankAnswers[i]
     * underlined, or "_____ " while empty. Example: "I _ go" splits into "I " and " go", giving "I
     * ", blank 0, then " " for the empty piece before "go", then "go ".
     */
    private void showBlanks(String blankText) {
        wordBankGroup.removeAllViews();
        // split drops trailing empty strings, so for a topic ending in an underscore no segment
        // follows that underscore and no blank is drawn for it.
        String[] segments = blankText.split("_");
        for (int i = 0; i < segments.length; i++) {
            String[] words = segments[i].split(" ");
            for (int j = 0; j < words.length; j++) {
                TextView wordView = (TextView) LayoutInflater.from(this).inflate(R.layout.radio_text, null);
                wordView.setText(segments[i].split(" ")[j] + " ");
                wordBankGroup.addView(wordView);
            }
            // The last segment has no underscore after it, so no blank follows it.
            if (i >= segments.length - 1) break;

            TextView blankView = (TextView) LayoutInflater.from(this).inflate(R.layout.radio_text, null);
            if (blankAnswers[i] == null) {
                blankView.setText("_____ ");
            } else {
                blankView.setText(blankAnswers[i]);
                blankView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            // The id carries the slot index into the click listener, which clears that slot and
            // redraws.
            blankView.setId(i);
            blankView.setOnClickListener(v -> {
                blankAnswers[v.getId()] = null;
                showBlanks(blankText);
            });
            wordBankGroup.addView(blankView);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in initView by view id.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.but:
                // Start button: hides the intro and counts down once a second on the ready panel.
                // Starting from 3 it shows 3, 2, 1 and 0, and on that fourth tick, three seconds
                // in, swaps to the test panel. The question timer starts here only if data has
                // already arrived; otherwise showLeltsLevel starts it.
                introPanel.setVisibility(View.GONE);
                countdownPanel.setVisibility(View.VISIBLE);
                progressTimer = new Timer();
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(() -> {
                            numText.setText(readyCountdown-- + "");
                            if (readyCountdown < 0) {
                                progressTimer.cancel();
                                countdownPanel.setVisibility(View.GONE);
                                testPanel.setVisibility(View.VISIBLE);
                                if (questions != null && questions.size() > 0) startCountdown();
                            }
                        });
                    }
                }, 0, 1000);
                break;
            case R.id.img:
                // The share link is the stored share_15 address with the stored u value appended
                // as its query string.
                String shareUrl = SPStaticUtils.getString("share_15") + "?" + SPStaticUtils.getString("u");
                String title = "雅思估分神器";
                String summary = "15分钟测试你的雅思水平";
                showSharePopup(this, v, shareUrl, title, summary, R.drawable.main_icon);
                break;
            case R.id.play:
                // Play toggles: a second tap pauses, and playAudio resumes the same clip from
                // where it stopped.
                if (playing) stopPlaying();
                else playAudio(questions.get(questionIndex).getAudio_url());
                break;
            case R.id.down:
                advanceQuestion();
                break;
            case R.id.texts:
                // Toggles the material between three lines and unlimited lines, swapping the label
                // and the arrow icon to match the new state.
                if (expanded) {
                    materialText.setMaxLines(3);
                    expandText.setText("全部展开");
                    ImageLoader.Builder.create().target(expandIcon).source(R.mipmap.c_ex_icon_arrow_a).intoCircle();
                } else {
                    materialText.setMaxLines(Integer.MAX_VALUE);
                    expandText.setText("收起内容");
                    ImageLoader.Builder.create().target(expandIcon).source(R.mipmap.c_ex_icon_arrow_b).intoCircle();
                }
                expanded = !expanded;
                break;
        }
    }

    // collapses runs of the target character into a single one
    private String collapseRepeats(String input, char target) {
        StringBuilder result = new StringBuilder();
        boolean inRun = false;
        // Trimming first means leading and trailing whitespace never survive; for example
        // "a__b___c " with '_' gives "a_b_c".
        input = input.trim();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == target) {
                if (!inRun) {
                    result.append(ch);
                    inRun = true;
                }
            } else {
                result.append(ch);
                inRun = false;
            }
        }
        return result.toString();
    }

    /**
     * Samples the player position every 300 ms into the seek bar, whose max is set to the clip
     * duration in milliseconds when the player prepares. The previous progressTimer is cancelled
     * first, because a cancelled Timer cannot be scheduled again.
     */
    private void startProgressUpdate(SeekBar seekBar) {
        if (progressTimer != null) progressTimer.cancel();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        introPanel = findViewById(R.id.rl1);
        countdownPanel = findViewById(R.id.rl2);
        testPanel = findViewById(R.id.rl3);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.img);
        shareButton.setVisibility(View.VISIBLE);
        ImageLoader.Builder.create().target(shareButton).source(R.mipmap.e_icon_b).intoCircle();
        titleText = findViewById(R.id.title);
        titleText.setText("雅思估分神器");
        contentText = findViewById(R.id.content);
        wordBankGroup = findViewById(R.id.radio);
        optionGroup = findViewById(R.id.radioGroup);
        startButton = findViewById(R.id.but);
        numText = findViewById(R.id.num);
        audioPanel = findViewById(R.id.rl);
        playButton = findViewById(R.id.play);
        audioSeekBar = findViewById(R.id.seekBar);
        // A drag pauses playback when it starts and seeks the player to each new position.
        // Releasing does not resume, so playback continues only after play is tapped again.
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopPlaying();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        totalTimeText = findViewById(R.id.time2);
        hintText = findViewById(R.id.sign);
        typeText = findViewById(R.id.type);
        pageText = findViewById(R.id.page);
        timeText = findViewById(R.id.time);
        nextButton = findViewById(R.id.down);
        materialPanel = findViewById(R.id.texts);
        materialText = findViewById(R.id.text);
        expandText = findViewById(R.id.text2);
        expandIcon = findViewById(R.id.icon);
        backButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        materialPanel.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // initData calls presenter, which this injection supplies through a HomeModule built with
        // this view.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // The level data comes back through showLeltsLevel.
        presenter.loadLevel();
    }

    /**
     * Marks the clip as playing and swaps the play icon first. The first call creates the player;
     * if the URL matches the loaded clip the player just resumes, otherwise it is reset and loaded
     * again. The address played is what buildUrl returns for the question's audio path.
     */
    private void playAudio(String path) {
        playing = true;
        String fullUrl = buildUrl(path);
        ImageLoader.Builder.create().target(playButton).source(R.mipmap.icon_play3).show();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentAudioUrl = fullUrl;
        } else if (currentAudioUrl.equals(fullUrl)) {
            mediaPlayer.start();
            startProgressUpdate(audioSeekBar);
            return;
        } else {
            currentAudioUrl = fullUrl;
        }

        // reset returns the player to its idle state so a new data source can be set even after an
        // earlier clip.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fullUrl);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.create().target(playButton).source(R.mipmap.icon_play2).show();
            currentAudioUrl = "";
            playing = false;
            return;
        }
        // Preparation is asynchronous, so the seek bar max, the progress updates and start all
        // wait for the prepared callback.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> {
            audioSeekBar.setMax(mediaPlayer.getDuration());
            startProgressUpdate(audioSeekBar);
            mediaPlayer.start();
        });
        // On error the URL is forgotten so the next tap reloads instead of resuming. Returning
        // false makes MediaPlayer also call the completion listener, which resets the same icon,
        // timer and seek bar.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.create().target(playButton).source(R.mipmap.icon_play2).show();
            if (progressTimer != null) progressTimer.cancel();
            audioSeekBar.setProgress(0);
            playing = false;
            currentAudioUrl = "";
            return false;
        });
        // At the end of the clip the seek bar rewinds but the URL is kept, so the next tap calls
        // start on the same player, which plays the clip again from the beginning.
        mediaPlayer.setOnCompletionListener(mp -> {
            ImageLoader.Builder.create().target(playButton).source(R.mipmap.icon_play2).show();
            if (progressTimer != null) progressTimer.cancel();
            audioSeekBar.setProgress(0);
            playing = false;
        });
    }

    /**
     * Pauses rather than stops, keeping the loaded clip and its position for playAudio to resume,
     * and ends the progress sampling.
     */
    private void stopPlaying() {
        ImageLoader.Builder.create().target(playButton).source(R.mipmap.icon_play2).show();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            progressTimer.cancel();
        }
        playing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) handler = null;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Picks the hint and which of the audio and material panels are visible by question type, sets
     * the type label and a page label, then rebuilds the options and blanks. For index 0 of 5 the
     * page reads "1/5".
     */
    private void showQuestion(int index) {

        if (questions.get(index).getType().equals("听力")) {
            audioPanel.setVisibility(View.VISIBLE);
            materialPanel.setVisibility(View.GONE);
            hintText.setText("请根据听力音频，回答问题");
        } else if (questions.get(index).getType().equals("阅读")) {
            hintText.setText("请选择合适的词汇完成句子");
            audioPanel.setVisibility(View.GONE);
            materialPanel.setVisibility(View.VISIBLE);
            materialText.setText(questions.get(index).getMaterial());
        } else {
            hintText.setText("请选择合适的词汇完成句子");
            audioPanel.setVisibility(View.GONE);
            materialPanel.setVisibility(View.GONE);
        }
        typeText.setText(questions.get(index).getClass_type());
        pageText.setText((index + 1) + "/" + questions.size());
        // Collapsing underscore runs makes "a ___ b" count as one blank, so blanks match the
        // segments that showBlanks splits on.
        blankTopic = collapseRepeats(questions.get(index).getTopic(), '_');
        optionGroup.removeAllViews();
        // One slot per comma-separated answer part: a key "x,y,z" gives three slots, all null as a
        // new String array always starts.
        blankAnswers = new String[(questions.get(index).getAnswer().split(",")).length];
        // The group's left margin is reused as each option's top and right margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) optionGroup.getLayoutParams();
        for (int i = 0; i < questions.get(index).getOption().size(); i++) {
            View option = createOptionView(index, params, i, false);
            optionGroup.addView(option);
            // The extra option's id equals the option count, so it gets no text and its clicks are
            // ignored. Adding a checked button to a RadioGroup makes it the group's selection, so
            // no visible option starts selected.
            if (i == questions.get(index).getOption().size() - 1) {
                // one more hidden option that starts checked
                View lastOption = createOptionView(index, params, i + 1, true);
                optionGroup.addView(lastOption);
            }
        }
        Arrays.fill(blankAnswers, null);
        // showBlanks runs for every type, so the topic text is drawn for radio questions too.
        showBlanks(blankTopic);
    }

    /**
     * Inflates one option: a full-width RadioButton for the three radio types, otherwise a
     * wrap-width CheckBox. Its id is optionIndex and its letter is 65 + optionIndex, so index 0
     * reads "A. " and index 2 reads "C. ". showQuestion always passes questionIndex as qIndex, so
     * the type and the text come from the same question.
     */
    private View createOptionView(int qIndex, FrameLayout.LayoutParams sp, int optionIndex, boolean isLast) {
        View resultView = null;
        View checkView = null;
        boolean isRadio = false;
        switch (questions.get(questionIndex).getType()) {
            case "单选":
            case "阅读":
            case "听力":
                checkView = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiou_option, null);
                isRadio = true;
                checkView.setOnClickListener(createOptionListener(qIndex));
                break;
            default:
                checkView = (CheckBox) LayoutInflater.from(this).inflate(R.layout.radiou_option2, null);
                checkView.setOnClickListener(createOptionListener(qIndex));
                break;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isRadio ? -1 : -2, -2);
        params.topMargin = params.rightMargin = sp.leftMargin;
        if (isRadio) {
            RadioButton option = (RadioButton) checkView;
            option.setLayoutParams(params);
            option.setId(optionIndex);
            if (isLast) {
                option.setChecked(true);
                option.setVisibility(View.GONE);
            }
            // The hidden extra option has optionIndex equal to the option count, so this skips
            // both its text and an out-of-range lookup.
            if (optionIndex != questions.get(qIndex).getOption().size()) {
                option.setText((char) (65 + optionIndex) + ". " + questions.get(qIndex).getOption().get(optionIndex).getOption());
            }
            resultView = option;
        } else {
            CheckBox option = (CheckBox) checkView;
            option.setLayoutParams(params);
            option.setId(optionIndex);
            if (isLast) {
                option.setChecked(true);
                option.setVisibility(View.GONE);
            }
            if (optionIndex != questions.get(qIndex).getOption().size()) {
                option.setText((char) (65 + optionIndex) + ". " + questions.get(qIndex).getOption().get(optionIndex).getOption());
            }
            resultView = option;
        }
        return resultView;
    }

    /**
     * Builds the click handler shared by every option of question qIndex; the clicked view's id is
     * its option index, and clicks on the hidden extra option are ignored.
     */
    private View.OnClickListener createOptionListener(int qIndex) {
        return view -> {
            int optionIndex = view.getId();
            if (questions.get(qIndex).getOption().size() <= optionIndex)
                return;
            boolean objective = true;
            switch (questions.get(qIndex).getType()) {
                case "单选":
                case "阅读":
                case "听力":
                    // Radio types only remember the pick, which advanceQuestion logs. The letter
                    // goes through its code: index 2 gives "67", which is parsed back to char 67,
                    // "C".
                    selectedOption = questions.get(qIndex).getOption().get(optionIndex).getOption();
                    selectedLetter = optionIndex + 65 + "";
                    selectedLetter = (char) Integer.parseInt(selectedLetter) + "";
                    break;
                case "多选":
                case "填空":
                    objective = false;
                    break;
            }
            // Check-box types write into blankAnswers. Checking fills the first empty slot with
            // the option text, or unchecks the box again when every slot is full; unchecking
            // clears the first slot holding the same text. With slots ["cat", null], checking
            // "dog" gives ["cat", "dog"], and checking a third option then finds no null and is
            // unchecked.
            if (!objective) {
                CheckBox checkBox = (CheckBox) view;
                if (!checkBox.isChecked()) {
                    for (int i = 0; i < blankAnswers.length; i++) {
                        if (blankAnswers[i] != null
                                && blankAnswers[i].equals(questions.get(qIndex).getOption().get(optionIndex).getOption())) {
                            blankAnswers[i] = null;
                            break;
                        }
                    }
                } else {
                    boolean assigned = true;
                    for (int i = 0; i < blankAnswers.length; i++) {
                        if (blankAnswers[i] == null) {
                            blankAnswers[i] = questions.get(qIndex).getOption().get(optionIndex).getOption();
                            assigned = false;
                            break;
                        }
                    }
                    // assigned stays true only when no empty slot was found.
                    if (assigned) {
                        checkBox.setChecked(false);
                    }
                }
                showBlanks(blankTopic);
            }
        };
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showLeltsLevel(LeltsLevel bean) {
        if (bean == null)
            return;
        if (bean.getData() == null)
            return;
        // The list is kept even when it is empty; the start button checks its size before starting
        // the timer.
        questions = bean.getData();
        if (questions.size() < 1) {
            return;
        }
        showQuestion(0);
        // The per-question timer starts once the data has arrived and the test panel is shown.
        // With null or empty data nothing is shown and no timer starts.
        if (testPanel.getVisibility() == View.VISIBLE) startCountdown();
    }

    /**
     * This and every callback after it forwards its result unchanged to HomeViewHelper with this
     * activity, and none of them reads or writes this screen's test fields directly.
     */
    @Override
    public void showAddComment(AddCommentEntity bean) {
        HomeViewHelper.refreshAddComment(this,bean);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity bean) {
        HomeViewHelper.showAddNewWord(this,bean);
    }

    @Override
    public void showAddTest(AddTestEntity bean) {
        HomeViewHelper.showAddTest(this,bean);
    }

    @Override
    public void showClockIn(ClockInEntity bean) {
        HomeViewHelper.showClockIn(this,bean);
    }

    @Override
    public void showDelete(DelEntity bean) {
        HomeViewHelper.showDel(this,bean);
    }

    @Override
    public void showEdition(EditionEntity bean) {
        HomeViewHelper.showEdition(this,bean);
    }

    @Override
    public void showFollowUp(FollowUpEntity bean) {
        HomeViewHelper.showFollowUp(this,bean);
    }

    /**
     * The helper names do not follow these callback names: this one calls hideForum, while
     * showForumUpdated calls showForum.
     */
    @Override
    public void showForum(ForumEntity bean) {
        HomeViewHelper.hideForum(this,bean);
    }

    @Override
    public void showHome(HomeEntity bean) {
        HomeViewHelper.showHome(this,bean);
    }

    @Override
    public void showObj(ObjEntity bean) {
        HomeViewHelper.showObj(this,bean);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity bean) {
        HomeViewHelper.showPracticeWord(this,bean);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity bean) {
        HomeViewHelper.showQueryRoom(this,bean);
    }

    @Override
    public void showSynonym(SynonymEntity bean) {
        HomeViewHelper.showSynonym(this,bean);
    }

    @Override
    public void showUser(UserEntity bean) {
        HomeViewHelper.showUser(this,bean);
    }

    @Override
    public void showWordClass(WordClassEntity bean) {
        HomeViewHelper.showWordClass(this,bean);
    }

    @Override
    public void showWordData(WordDataEntity bean) {
        HomeViewHelper.showWordData(this,bean);
    }

    @Override
    public void showWord(WordEntity bean) {
        HomeViewHelper.showWord(this,bean);
    }

    /**
     * Saved comments go to showAddComment, while showAddComment above goes to refreshAddComment.
     */
    @Override
    public void showCommentSaved(AddCommentEntity bean) {
        HomeViewHelper.showAddComment(this,bean);
    }

    @Override
    public void showDeleteResult(DelEntity bean) {
        HomeViewHelper.hideDel(this,bean);
    }

    @Override
    public void showForumUpdated(ForumEntity bean) {
        HomeViewHelper.showForum(this,bean);
    }

    @Override
    public void showCommentError(AddCommentEntity bean) {
        HomeViewHelper.hideAddComment(this,bean);
    }

    /**
     * The five BaseEntity callbacks share a type, so only the method the presenter calls tells
     * them apart, and each goes to its own helper method.
     */
    @Override
    public void showSetGoalsResult(BaseEntity bean) {
        HomeViewHelper.refreshBase(this,bean);
    }

    @Override
    public void showPraiseResult(BaseEntity bean) {
        HomeViewHelper.showBase(this,bean);
    }

    @Override
    public void showReportResult(BaseEntity bean) {
        HomeViewHelper.hideBase(this,bean);
    }

    @Override
    public void showSynonymCollResult(BaseEntity bean) {
        HomeViewHelper.resetBase(this,bean);
    }

    @Override
    public void showForumPosted(BaseEntity bean) {
        HomeViewHelper.clearBase(this,bean);
    }
}
