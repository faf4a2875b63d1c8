/*
 * A three-level word browser screen: this middle level lists the word classes found under one type
 * and parent id, and opens the word list for whichever class is tapped. initData reads "type",
 * "id" and "title" from the launching intent and asks HomePresenter for the classes. HomePresenter
 * answers through showWordClass, which refills the list the adapter draws. Tapping a row starts
 * Word3Activity for a result with request code 888. When that screen comes back cancelled,
 * initData runs again, so the classes are fetched afresh.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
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
import com.daldavan.offer.mvp.view.adapter.Word2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every ContractHome.HomeView callback so it can be driven by the shared HomePresenter,
 * but only showWordClass does work of its own here; every other callback forwards to
 * HomeViewHelper with this activity.
 */
public class Word2Activity extends BaseActivity<HomePresenter> implements ContractHome.HomeView{

    public ImageView backView;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * The single list instance handed to the adapter; showWordClass changes it in place, so the
     * adapter's reference never goes stale.
     */
    public List<WordClassEntity.DataBean> arrayList = new ArrayList<>();
    public Word2Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word2;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.back);
        backView.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with the same arrayList object, which is why showWordClass must refill that list
        // rather than assign a new one.
        adapter = new Word2Adapter(R.layout.item_word2,arrayList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The extras below are put on jumpIntent after startPage, and that same jumpIntent is
            // then launched, so startPage has to run first in this handler.
            startPage(Word3Activity.class, LoginActivity.class);
            // The row's type and class_id go under the keys "type" and "id", which Word3Activity
            // reads back with a default of 1 when either is missing.
            jumpIntent.putExtra("type",arrayList.get(position).getType());
            jumpIntent.putExtra("id",arrayList.get(position).getClass_id());
            // Request code 888 is the value onActivityResult checks before reloading.
            startActivityForResult(jumpIntent,888);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // initData calls presenter, so this injection has to have filled presenter before initData
        // runs.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform reports RESULT_CANCELED when the child closes without setting a result (for
        // example with back), so an ordinary return from Word3Activity re-runs initData and
        // reloads the classes.
        if (resultCode == RESULT_CANCELED && requestCode == 888){
            initData();
        }
    }

    @Override
    public void initData() {
        // The launching intent is read again on each call, so a reload after returning uses the
        // same type, id and title as the first load.
        jumpIntent = getIntent();
        // Missing extras fall back to 1: an intent with type 2 and no id sends loadWordClass("2",
        // "1").
        int type = jumpIntent.getIntExtra("type",1);
        int id = jumpIntent.getIntExtra("id",1);
        // The title comes from the row tapped in WordActivity; if the extra is absent,
        // getStringExtra returns null and the title view shows no text.
        String title = jumpIntent.getStringExtra("title");
        titleView.setText(title);
        presenter.loadWordClass(type+"",id+"");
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
        // A null response, or one with no data list, returns early and leaves the rows already
        // shown untouched.
        if (wordClassEntity == null){
            return;
        }
        if (wordClassEntity.getData() == null){
            return;
        }
        List<WordClassEntity.DataBean> data = wordClassEntity.getData();
        // Clearing before addAll replaces the rows, so a reload after returning does not append a
        // second copy of each class.
        arrayList.clear();
        arrayList.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        HomeViewHelper.showLeltsLevel(this, leltsLevel);

    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        HomeViewHelper.showWordData(this, wordDataEntity);

    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this, objEntity);

    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        // As with the other forwarding callbacks, the helper method is chosen per callback, and it
        // differs from the callback's own name here.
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
        // The last forwarding callback; none of these touch arrayList or the adapter.
        HomeViewHelper.clearBase(this, baseEntity);

    }
}
