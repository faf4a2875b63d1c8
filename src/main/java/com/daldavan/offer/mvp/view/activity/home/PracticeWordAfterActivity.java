/*
 * Shows a completion screen listing the words just studied. initData takes a serialized
 * WordDataEntity from the launching intent's data extra and copies its entries into words. It then
 * fills the count text and refreshes the adapter that initView built on that list. Both the back
 * icon and the bottom button close the screen through onClick. The other view callbacks pass their
 * entities to HomeViewHelper, and no method here calls the presenter.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.daldavan.offer.mvp.view.adapter.PracticeWordAdapter;

import java.util.ArrayList;
import java.util.List;

public class PracticeWordAfterActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {

    public RelativeLayout titleBar;
    public ImageView backIcon;
    public TextView titleText;
    public ImageView icon;
    public TextView numText;
    public TextView butView;
    public PracticeWordAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Entries shown in the list. This object is given to PracticeWordAdapter when the adapter is
     * built, and initData refills it in place.
     */
    public List<WordDataEntity.DataBean> words = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word_after;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.include_title);
        titleBar.setBackgroundResource(R.color.white);
        backIcon = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        titleText.setText("完成");
        icon = findViewById(R.id.icon);
        numText = findViewById(R.id.num);
        butView = findViewById(R.id.but);
        // A view keeps a single click listener, so setOnClickListener(this) further down replaces
        // this one. After that, onClick handles the button.
        butView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv);
        adapter = new PracticeWordAdapter(R.layout.item_practice_word2, words);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Both views send clicks to onClick, which finishes the activity for either id.
        backIcon.setOnClickListener(this);
        butView.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // numText and adapter are set in initView, so initView has to run before this.
        jumpIntent = getIntent();
        jumpIntent.getStringExtra("type");
        jumpIntent.getIntExtra("id", 1);
        // The data extra is read as a Serializable and cast to WordDataEntity. Its getData list is
        // what the screen shows.
        WordDataEntity data = (WordDataEntity) getIntent().getSerializableExtra("data");
        // Clearing first means a second call replaces the list instead of doubling it.
        words.clear();
        words.addAll(data.getData());
        // The count is read from words after the copy, so 12 entries give 竟然学完了12个单词.
        numText.setText("竟然学完了" + words.size() + "个单词");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back and but ids finish the activity; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.back:
            case R.id.but:
                finish();
                break;
        }
    }

    /**
     * From here on, every callback forwards this activity and its entity to HomeViewHelper.
     */
    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.showAddComment(this, entity);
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
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel level) {
        HomeViewHelper.showLeltsLevel(this, level);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    /**
     * Practice-word data is handed to HomeViewHelper here instead of being shown in this screen's
     * list.
     */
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

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    /**
     * Comment errors and delete results go to the helper's hide methods, and showCommentSaved
     * reuses showAddComment.
     */
    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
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
    public void showCommentSaved(AddCommentEntity entity) {
        HomeViewHelper.showAddComment(this, entity);
    }

    /**
     * Each BaseEntity result goes to a different helper method: reset, refresh, show, hide and
     * clear.
     */
    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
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
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }
}
