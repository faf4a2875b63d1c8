/*
 * Shows the activity_post_bar layout and serves as a ContractHome.HomeView for a HomePresenter,
 * but keeps no state and handles no result itself. Every presenter callback passes its entity,
 * with this activity, to a static HomeViewHelper method, so the display logic for those results is
 * in the helper. The only setup is the injection in initListener. initData, initView and onClick
 * have empty bodies, so this class attaches no listeners or data to the layout.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.view.View;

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

/**
 * onClick below has an empty body, so any view given this activity as its click listener gets no
 * response.
 */
public class PostBarActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {
    @Override
    public void initListener() {
        // Builds the home component around a HomeModule holding this view and injects this
        // activity; this runs from initListener rather than initView or initData.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_bar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        // Each callback from here on passes the entity straight through, but the helper method
        // chosen does not always mirror the callback's name, so check each pairing before renaming
        // either side.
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
        // Goal-setting results go to refreshBase, while the praise, report, forum-post and
        // synonym-collection results below share BaseEntity but go to showBase, hideBase,
        // clearBase and resetBase.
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

    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        // The comment names are crossed: showCommentSaved goes to showAddComment, while
        // showAddComment goes to refreshAddComment.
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
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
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
        // Delete results go to hideDel, unlike showDelete above, which uses showDel.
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
