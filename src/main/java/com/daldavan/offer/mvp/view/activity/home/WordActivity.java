/*
 * The top level of the word browser: it shows header texts passed in by the caller and the word
 * classes for one type. initData copies "content1", "content2" and "num" from the launching intent
 * into three text views and asks HomePresenter for the classes of the given type with an empty id.
 * HomePresenter answers through showWordClass, which refills the list backing the adapter. Tapping
 * a class opens Word2Activity with that class's type, title and class_id. The remaining HomeView
 * callbacks all forward to HomeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.home;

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
import com.daldavan.offer.mvp.view.adapter.WordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares ContractHome.HomeView and HomePresenter with Word2Activity and Word3Activity, so it has
 * to implement every view callback even though only showWordClass is its own.
 */
public class WordActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {

    public ImageView backView;
    public TextView contentOneView;
    public TextView contentTwoView;
    public TextView numsView;
    public RecyclerView recyclerView;
    public WordAdapter adapter;
    /**
     * The list instance the adapter was built with; showWordClass keeps the same object and only
     * changes its contents.
     */
    public List<WordClassEntity.DataBean> arrayList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_word;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.back);
        contentOneView = findViewById(R.id.content1);
        contentTwoView = findViewById(R.id.content2);
        numsView = findViewById(R.id.text_nums);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordAdapter(R.layout.item_word, arrayList);
        // The tapped row's type, title and class_id become the "type", "title" and "id" extras
        // that Word2Activity reads in its initData.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // startPage runs before the putExtra calls because the extras are added to jumpIntent,
            // which startTargetActivity then uses.
            startPage(Word2Activity.class, LoginActivity.class);
            jumpIntent.putExtra("type", arrayList.get(position).getType());
            jumpIntent.putExtra("title", arrayList.get(position).getTitle());
            jumpIntent.putExtra("id", arrayList.get(position).getClass_id());
            // No request code is passed here and this screen has no onActivityResult, so its list
            // is not reloaded when the user comes back from Word2Activity.
            startTargetActivity();
        });
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(view -> finish());
    }

    @Override
    public void initListener() {
        // presenter is used in initData, so it must be injected by this point.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        // Only the type is read as a number; a missing "type" falls back to 1.
        int type = jumpIntent.getIntExtra("type", 1);
        String content1 = jumpIntent.getStringExtra("content1");
        String content2 = jumpIntent.getStringExtra("content2");
        // The count is taken as ready-made text from the caller, not computed from the list; if
        // the extra is absent, getStringExtra gives null and the view shows nothing.
        String num = jumpIntent.getStringExtra("num");
        contentOneView.setText(content1);
        contentTwoView.setText(content2);
        numsView.setText(num);
        // The id is sent as an empty string, while Word2Activity sends the class_id chosen here; a
        // type of 3 becomes loadWordClass("3", "").
        presenter.loadWordClass(type + "", "");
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
        // A null response or a null data list returns early and keeps the rows already on screen.
        if (wordClassEntity == null){
            return;
        }
        if (wordClassEntity.getData() == null){
            return;
        }
        List<WordClassEntity.DataBean> data = wordClassEntity.getData();
        // Clearing first means each response replaces the rows instead of adding to them, so
        // duplicate responses leave one copy of each class.
        arrayList.clear();
        arrayList.addAll(data);
        // A full redraw is used because the whole list may have changed size.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        // This and the following callbacks pass this activity and the response to HomeViewHelper
        // and do nothing else here.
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
        // showForum and showForumUpdated go to two different HomeViewHelper methods, so keep each
        // mapping when editing.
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
        // The last callback of the contract; it, too, leaves arrayList and the adapter untouched.
        HomeViewHelper.clearBase(this, baseEntity);

    }
}
