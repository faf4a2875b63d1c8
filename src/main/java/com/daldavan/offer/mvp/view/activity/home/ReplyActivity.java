/*
 * Screen on activity_reply that so far only wires up its presenter: initView, initData and onClick
 * are empty, and initListener builds the Dagger home component with a HomeModule over this
 * activity and injects it. Every callback of the home view contract, including showQueryRoom and
 * showEdition, is forwarded to HomeViewHelper with this activity, so what the presenter delivers
 * is handled there, not here. It also declares itself a click listener, but no view is given that
 * listener here and onClick does nothing.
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
 * Implements ContractHome.HomeView wholly by delegation, which lets the shared HomePresenter be
 * injected into it.
 */
public class ReplyActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView,View.OnClickListener
{

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The module receives this activity as the view that the presenter reports its results to.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Each callback passes its entity unchanged to the HomeViewHelper method on its line. The
     * pairings go by the code, not the names: showForum calls hideForum, showForumUpdated calls
     * showForum, and showAddComment calls refreshAddComment.
     */
    @Override
    public void showFollowUp(FollowUpEntity followUpEntity) {
        HomeViewHelper.showFollowUp(this,followUpEntity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        HomeViewHelper.showLeltsLevel(this,leltsLevel);
    }

    @Override
    public void showHome(HomeEntity homeEntity) {
        HomeViewHelper.showHome(this,homeEntity);
    }

    @Override
    public void showSynonym(SynonymEntity synonymEntity) {
        HomeViewHelper.showSynonym(this,synonymEntity);
    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        HomeViewHelper.showWordData(this,wordDataEntity);
    }

    @Override
    public void showWord(WordEntity wordEntity) {
        HomeViewHelper.showWord(this,wordEntity);
    }

    @Override
    public void showClockIn(ClockInEntity clockInEntity) {
        HomeViewHelper.showClockIn(this,clockInEntity);
    }

    @Override
    public void showWordClass(WordClassEntity wordClassEntity) {
        HomeViewHelper.showWordClass(this,wordClassEntity);
    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this,objEntity);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        HomeViewHelper.showUser(this,userEntity);
    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        HomeViewHelper.hideForum(this,forumEntity);
    }

    @Override
    public void showAddComment(AddCommentEntity addCommentEntity) {
        HomeViewHelper.refreshAddComment(this,addCommentEntity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        HomeViewHelper.showPracticeWord(this,practiceWordEntity);
    }

    @Override
    public void showDelete(DelEntity delEntity) {
        HomeViewHelper.showDel(this,delEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        HomeViewHelper.showAddNewWord(this,addNewWordEntity);
    }

    @Override
    public void showAddTest(AddTestEntity addTestEntity) {
        HomeViewHelper.showAddTest(this,addTestEntity);
    }

    @Override
    public void showForumUpdated(ForumEntity forumEntity) {
        HomeViewHelper.showForum(this,forumEntity);
    }

    @Override
    public void showSetGoalsResult(BaseEntity baseEntity) {
        HomeViewHelper.refreshBase(this,baseEntity);
    }

    @Override
    public void showPraiseResult(BaseEntity baseEntity) {
        HomeViewHelper.showBase(this,baseEntity);
    }

    @Override
    public void showReportResult(BaseEntity baseEntity) {
        HomeViewHelper.hideBase(this,baseEntity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity baseEntity) {
        HomeViewHelper.resetBase(this,baseEntity);
    }

    @Override
    public void showForumPosted(BaseEntity baseEntity) {
        HomeViewHelper.clearBase(this,baseEntity);
    }

    @Override
    public void showDeleteResult(DelEntity delEntity) {
        HomeViewHelper.hideDel(this,delEntity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity addCommentEntity) {
        HomeViewHelper.showAddComment(this,addCommentEntity);
    }

    @Override
    public void showCommentError(AddCommentEntity addCommentEntity) {
        HomeViewHelper.hideAddComment(this,addCommentEntity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity queryRoomEntity) {
        HomeViewHelper.showQueryRoom(this,queryRoomEntity);
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        HomeViewHelper.showEdition(this,editionEntity);
    }

    @Override
    public void onClick(View v) {

    }
}
