/*
 * Lists the words of one practice category, lets the user flip each word's known state, and opens
 * the study screen with either all the words or only those not marked known. initData reads the
 * category from the launch intent and asks the presenter for its words; showWordData keeps the
 * result in wordData and copies its list into wordList, which backs the RecyclerView adapter. The
 * title popup switches category through the same presenter call and updates studyType and studyId,
 * which startStudy forwards. The word-detail and study screens are both opened with request code
 * 888, and a cancelled return either closes this screen or reloads through initData. One
 * PopupWindow instance is shared by the category list and the skip-known prompt.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.daldavan.offer.mvp.view.adapter.PracticeWordAdapter;
import com.daldavan.offer.mvp.view.adapter.TestAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PracticeWord2Activity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PracticeWordAdapter wordAdapter;
    /**
     * This is the same list instance the adapter receives in initView; showWordData refills it
     * with clear and addAll instead of replacing it, so the adapter keeps seeing the current
     * words.
     */
    public List<WordDataEntity.DataBean> wordList = new ArrayList<>();
    /**
     * Created by whichever popup opens first and then reused by both, so each popup sets its own
     * content, size and dismiss listener before showing.
     */
    public PopupWindow popupWindow;
    public TextView nextButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result for request 888 is acted on; other result codes and requests get
        // no handling beyond super.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 888) {
                // A returned intent with a non-null "finish" extra closes this screen too;
                // otherwise initData reruns and re-reads the launch intent, so the title,
                // studyType and studyId revert to the launch category even if another one was
                // picked, and the words are fetched again.
                if (data != null && data.getStringExtra("finish") != null) {
                    finish();
                } else {
                    initData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created by playAudio and clears the field.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 弹出是否跳过认识的单词的对话框
     */
    public void showSkipKnownPopup() {
        // Dims the window first; restoreWindowAlpha undoes this on every way out below: both
        // buttons, the dismiss listener and the touch interceptor.
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        // toggle添加一个动画style
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置popupwindow关掉其背景色
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_study, null);
        TextView title = popupView.findViewById(R.id.title);
        TextView content = popupView.findViewById(R.id.content);
        TextView skipKnownButton = popupView.findViewById(R.id.del);
        TextView studyAllButton = popupView.findViewById(R.id.back);


        title.setVisibility(View.GONE);
        content.setText("是否跳过认识的单词");
        skipKnownButton.setText("跳过认识");
        skipKnownButton.setTextColor(getResources().getColor(R.color.white));
        studyAllButton.setText("学习全部");




        // The two buttons are told apart by view id: R.id.del carries the skip-known text and
        // R.id.back the study-all text.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.del:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    // wordDataEntity is the same object as wordData, so setData replaces
                    // wordData's own list with just the words whose is_know is not 1, while
                    // wordList and the adapter keep the full list; for example, words with is_know
                    // 1, 2, 1 leave one word for startStudy.
                    WordDataEntity wordDataEntity = wordData;
                    List<WordDataEntity.DataBean> datas = wordDataEntity.getData();
                    List<WordDataEntity.DataBean> datas2 = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getIs_know() != 1) {
                            datas2.add(datas.get(i));
                        }
                    }
                    wordDataEntity.setData(datas2);
                    startStudy(wordDataEntity);
                break;
                case R.id.back:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    startStudy(wordData);
                    break;
            }
        };
        popupView.findViewById(R.id.back).setOnClickListener(clickListener);
        popupView.findViewById(R.id.del).setOnClickListener(clickListener);
        // 设置弹出窗体的内容和宽高
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体外部可触摸
        popupWindow.setOutsideTouchable(true);
        // Any dismissal, including a tap outside, restores the window alpha; showTitlePopup clears
        // this listener again on the shared popup.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touch coordinates are relative to the popup content, so a negative y means a
                // touch above the popup; it is consumed and closes the popup, while touches inside
                // fall through to the buttons.
                if (event.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 弹出分类列表，选中后重新加载单词
     */
    public void showTitlePopup() {
        // This popup does not dim the window, and its dismiss listener is cleared further down, so
        // closing the list does not run restoreWindowAlpha either.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        // toggle添加一个动画style
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置popupwindow关掉其背景色
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_rv, null);
        RecyclerView rv = popupView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        List<String> titles = new ArrayList<>();
        titles.clear();
        // One row per category in practiceData, the object passed as "data" in the launch intent;
        // row positions match practiceData indices, which the click handler below depends on.
        for (int i = 0; i < practiceData.getData().size(); i++) {
            titles.add(practiceData.getData().get(i).getTitle());
        }
        TestAdapter titleAdapter = new TestAdapter(R.layout.item_im_text, titles);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Requests the picked category by type and class_id as strings and records both in
            // studyType and studyId so the next startStudy forwards it; the list changes only when
            // showWordData receives the presenter's answer.
            presenter.loadWordData(practiceData.getData().get(position).getType() + "", practiceData.getData().get(position).getClass_id() + "");
            titleView.setText(practiceData.getData().get(position).getTitle());
            studyType = practiceData.getData().get(position).getType();
            studyId = practiceData.getData().get(position).getClass_id();
            popupWindow.dismiss();
        });
        rv.setAdapter(titleAdapter);
        // 设置弹出窗体的内容和宽高
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体外部可触摸
        popupWindow.setOutsideTouchable(true);


        popupWindow.setOnDismissListener(null);
        // Anchored just below the title view, unlike the skip prompt, which is centred on the
        // window.
        popupWindow.showAsDropDown(titleView, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word2;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> {
            finish();
        });
        titleView = findViewById(R.id.title);
        titleView.setOnClickListener(view -> {
            showTitlePopup();
        });
        recyclerView = findViewById(R.id.rv);
        wordAdapter = new PracticeWordAdapter(R.layout.item_practice_word2, wordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Extras are added to jumpIntent after startPage and before startActivityForResult;
            // request 888 routes a cancelled return to onActivityResult.
            startPage(YouDaoWebActivity.class, LoginActivity.class);
            jumpIntent.putExtra("url", wordList.get(position).getUrl());
            jumpIntent.putExtra("str1", wordList.get(position).getUk_speech());
            jumpIntent.putExtra("str2", wordList.get(position).getUk_phonetic());
            jumpIntent.putExtra("str3", wordList.get(position).getUs_speech());
            jumpIntent.putExtra("str4", wordList.get(position).getUs_phonetic());
            // The known state and word id are sent as strings, not ints.
            jumpIntent.putExtra("type", wordList.get(position).getIs_know() + "");
            jumpIntent.putExtra("word_id", wordList.get(position).getWord_id() + "");
            jumpIntent.putExtra("word", wordList.get(position).getTitle() + "");
            jumpIntent.putExtra("translate", wordList.get(position).getTranslate() + "");
            startActivityForResult(jumpIntent, 888);
        });
        wordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Toggles the tapped word: is_know 2 is sent with the second flag "1" and set to 1
            // locally, and any other value, 0 or 1 alike, is sent with "2" and set to 2. The local
            // value changes at once, before the presenter answers.
            if (wordList.get(position).getIs_know() == 2) {
                presenter.addNewWord2(wordList.get(position).getTitle(), wordList.get(position).getTranslate(),
                        wordList.get(position).getUrl(), "1", "1", "" + wordList.get(position).getWord_id(),
                        wordList.get(position).getUk_speech(), wordList.get(position).getUk_phonetic(),
                        wordList.get(position).getUs_speech(), wordList.get(position).getUs_phonetic());
                wordList.get(position).setIs_know(1);
            } else {
                presenter.addNewWord2(wordList.get(position).getTitle(), wordList.get(position).getTranslate(),
                        wordList.get(position).getUrl(), "1", "2", "" + wordList.get(position).getWord_id(),
                        wordList.get(position).getUk_speech(), wordList.get(position).getUk_phonetic(),
                        wordList.get(position).getUs_speech(), wordList.get(position).getUs_phonetic());
                wordList.get(position).setIs_know(2);
            }
            // Redraws every row so the toggled state shows.
            adapter.notifyDataSetChanged();
        });

        recyclerView.setAdapter(wordAdapter);


        nextButton = findViewById(R.id.but);
        nextButton.setOnClickListener(view -> {
            // 所有单词认识状态一致时直接开始学习，否则询问是否跳过认识的单词
            boolean isAllKnof = true;
            // Compares each word's is_know with the first word's and stops at the first
            // difference: 1, 1, 1 starts studying at once, while 1, 2, 1 opens the skip prompt. An
            // empty or one-word list counts as uniform.
            int ii = 0;
            for (int i = 0; i < wordList.size(); i++) {
                if (i == 0) {
                    ii = wordList.get(i).getIs_know();
                } else {
                    if (ii != wordList.get(i).getIs_know()) {
                        isAllKnof = false;
                        break;
                    }
                }
            }
            if (isAllKnof) {
                startStudy(wordData);
            } else {
                showSkipKnownPopup();
            }
        });
    }

    /**
     * 开始学习
     */
    private void startStudy(WordDataEntity wordDataEntity) {
        // Opens the study screen with request 888, the same code as the word-detail screen, so
        // onActivityResult treats both returns alike.
        startPage(StudyWordActivity.class, LoginActivity.class);
        jumpIntent.putExtra("data", wordDataEntity);
        // The shown category's "type" is forwarded as a string but "id" as an int; both start from
        // the launch intent, defaulting to 1 when absent.
        jumpIntent.putExtra("type", studyType + "");
        jumpIntent.putExtra("id", studyId);
        startActivityForResult(jumpIntent, 888);
    }

    /**
     * Current category: set from the launch intent in initData and from the title popup, and read
     * by startStudy.
     */
    private int studyType = 1;
    private int studyId = 1;

    public PracticeWordEntity.DataBeanX practiceData;

    @Override
    public void initData() {
        jumpIntent = getIntent();
        practiceData = (PracticeWordEntity.DataBeanX) getIntent().getSerializableExtra("data");
        // The launch type and id are read twice, as strings for loadWordData and as ints for the
        // fields; both default to 1 when the extra is absent.
        String type = jumpIntent.getIntExtra("type", 1) + "";
        String id = jumpIntent.getIntExtra("id", 1) + "";
        studyType = jumpIntent.getIntExtra("type", 1);
        studyId = jumpIntent.getIntExtra("id", 1);
        String title = jumpIntent.getStringExtra("title");
        titleView.setText(title);
        // The answer arrives later through showWordData.
        presenter.loadWordData(type, id);
    }

    @Override
    public void initListener() {
        // Builds the home component around a HomeModule holding this view and injects this
        // activity.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    /**
     * The last entity accepted by showWordData; the study button and the skip prompt read from it.
     */
    public WordDataEntity wordData;

    @Override
    public void showWordData(WordDataEntity data) {
        // A null entity or null list is ignored and the previous words stay on screen; an empty
        // list is accepted and clears the screen.
        if (data == null) {
            return;
        } else {
            if (data.getData() == null) {
                return;
            }
        }
        wordData = data;
        List<WordDataEntity.DataBean> dataBeans = data.getData();
        wordList.clear();
        wordList.addAll(dataBeans);
        wordAdapter.notifyDataSetChanged();
    }


    /**
     * Except showWordData above, every HomeView callback in this class just forwards its entity,
     * with this activity, to a HomeViewHelper method.
     */
    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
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
    public void showSetGoalsResult(BaseEntity entity) {
        HomeViewHelper.refreshBase(this, entity);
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

    /**
     * A single player, reused by playAudio and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to its idle state so that setDataSource can be called on
        // it again.
        mediaPlayer.reset();
        try {
            // An IOException here is only printed; the method goes on to prepare.
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 异步
        mediaPlayer.prepareAsync();
        // 准备就绪监听
        mediaPlayer.setOnPreparedListener(mp -> {
            // Playback starts here, once the asynchronous preparation started by prepareAsync has
            // finished.
            mediaPlayer.start();
        });
        // 播放失败监听
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {

            showToast("播放失败,请稍后尝试!");
            // Returning false tells MediaPlayer the error was not handled, so the completion
            // listener, empty here, is called afterwards.
            return false;
        });
        // 播放结束监听
        mediaPlayer.setOnCompletionListener(mp -> {
        });
    }

    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        HomeViewHelper.showAddComment(this, entity);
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
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);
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
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        // showForumUpdated goes to HomeViewHelper.showForum, whereas the showForum callback below
        // goes to hideForum.
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);
    }

    @Override
    public void showForum(ForumEntity entity) {
        HomeViewHelper.hideForum(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
    }
}
