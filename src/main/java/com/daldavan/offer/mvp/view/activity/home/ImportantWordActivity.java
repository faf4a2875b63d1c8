/*
 * Shows a list of word-study entries fetched by the presenter and opens the matching practice
 * screen when one is tapped. initListener injects the presenter through the Dagger component,
 * initData asks it to load words, and the presenter answers through showWord, which refills the
 * list the adapter already holds. A tap reads the entry's type to pick the target activity and
 * copies the entry's fields into the launch intent. The other HomeView callbacks hand their
 * entities to HomeViewHelper.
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
import com.daldavan.offer.mvp.view.adapter.ImportantWordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImportantWordActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {
    public TextView title;
    public ImageView back;
    public RecyclerView rv;
    /**
     * Built once in initView over list; it keeps that list reference, so list must be changed in
     * place and not reassigned.
     */
    public ImportantWordAdapter importantWordAdapter;
    /**
     * Backing data for importantWordAdapter, filled by showWord; it is empty until the presenter
     * responds, so there is nothing to tap before then.
     */
    public List<WordEntity.DataBean> list = new ArrayList<>();

    public ImportantWordActivity() {
    }

    @Override
    public void initView() {
        back = this.findViewById(R.id.back);
        // The back button only finishes this activity, returning to the screen beneath it.
        back.setOnClickListener((view) -> {
            this.finish();
        });
        title = this.findViewById(R.id.title);
        this.title.setText("必备词汇");
        rv = this.findViewById(R.id.rv);
        this.rv.setLayoutManager(new LinearLayoutManager(this));
        importantWordAdapter = new ImportantWordAdapter(R.layout.item_improtant_word, this.list);
        // Type 1 opens WordActivity, 2 SynonymActivity, and 3 and 4 both open PracticeWordActivity
        // with a "title" extra that tells them apart. startPage prepares jumpIntent, so every
        // extra has to be added after it and before startTargetActivity.
        importantWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch(this.list.get(position).getType()) {
                case 1:
                    this.startPage(WordActivity.class, LoginActivity.class);
                    break;
                case 2:
                    this.startPage(SynonymActivity.class, LoginActivity.class);
                    break;
                case 3:
                    this.startPage(PracticeWordActivity.class, LoginActivity.class);
                    this.jumpIntent.putExtra("title", "听力");
                    break;
                case 4:
                    this.startPage(PracticeWordActivity.class, LoginActivity.class);
                    this.jumpIntent.putExtra("title", "写作");
            }

            this.jumpIntent.putExtra("type", this.list.get(position).getType());
            this.jumpIntent.putExtra("content1", this.list.get(position).getTop_laiyuan());
            this.jumpIntent.putExtra("content2", this.list.get(position).getTop_cihuishuliang());
            // Joins the known and total counts as a fraction, e.g. know 12 and total 50 give
            // "12/50", while num2 carries only "50".
            this.jumpIntent.putExtra("num", this.list.get(position).getKnow_number() + "/" + this.list.get(position).getTotal_number());
            this.jumpIntent.putExtra("num2", this.list.get(position).getTotal_number() + "");
            this.startTargetActivity();
        });
        rv.setAdapter(importantWordAdapter);
    }

    @Override
    public void initListener() {
        // Sets presenter; initData dereferences it, so injection has to happen before initData
        // runs.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // The words come back through showWord rather than as a return value.
        this.presenter.loadWord();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_important_word;
    }

    @Override
    public void showWord(WordEntity wordEntity) {
        // A null entity or null data leaves the current list and rows unchanged.
        if (wordEntity != null && wordEntity.getData() != null) {
            List<WordEntity.DataBean> data = wordEntity.getData();
            // Clearing and refilling the same list object keeps the adapter in step;
            // notifyDataSetChanged then redraws every row, so three returned entries replace
            // whatever rows were shown.
            this.list.clear();
            this.list.addAll(data);
            this.importantWordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the remaining callbacks do no work of their own here: each passes this activity and
     * its entity to a HomeViewHelper method, so the handling of those results lives in that
     * helper.
     */
    @Override
    public void showCommentSaved(AddCommentEntity addCommentEntity) {
        HomeViewHelper.showAddComment(this, addCommentEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        HomeViewHelper.showAddNewWord(this, addNewWordEntity);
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
    public void showDelete(DelEntity delEntity) {
        HomeViewHelper.showDel(this, delEntity);
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        HomeViewHelper.showEdition(this, editionEntity);
    }

    @Override
    public void showFollowUp(FollowUpEntity followUpEntity) {
        HomeViewHelper.showFollowUp(this, followUpEntity);
    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        HomeViewHelper.hideForum(this, forumEntity);
    }

    @Override
    public void showHome(HomeEntity homeEntity) {
        HomeViewHelper.showHome(this, homeEntity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        HomeViewHelper.showLeltsLevel(this, leltsLevel);
    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this, objEntity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        HomeViewHelper.showPracticeWord(this, practiceWordEntity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity queryRoomEntity) {
        HomeViewHelper.showQueryRoom(this, queryRoomEntity);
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
    public void showWordClass(WordClassEntity wordClassEntity) {
        HomeViewHelper.showWordClass(this, wordClassEntity);
    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        HomeViewHelper.showWordData(this, wordDataEntity);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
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
