/*
 * Shows the words of one class, lets the user play each word's audio, mark it known or unknown,
 * open a word's detail page, or start a study session. initData sends the incoming "type" and "id"
 * to HomePresenter.loadWordData, and showWordData stores the whole response in wordData, shows its
 * count and refills dataList for the adapter. A row tap opens YouDaoWebActivity with the word's
 * fields, a tap on the speaker plays its audio through one shared MediaPlayer, and a tap on
 * another child view flips is_know locally and reports it with addNewWord2. The study button
 * passes wordData on to StudyWordActivity. Every child screen is started with request code 888,
 * and when it comes back cancelled this screen either closes itself or reloads.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.daldavan.offer.mvp.view.adapter.Word3Adapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only showWordData does work of its own; every other HomeView callback forwards to
 * HomeViewHelper.
 */
public class Word3Activity extends BaseActivity<HomePresenter> implements ContractHome.HomeView{

    public TextView titleView;
    public TextView numView;
    public TextView studyButton;
    public RecyclerView recyclerView;
    /**
     * The one list the adapter was built with; showWordData refills it in place and the
     * child-click handler edits its items directly.
     */
    public List<WordDataEntity.DataBean> dataList = new ArrayList<>();
    public Word3Adapter adapter;
    public ImageView backView;
    /**
     * The last response with a non-null data list; it stays null until the first such response and
     * is what the study button sends on.
     */
    public WordDataEntity wordData;
    /**
     * Created on the first playAudio call, reused for later clips, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word3;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.back);
        backView.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        // The title is fixed in code here and is not read from the intent the way Word2Activity
        // reads its title.
        titleView.setText("重点词汇");
        numView = findViewById(R.id.num);
        recyclerView = findViewById(R.id.rv);
        adapter = new Word3Adapter(R.layout.item_word3,dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // As in the other screens, the extras go on jumpIntent after startPage and before
            // jumpIntent is launched.
            startPage(YouDaoWebActivity.class, LoginActivity.class);
            jumpIntent.putExtra("url",dataList.get(position).getUrl());
            jumpIntent.putExtra("str1",dataList.get(position).getUk_speech());
            jumpIntent.putExtra("str2",dataList.get(position).getUk_phonetic());
            jumpIntent.putExtra("str3",dataList.get(position).getUs_speech());
            jumpIntent.putExtra("str4",dataList.get(position).getUs_phonetic());
            // Concatenating with "" turns the field into a String, so an is_know of 2 arrives as
            // "2", and a null title or translate would arrive as the text "null".
            jumpIntent.putExtra("type",dataList.get(position).getIs_know()+"");
            jumpIntent.putExtra("word_id",dataList.get(position).getWord_id()+"");
            jumpIntent.putExtra("word",dataList.get(position).getTitle()+"");
            jumpIntent.putExtra("translate",dataList.get(position).getTranslate()+"");
            // A cancelled return with request code 888 is handled in onActivityResult.
            startActivityForResult(jumpIntent,888);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The speaker icon plays the UK clip unless its URL is the empty string, in which case
            // the US clip is used.
            if (view.getId() == R.id.img){
                if (dataList.get(position).getUk_speech().equals("")){
                    playAudio(dataList.get(position).getUs_speech());
                }else {
                    playAudio(dataList.get(position).getUk_speech());
                }
            }else {
                // flip is_know between 1 and 2 and report it to the presenter
                if (dataList.get(position).getIs_know() == 2){
                    // Any is_know other than 2 (including 0 or 1) takes the else branch below and
                    // becomes 2; the fifth argument sent is the new value as a string, and the
                    // fourth is "1" in both branches.
                    presenter.addNewWord2(dataList.get(position).getTitle(),
                            dataList.get(position).getTranslate(), dataList.get(position).getUrl()
                            ,"1","1",dataList.get(position).getWord_id()+"",
                            dataList.get(position).getUk_speech(),dataList.get(position).getUk_phonetic(),
                            dataList.get(position).getUs_speech(),dataList.get(position).getUs_phonetic());
                    // The row is updated right after the request is sent, without waiting for a
                    // reply, so the display shows the new state even if the request later fails.
                    dataList.get(position).setIs_know(1);
                }else {
                    presenter.addNewWord2(dataList.get(position).getTitle(),
                            dataList.get(position).getTranslate(), dataList.get(position).getUrl()
                            ,"1","2",dataList.get(position).getWord_id()+"",
                            dataList.get(position).getUk_speech(),dataList.get(position).getUk_phonetic(),
                            dataList.get(position).getUs_speech(),dataList.get(position).getUs_phonetic());
                    dataList.get(position).setIs_know(2);
                }
                // A full redraw repaints the changed row; the rows themselves are not reloaded
                // from the presenter.
                adapter.notifyDataSetChanged();

            }
        });
        recyclerView.setAdapter(adapter);
        studyButton = findViewById(R.id.but);
        studyButton.setOnClickListener(v -> {
            startPage(StudyWordActivity.class, LoginActivity.class);
            // If the button is tapped before any response with data has arrived, this extra
            // carries null.
            jumpIntent.putExtra("data",wordData);
            // The id is read from getIntent() because jumpIntent at this point is the outgoing
            // intent, not the one that opened this screen.
            jumpIntent.putExtra("id",getIntent().getIntExtra("id", 1));
            startActivityForResult(jumpIntent,888);
        });
    }

    @Override
    public void initListener() {
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED && requestCode == 888){
            // A returning screen can close this one as well by putting any non-null "finish"
            // string in its result; without it, the list is reloaded so changes made there show
            // up.
            if (data != null && data.getStringExtra("finish") != null){
                finish();
            }else {
                initData();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and releasing frees the player's native resources; setting the field to null
        // keeps a later playAudio call from using the released player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        // Both extras default to 1, so a launch without them requests loadWordData("1", "1").
        int type = jumpIntent.getIntExtra("type",1);
        int id = jumpIntent.getIntExtra("id",1);
        presenter.loadWordData(type+"",id+"");
    }

    private void playAudio(String url) {
        // Lazy creation means one player serves every clip on this screen; only a tap on a speaker
        // icon creates it.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        //重置多媒体
        mediaPlayer.reset();
        //设置声音文件
        try {
            // reset() above puts a player that was already used back into the state where
            // setDataSource is accepted; without it, the second clip tapped would fail.
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("播放失败,请稍后尝试!");
            // On a bad source the method stops here, so prepareAsync never runs on a player that
            // has no data source.
            return;
        }
        // Preparing asynchronously keeps the UI thread free while a network URL is buffered;
        // playback starts only in the prepared callback below.
        mediaPlayer.prepareAsync();//异步在子线程中执行
        mediaPlayer.setOnPreparedListener(mp -> {
            //播放
            mediaPlayer.start();
        });
        // Returning false means the platform then calls the completion listener, which does
        // nothing here, so an error only produces the toast.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showToast("播放失败,请稍后尝试!");
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {

        });
    }

    @Override
    public void showHome(HomeEntity homeEntity) {
        HomeViewHelper.showHome(this, homeEntity);

    }

    @Override
    public void showWord(WordEntity wordEntity) {
        HomeViewHelper.showWord(this, wordEntity);

    }

    @Override
    public void showWordClass(WordClassEntity wordClassEntity) {
        HomeViewHelper.showWordClass(this, wordClassEntity);

    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        HomeViewHelper.showLeltsLevel(this, leltsLevel);

    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        // Null guards keep the previous list, count and wordData when a response carries nothing.
        if (wordDataEntity == null){
            return;
        }
        if (wordDataEntity.getData() == null){
            return;
        }
        // Stored before the list is refilled so the study button always gets the same response the
        // rows came from.
        this.wordData = wordDataEntity;
        List<WordDataEntity.DataBean> data = wordDataEntity.getData();
        // The count is the size of the data list, so a response with 12 words shows "共12个".
        numView.setText("共" + data.size() + "个");
        // Clear-then-add replaces the rows rather than appending, which matters because every
        // cancelled return reloads this data.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this, objEntity);

    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        // Like every forwarding callback below, the HomeViewHelper method is picked per callback
        // and is not always the one with the matching name.
        HomeViewHelper.hideForum(this, forumEntity);


    }

    @Override
    public void showSynonym(SynonymEntity synonymEntity) {
        HomeViewHelper.showSynonym(this, synonymEntity);

    }

    @Override
    public void showUser(UserEntity userEntity) {
        HomeViewHelper.showUser(this, userEntity);

    }

    @Override
    public void showDelete(DelEntity delEntity) {
        HomeViewHelper.showDel(this, delEntity);

    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        HomeViewHelper.showAddNewWord(this, addNewWordEntity);

    }

    @Override
    public void showFollowUp(FollowUpEntity followUpEntity) {
        HomeViewHelper.showFollowUp(this, followUpEntity);

    }

    @Override
    public void showQueryRoom(QueryRoomEntity queryRoomEntity) {
        HomeViewHelper.showQueryRoom(this, queryRoomEntity);

    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        HomeViewHelper.showEdition(this, editionEntity);

    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        HomeViewHelper.showPracticeWord(this, practiceWordEntity);

    }

    @Override
    public void showAddTest(AddTestEntity addTestEntity) {
        HomeViewHelper.showAddTest(this, addTestEntity);

    }

    @Override
    public void showClockIn(ClockInEntity clockInEntity) {
        HomeViewHelper.showClockIn(this, clockInEntity);

    }

    @Override
    public void showAddComment(AddCommentEntity addCommentEntity) {
        HomeViewHelper.refreshAddComment(this, addCommentEntity);

    }

    @Override
    public void showCommentSaved(AddCommentEntity addCommentEntity) {
        HomeViewHelper.showAddComment(this, addCommentEntity);

    }

    @Override
    public void showDeleteResult(DelEntity delEntity) {
        HomeViewHelper.hideDel(this, delEntity);

    }

    @Override
    public void showForumUpdated(ForumEntity forumEntity) {
        HomeViewHelper.showForum(this, forumEntity);

    }

    @Override
    public void showCommentError(AddCommentEntity addCommentEntity) {
        HomeViewHelper.hideAddComment(this, addCommentEntity);

    }

    @Override
    public void showSetGoalsResult(BaseEntity baseEntity) {
        HomeViewHelper.refreshBase(this, baseEntity);

    }

    @Override
    public void showPraiseResult(BaseEntity baseEntity) {
        HomeViewHelper.showBase(this, baseEntity);

    }

    @Override
    public void showReportResult(BaseEntity baseEntity) {
        HomeViewHelper.hideBase(this, baseEntity);

    }

    @Override
    public void showSynonymCollResult(BaseEntity baseEntity) {
        HomeViewHelper.resetBase(this, baseEntity);

    }

    @Override
    public void showForumPosted(BaseEntity baseEntity) {
        // The last forwarding callback; none of them touch dataList, wordData or the player.
        HomeViewHelper.clearBase(this, baseEntity);

    }
}
