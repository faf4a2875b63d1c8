/*
 * Lists exam rooms filtered by school and exam time, and pages the presenter's results into one
 * flat list. initView builds the views, initListener injects the presenter and initData asks for
 * version data. showEdition then fills the time choices and starts the first room query. Each
 * later change (a school picked in ChoicePlaceActivity, a time picked in the popup, pull to
 * refresh or load more) sets page and calls queryRooms, and the reply arrives in showQueryRoom.
 * The groups and items lists are shared by these paths; items is the list the adapter shows, so it
 * is only changed in place, never reassigned.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.find.ChoicePlaceActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.ChoiceTextAdaper;
import com.daldavan.offer.mvp.view.adapter.QueryRoomAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the whole home view contract, but only showQueryRoom and showEdition are handled
 * here; every other callback is passed on to HomeViewHelper with this activity.
 */
public class QueryRoomActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView{


    public ImageView backView;
    public TextView titleView;
    public TextView addressView;
    public TextView timeView;
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built over items itself, so changing items and then calling notifyDataSetChanged is what
     * updates the visible rows.
     */
    public QueryRoomAdapter adapter;

    /**
     * Starts at 1 and goes back to 1 on every filter change; showQueryRoom uses page 1 to decide
     * whether to replace the rows rather than append to them.
     */
    public int page = 1;//当前页面
    public int groupIndex = 0;
    /**
     * groups keeps each time group as received, while items is the flattened row list of one
     * header row per group followed by that group's rooms.
     */
    public List<QueryRoomEntity.DataBeanX> groups = new ArrayList<>();
    public List<QueryRoomEntity.DataBeanX.DataBean> items = new ArrayList<>();

    //考试地点时间
    public List<String> examTimes = new ArrayList<>();
    /**
     * Holds the selected entry of examTimes; the entry "全部" is sent as an empty time string by
     * queryRooms.
     */
    public String examPosition = "";//考试时间
    /**
     * Empty means all sites; it is set from the place picker's result in onActivityResult.
     */
    public String schoolId = "";//学校ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_room;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.back);
        addressView = findViewById(R.id.textL);
        timeView = findViewById(R.id.textR);
        backView.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        titleView.setText("雅思考位查询");
        refreshLayout = findViewById(R.id.pull);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueryRoomAdapter(R.layout.item_room,items);

