/*
 * Lists the practice-word groups for one type and opens the practice screen for a tapped word.
 * initData reads the type and title from the launching intent and asks the presenter for data.
 * showPracticeWord fills groups, builds items as a flat list of every group's entries in order,
 * and refreshes the adapter. The click handler maps a flat position back to its group and sends
 * that group, plus the tapped entry's type, class id and title, to PracticeWord2Activity. Every
 * other view callback hands its entity to HomeViewHelper.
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
import com.daldavan.offer.mvp.view.adapter.RecyclerViewAdapter;
import com.daldavan.offer.mvp.view.adapter.StickHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class PracticeWordActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Groups from the server, each holding its own entry list. showPracticeWord refills this same
     * list object, which is the one passed to the adapter's constructor.
     */
    public List<PracticeWordEntity.DataBeanX> groups = new ArrayList<>();
    /**
     * Flat concatenation of every group's entries, in group order. A click position indexes this
     * list, and the group lookup in the click handler relies on that order matching groups.
     */
    public List<PracticeWordEntity.DataBeanX.DataBean> items = new ArrayList<>();
    public RecyclerViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv);
        // The lambda receives a position into items. Its extras are added to jumpIntent after
        // startPage and before startTargetActivity.
        adapter = new RecyclerViewAdapter(this, groups, items, position -> {
            startPage(PracticeWord2Activity.class, LoginActivity.class);
            jumpIntent.putExtra("type", items.get(position).getType());
            // find the group that contains the clicked item of the flat list
            int count = 0;
            int pos = 0;
            // Keeps a running total of group sizes; the first group whose total exceeds position
            // owns it. With group sizes 3, 2, 4 and position 4, count goes to 3 (4 < 3 fails) and
            // then to 5 (4 < 5 holds), so pos is 1. If no group qualifies, pos stays 0.
            for (int i = 0; i < groups.size(); i++) {
                count += groups.get(i).getData().size();
                if (position < count) {
                    pos = i;
                    break;
                }
            }
            // The whole group is sent as the data extra, while id and title come from the tapped
            // entry itself.
            jumpIntent.putExtra("data", groups.get(pos));
            jumpIntent.putExtra("id", items.get(position).getClass_id());
            jumpIntent.putExtra("title", items.get(position).getTitle());
            startTargetActivity();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickHeaderDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Injection sets presenter, and initData calls it, so this has to run before initData.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        // Type defaults to 1 when the intent has no type extra. It reaches the presenter as a
        // decimal string, with an empty string as the second argument.
        int type = jumpIntent.getIntExtra("type", 1);
        String title = jumpIntent.getStringExtra("title");
        // titleView is assigned in initView, so initView has to run before this.
        titleView.setText(title);
        presenter.loadPracticeWord(type + "", "");
    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        // A null response or a null data list returns early and leaves the current lists and
        // screen unchanged.
        if (practiceWordEntity == null) {
            return;
        }
        if (practiceWordEntity.getData() == null) {
            return;
        }
        List<PracticeWordEntity.DataBeanX> list = practiceWordEntity.getData();
        // Both lists are cleared before refilling, so a repeated load replaces entries instead of
        // duplicating them. items is rebuilt from groups so the two stay in the same order.
        groups.clear();
        groups.addAll(list);
        items.clear();
        for (int i = 0; i < groups.size(); i++) {
            items.addAll(groups.get(i).getData());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This callback and those below pass this activity and the entity to HomeViewHelper;
     * practice-word data is the only data this screen renders itself.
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
     * A comment error goes to the helper's hide method, while showCommentSaved further down reuses
     * showAddComment.
     */
    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    /**
     * Same helper call as showForum.
     */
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
