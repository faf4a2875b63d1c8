/*
 * Runs a flash-card round over the words passed in the launching intent's "data" extra, one word
 * at a time, with phonetic, a tap-to-flip translation and audio playback. Each "yes" or "no" tap
 * reports the word to the presenter through addNewWord2 and updates the shared StringListStore. A
 * "no" also counts the miss, queues the word in toBeDoneList and opens a word page for result;
 * only the cancelled return from that page (request 888) moves on. After the last word, showResult
 * either forwards to PracticeWordAfterActivity when a "type" extra exists, or shows a summary that
 * can restart with only the missed words. The presenter callbacks each pass their entity straight
 * to HomeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.share.StringListStore;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.main.view.HomeViewHelper;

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
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 重点词汇
 */
public class StudyWordActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {

    /**
     * Bound in initView; onClick tells these apart only by view id, so ids added to the layout
     * need a matching case there.
     */
    public TextView targetText, titleText, frontText, backText, countText;
    public TextView phoneticText, wordText, previousText, numText, leftText, rightText;

    public TextView doneButton, forgetButton, knowButton, wrapContentText;
    public RelativeLayout progressLayout, allLayout;
    public LinearLayout listLayout;
    public ImageView backButton, playButton;
    public PopupWindow popupWindow;

    /**
     * words is the round being played; toBeDoneList gathers the words answered "no" during it and
     * becomes the next round when the summary's retry is tapped.
     */
    public List<WordDataEntity.DataBean> words = new ArrayList<>();
    public List<WordDataEntity.DataBean> toBeDoneList = new ArrayList<>();

    /**
     * currentIndex is the position in words of the card on screen; actualCount counts "no" answers
     * in the current round and is reset only by the retry path.
     */
    public int currentIndex = 0;
    public int actualCount = 0;
    /**
     * Created lazily by playAudio, reused for every clip, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_word;
    }

    @Override
    public void initData() {
        // Expects a WordDataEntity with at least one entry, because showWordAt(0) reads
        // words.get(0) at once and an empty list throws IndexOutOfBoundsException; it also writes
        // to views, so initView must have bound them first.
        WordDataEntity entity = (WordDataEntity) getIntent().getSerializableExtra("data");
        words.clear();
        words.addAll(entity.getData());
        showWordAt(currentIndex);

    }

    /**
     * Each call turns the card back to its front side, so a card flipped on the previous word
     * never opens flipped.
     */
    private void showWordAt(int index) {
        backText.setVisibility(View.GONE);
        frontText.setVisibility(View.VISIBLE);
        countText.setText("核心重点词汇共 " + words.size() + " 个");

        wordText.setText(words.get(index).getTitle());
        // UK phonetic wins unless it is the empty string; e.g. uk "" and us "/x/" shows "/x/".
        if (words.get(index).getUk_phonetic().equals("")) {
            phoneticText.setText(words.get(index).getUs_phonetic());
        } else {
            phoneticText.setText(words.get(index).getUk_phonetic());
        }
        backText.setText(words.get(index).getTranslate());
        // Position is one-based: index 2 of 10 words shows "3/10".
        numText.setText((index + 1) + "/" + words.size());
        // At index 0 the previous-word line is left as it was, not cleared.
        if (index > 0) {
            previousText.setText("上一词：" + words.get(index - 1).getTitle() + " " + words.get(index - 1).getTranslate());
        }
    }

    @Override
    public void initView() {
        // leftText, rightText and doneButton belong to the summary panel (allLayout), which
        // showResult reveals at the end of a round.
        backButton = findViewById(R.id.back);

        titleText = findViewById(R.id.title);
        titleText.setText("重点词汇");

        numText = findViewById(R.id.num);
        previousText = findViewById(R.id.text);
        wordText = findViewById(R.id.name);
        phoneticText = findViewById(R.id.content);
        countText = findViewById(R.id.text_nums);
        frontText = findViewById(R.id.text1);
        backText = findViewById(R.id.text2);

        knowButton = findViewById(R.id.yes);
        forgetButton = findViewById(R.id.no);
        doneButton = findViewById(R.id.but);
        allLayout = findViewById(R.id.all);
        wrapContentText = findViewById(R.id.wrap_content);
        progressLayout = findViewById(R.id.rl);
        targetText = findViewById(R.id.targetNum);
        listLayout = findViewById(R.id.ll);

        leftText = findViewById(R.id.textL);
        rightText = findViewById(R.id.textR);

        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        frontText.setOnClickListener(this);
        backText.setOnClickListener(this);
        phoneticText.setOnClickListener(this);
        knowButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);

        allLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Builds the Dagger component around a HomeModule wrapping this view and injects this
        // activity.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);

    }

    private void showResult() {
        // With a "type" extra the round ends by forwarding to PracticeWordAfterActivity, copying
        // type, id (default 1) and the original "data" list unchanged, then finishing this screen.
        if (getIntent().getStringExtra("type") != null) {
            startPage(PracticeWordAfterActivity.class, LoginActivity.class);
            jumpIntent.putExtra("type", getIntent().getStringExtra("type"));
            jumpIntent.putExtra("id", getIntent().getIntExtra("id", 1));
            jumpIntent.putExtra("data", getIntent().getSerializableExtra("data"));
            startTargetActivity();
            finish();
        } else {
            // Zero misses means every word got "yes": the count sent to endPractice is
            // words.size() - 0, e.g. "20" for 20 words, and only the wrapContentText message is
            // shown.
            if (actualCount == 0) {
                presenter.endPractice(words.size() - actualCount + "", getIntent().getIntExtra("id", 1) + "");
                allLayout.setVisibility(View.VISIBLE);
                wrapContentText.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
            } else {
                // With misses, targetText shows how many, e.g. "3", and the list layout offers the
                // retry through textL.
                allLayout.setVisibility(View.VISIBLE);
                wrapContentText.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                targetText.setText(actualCount + "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled return from the word page opened by the "no" branch (request 888)
        // advances, using the same last-word test as the "yes" branch.
        if (resultCode == RESULT_CANCELED && requestCode == 888) {
            if ((currentIndex + 1) == words.size()) {
                showResult();
            } else {
                currentIndex = currentIndex + 1;
                showWordAt(currentIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                showExitPopup();
                break;
            // text1 and text2 are the two faces of the card; tapping either shows the other.
            case R.id.text1:
                frontText.setVisibility(View.GONE);
                backText.setVisibility(View.VISIBLE);

                break;
            case R.id.text2:
                backText.setVisibility(View.GONE);
                frontText.setVisibility(View.VISIBLE);
                break;
            case R.id.play:
            // The speaker icon and the phonetic text both play audio, preferring UK speech unless
            // its URL is empty; this choice is made apart from which phonetic is displayed.
            case R.id.content:
                if (words.get(currentIndex).getUk_speech().equals("")) {
                    playAudio(words.get(currentIndex).getUs_speech());
                } else {
                    playAudio(words.get(currentIndex).getUk_speech());
                }
                break;
            case R.id.yes:
                // Same call as the "no" branch except the fifth argument, "1" here and "2" there.
                // A known word leaves the word book, and the app-wide list of its words with it.
                StringListStore.SingletonHolder.getInstance().remove(words.get(currentIndex).getTitle());
                // The fifth argument marks the answer ("1" known); the fourth is "1" in both
                // branches.
                presenter.addNewWord2(
                        words.get(currentIndex).getTitle(),
                        words.get(currentIndex).getTranslate(),
                        words.get(currentIndex).getUrl(),
                        "1",
                        "1",
                        words.get(currentIndex).getWord_id() + "",
                        words.get(currentIndex).getUk_speech(),
                        words.get(currentIndex).getUk_phonetic(),
                        words.get(currentIndex).getUs_speech(),
                        words.get(currentIndex).getUs_phonetic()
                );
                // Last-word check: with 10 words and currentIndex 9 the round ends and
                // currentIndex stays 9.
                if ((currentIndex + 1) == words.size()) {
                    showResult();
                } else {
                    currentIndex = currentIndex + 1;
                    showWordAt(currentIndex);
                }
                break;
            case R.id.no:
                // The title is added to the shared store, the mirror of the removal in the "yes"
                // branch.
                StringListStore.SingletonHolder.getInstance().add(words.get(currentIndex).getTitle());
                presenter.addNewWord2(
                        words.get(currentIndex).getTitle(),
                        words.get(currentIndex).getTranslate(),
                        words.get(currentIndex).getUrl(),
                        "1",
                        "2",
                        words.get(currentIndex).getWord_id() + "",
                        words.get(currentIndex).getUk_speech(),
                        words.get(currentIndex).getUk_phonetic(),
                        words.get(currentIndex).getUs_speech(),
                        words.get(currentIndex).getUs_phonetic()
                );
                // Counted and queued before the word page opens; the DataBean itself is kept so
                // the retry round can show it again.
                actualCount = actualCount + 1;
                toBeDoneList.add(words.get(currentIndex));
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", words.get(currentIndex).getUrl());
                jumpIntent.putExtra("str1", words.get(currentIndex).getUk_speech());
                jumpIntent.putExtra("str2", words.get(currentIndex).getUk_phonetic());
                jumpIntent.putExtra("str3", words.get(currentIndex).getUs_speech());
                jumpIntent.putExtra("str4", words.get(currentIndex).getUs_phonetic());
                jumpIntent.putExtra("study", "true");
                // The word page shows its bottom bar (and the "but" button back to the round) only
                // when "type" is set; the word was just marked unknown, so its state is "2".
                jumpIntent.putExtra("type", "2");
                jumpIntent.putExtra("word_id", words.get(currentIndex).getWord_id() + "");
                jumpIntent.putExtra("word", words.get(currentIndex).getTitle() + "");
                jumpIntent.putExtra("translate", words.get(currentIndex).getTranslate() + "");
                // Does not advance here; the move to the next word waits for onActivityResult with
                // this same request code 888.
                startActivityForResult(jumpIntent, 888);
                break;

            // Retry: words is cleared first, then filled from toBeDoneList, and toBeDoneList is
            // cleared only after the copy, otherwise the new round would be empty. E.g. 10 words
            // with 3 misses gives a 3-word round starting at "1/3".
            case R.id.textL:
                words.clear();
                actualCount = 0;
                words.addAll(toBeDoneList);
                toBeDoneList.clear();
                currentIndex = 0;
                showWordAt(currentIndex);
                allLayout.setVisibility(View.GONE);
                break;
            // Both exits return RESULT_CANCELED to the caller with a "finish" extra set to
            // "finish".
            case R.id.but:
            case R.id.textR:
                Intent intent = new Intent();
                intent.putExtra("finish", "finish");
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the exit popup instead of closing; returning true for every key keeps all
        // keys from default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                showExitPopup();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The popup object is reused, but a fresh pop_study view is inflated and its listeners rebound
     * on each call. "back" only dismisses; "del" dismisses and finishes without setting a result.
     */
    public void showExitPopup() {
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View v = LayoutInflater.from(this).inflate(R.layout.pop_study, null);
        View.OnClickListener onClick = v1 -> {
            switch (v1.getId()) {

                case R.id.back:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    break;
                case R.id.del:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    finish();
                    break;
            }
        };
        v.findViewById(R.id.back).setOnClickListener(onClick);
        v.findViewById(R.id.del).setOnClickListener(onClick);

        popupWindow.setContentView(v);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // Restores the dimmed window on every kind of dismissal, including outside touches.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch with negative Y lies above the popup's top edge; it closes the popup and
                // is consumed so it does not reach the views beneath.
                if (event.getY() < 0.0F) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * reset() returns the player to its idle state, which setDataSource requires, so one player
     * can switch clips even mid-playback.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();

        try {

            mediaPlayer.setDataSource(url);//设置音频地址
        } catch (IOException e) {
            e.printStackTrace();
            showToast("播放失败,请稍后尝试!");
            return;
        }
        mediaPlayer.prepareAsync();//异步准备
        // 监听是否已经准备好了, 准备好之后再播放
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());

        // 监听是否发生错误
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning false means MediaPlayer also calls the completion listener, which here
            // does nothing.
            showToast("播放失败,请稍后尝试!");
            return false;
        });
        // 监听是否播放结束
        mediaPlayer.setOnCompletionListener(mp -> {
        });
    }

    /**
     * Every presenter callback below does no work of its own; it hands this activity and the
     * entity to the matching HomeViewHelper method.
     */
    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showAddTest(AddTestEntity entity) {
        HomeViewHelper.showAddTest(this, entity);

    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        HomeViewHelper.showClockIn(this, entity);

    }

    @Override
    public void showDelete(DelEntity entity) {
        HomeViewHelper.showDel(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        HomeViewHelper.showEdition(this, entity);
    }

    @Override
    public void showFollowUp(FollowUpEntity entity) {
        HomeViewHelper.showFollowUp(this, entity);

    }

    @Override
    public void showForum(ForumEntity entity) {
        HomeViewHelper.hideForum(this, entity);

    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);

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
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);

    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);

    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);

    }

    @Override
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);

    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);

    }

    /**
     * Word lists reach this screen through the intent, not through this callback; initData never
     * reads its entity.
     */
    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);

    }


    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);

    }

    /**
     * Both comment callbacks, like the others, only delegate to HomeViewHelper.
     */
    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        HomeViewHelper.showAddComment(this, entity);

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
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
    }

    /**
     * The BaseEntity callbacks each go to a different HomeViewHelper method, so changing one
     * leaves the others as they are.
     */
    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        HomeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity entity) {
        HomeViewHelper.showBase(this, entity);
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
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }
}