        recyclerView.setAdapter(adapter);
        // refresh clears both lists and notifies at once, so old rows vanish before the reply
        // comes; loadMore only raises page and leaves the appending to showQueryRoom.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                groups.clear();
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                queryRooms();
            }

            @Override
            public void loadMore() {
                page++;
                queryRooms();
            }
        });
        //地址选择
        addressView.setOnClickListener(v->{
            // The picker is opened with request code 888 and extra type "all"; onActivityResult
            // reads the answer under the same code.
            startPage(ChoicePlaceActivity.class, LoginActivity.class);
            jumpIntent.putExtra("type","all");
            startActivityForResult(jumpIntent,888);
        });
        //时间选择
        timeView.setOnClickListener(v->{
            showTimePopup();
        });
    }

    @Override
    public void initListener() {
        // Binds the presenter to this view through HomeModule; every presenter call in this class
        // depends on this injection having run.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // The answer reaches showEdition, which supplies the exam times and starts the first room
        // query, so no rooms load before it.
        presenter.checkVersion(App.getContext());
    }

    //时间选择弹窗
    private void showTimePopup(){
        // The window is dimmed before the popup opens and restored when an item is picked;
        // setOutsideTouchable(false) keeps outside touches from closing it.
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_school,null);
        RecyclerView rv = view1.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TextView title = view1.findViewById(R.id.text);
        title.setTextColor(getResources().getColor(R.color.blue1));
        title.setText("选择时间");
        BaseQuickAdapter<String, BaseViewHolder> choiceTextAdaper = new ChoiceTextAdaper(R.layout.item_choice_school,examTimes);
        choiceTextAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();//关闭弹窗
                restoreWindowAlpha();
                // Picking, say, the second entry makes it examPosition, shows "时间: " plus it, and
                // requests page 1, which showQueryRoom treats as a fresh list.
                examPosition = examTimes.get(position);
                timeView.setText("时间: "+examPosition);
                page = 1;
                queryRooms();
            }
        });
        rv.setAdapter(choiceTextAdaper);
        popupWindow.setContentView(view1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void queryRooms(){
        // "全部" is the entry showEdition puts at index 0, and it is mapped to an empty time string;
        // any other entry is passed as it is. An empty schoolId is passed the same way.
        if (examPosition.equals("全部")){
            presenter.queryRoom(schoolId, "", page);
        }else {
            presenter.queryRoom(schoolId, examPosition, page);
        }
    }

    /**
     * Callbacks this screen does not use pass the entity unchanged to the HomeViewHelper method on
     * their line; the pairings go by the code, not the names, e.g. showForum calls hideForum and
     * showAddComment calls refreshAddComment.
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
        // Both finish calls run before any check, so the refresh and load-more spinners stop even
        // when the reply is null and the method returns early.
        refreshLayout.finishRefresh();//加载完成调用
        refreshLayout.finishLoadMore();//加载完成调用
        if (queryRoomEntity == null){
            return;
        }
        if (queryRoomEntity.getData() == null){
            return;
        }
        List<QueryRoomEntity.DataBeanX> list = queryRoomEntity.getData();
        if (list != null){
            int size = list.size();
            // Page 1 replaces the rows, and later pages append to them.
            if (page == 1){//是第一页
                groups.clear();
                items.clear();
            }
            groups.addAll(list);
            // A group with time T and rooms A and B becomes three rows: a header DataBean holding
            // only isTime = T, then A and B. Two groups of two rooms give six rows.
            for (int j = 0; j < list.size(); j++) {
                QueryRoomEntity.DataBeanX.DataBean dataBean = new QueryRoomEntity.DataBeanX.DataBean();
                dataBean.setIsTime(list.get(j).getTime());
                items.add(dataBean);
                items.addAll(list.get(j).getData());
            }
            // An empty page moves page back one, so the next loadMore asks for the same number
            // again: page 3 empty becomes 2, and the next loadMore requests 3. On page 1 it stays
            // 1.
            if (size == 0){
                showToast("没有更多了...");
                if (page - 1 > 0){
                    page = page - 1;
                }
            }
            // Both branches redraw the whole list; later pages also end the adapter's load-more
            // state.
            if (page == 1){
                adapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        // If any level of the reply is missing, examTimes and the current query stay untouched.
        if (editionEntity == null){
            return;
        }
        if (editionEntity.getData() == null){
            return;
        }
        if (editionEntity.getData().getExam_position_time() == null){
            return;
        }
        // Rebuilds the choices with "全部" at index 0 and selects it, so the query that follows has
        // no time filter. page is not reset here.
        examTimes.clear();
        examTimes.add("全部");
        examTimes.addAll(editionEntity.getData().getExam_position_time());
        examPosition = examTimes.get(0);
        queryRooms();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null){
            return;
        }
        // Only a RESULT_CANCELED result for request 888 is read; a missing school_id leaves both
        // filters and the list unchanged.
        if (resultCode == RESULT_CANCELED && requestCode == 888){
            String id = data.getStringExtra("school_id");
            String name = data.getStringExtra("school_name");
            if (id != null){
                // An empty id selects all sites under a fixed label; otherwise the id is stored
                // and the name shown. Either way page 1 is requested anew.
                if (id.equals("")){
                    schoolId = "";
                    addressView.setText("地址: 全部考场(含港澳台)");
                }else {
                    schoolId = id;
                    addressView.setText("地址: "+name);
                }
                page = 1;
                queryRooms();
            }
        }
    }

}
