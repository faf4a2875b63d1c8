/*
 * Lists practice items for part "2" page by page, with four radio tabs choosing type 5, 6, 7 or 8,
 * and opens a tapped row in MouthAnswerActivity. Each list request passes the value stored under
 * key "u", part "2", the type as a string and a page to presenter.loadPrecticeKy. showPrecticeKy
 * then merges the returned rows into dataList, which the adapter displays. Tabs and pull-down go
 * back to page 1 through loadFirstPage, and load-more requests page plus one. The remaining view
 * callbacks forward their entity and this fragment to PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;
import com.daldavan.offer.mvp.view.adapter.PracticeMouthAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * part 2，类型5-8
 */
public class PrecticePart2Fragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    public RadioButton tabButton1;
    public RadioButton tabButton2;
    public RadioButton tabButton3;
    public RadioButton tabButton4;
    /**
     * Page of the latest request. loadMore raises it first, and showPrecticeKy steps it back after
     * an empty page as long as it stays at least 1.
     */
    public int page = 1;
    /**
     * Starts at 5, the first tab's type. Only the tab clicks change it, and it is kept across
     * refresh and load-more.
     */
    public int type = 5;
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PracticeMouthAdapter adapter;
    /**
     * Passed to the adapter in initView and only ever changed in place. The adapter and the item
     * click handler both read this same list.
     */
    public List<PrecticeKyEntity.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prectice_part2;
    }

    @Override
    public void onClick(View v) {
        // The tabs map in order to types 5 to 8. For example, but2 sets type 6 and reloads from
        // page 1. Any other id does nothing.
        switch (v.getId()){
            case R.id.but1:
            {
                type = 5;
                loadFirstPage();
            }
            break;
            case R.id.but2:
            {
                type = 6;
                loadFirstPage();
            }
            break;
            case R.id.but3:
            {
                type = 7;
                loadFirstPage();
            }
            break;
            case R.id.but4:
            {
                type = 8;
                loadFirstPage();
            }
            break;
            default:break;
        }
    }

    @Override
    public void initData() {
        // First request, for page 1 of type 5 unless a tab has already changed type. It does not
        // clear dataList, because the page-1 branch of showPrecticeKy does that.
        presenter.loadPrecticeKy(SPStaticUtils.getString("u"), "2", type+"", 1);
    }

    @Override
    public void initView() {
        tabButton1 = (RadioButton) findViewInRoot(R.id.but1);
        tabButton2 = (RadioButton) findViewInRoot(R.id.but2);
        tabButton3 = (RadioButton) findViewInRoot(R.id.but3);
        tabButton4 = (RadioButton) findViewInRoot(R.id.but4);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        tabButton4.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) findViewInRoot(R.id.pull);
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PracticeMouthAdapter(R.layout.item_practice_mouth, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // jumpIntent gets its extras between startPage and startJumpActivity. The id is
                // the row's part id as a string, and type 2 marks part 2.
                startPage(MouthAnswerActivity.class, LoginActivity.class);
                jumpIntent.putExtra("id", "" + dataList.get(position).getPart_id());
                jumpIntent.putExtra("type", 2);
                startJumpActivity();
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-down throws away every loaded page and reloads page 1 of the selected type.
                loadFirstPage();
            }

            @Override
            public void loadMore() {
                // Increment first, then request. With one page shown, page becomes 2 and page 2 of
                // the current type is requested.
                page++;
                presenter.loadPrecticeKy(SPStaticUtils.getString("u"), "2", type+"", page);
            }
        });
    }

    @Override
    public void initListener() {
        // Creates the practice component around a module holding this fragment as the view, then
        // injects this fragment.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity practiceKyEntity) {
        // Both indicators are stopped before any checks. A null entity or null data ends the
        // method right there, leaving dataList and page untouched.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if(practiceKyEntity != null)
        {
            List<PrecticeKyEntity.DataBean> list = practiceKyEntity.getData();
            if(list != null)
            {
                int size = list.size();
                // A page-1 answer must replace the list, and a request from initData has not
                // cleared it, so the list is cleared here.
                if (page == 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                dataList.addAll(list);
                // Rows are appended before this check. When a page is empty, page drops by one, so
                // pages 1 and 2 shown plus an empty page 3 leave page at 2 and the next pull asks
                // for 3 again.
                if(size == 0)
                {
                    showToast("没有更多了...");
                    if(page-1 > 0)
                        page--;
                }
                // Page 1, including a page just stepped back to 1, redraws the whole list. For
                // example, if page 2 is empty, page becomes 1 and the full list is redrawn. Other
                // pages go through adapter.loadMoreComplete.
                if(page == 1)adapter.notifyDataSetChanged();
                else adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Common path for tabs and pull-down. The list is emptied and redrawn before page is reset and
     * page 1 is requested.
     */
    private void loadFirstPage() {
        dataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        presenter.loadPrecticeKy(SPStaticUtils.getString("u"), "2", type+"", page);
    }

    @Override
    public void showResult(BaseEntity result) {
        // The remaining methods only forward to PracticeViewHelper. Note the pairing: showResult
        // calls refreshBase, showResultAgain calls hideBase and showResultK calls showBase.
        PracticeViewHelper.refreshBase(this, result);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        PracticeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
        PracticeViewHelper.showAllCorrect(this, entity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity entity) {
        // The Update callbacks go to hide methods: hideAllCorrect here, then hideMouthAnswerList
        // and hidePraise further down.
        PracticeViewHelper.hideAllCorrect(this, entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this, entity);
    }

    @Override
    public void showTiId(GetTiIdEntity entity) {
        PracticeViewHelper.showGetTiId(this, entity);
    }

    @Override
    public void showHearingList1(HearingList1Entity entity) {
        PracticeViewHelper.showHearingList1(this, entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity entity) {
        PracticeViewHelper.showHearingList2(this, entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity entity) {
        PracticeViewHelper.showKyDetailed(this, entity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        // This calls refreshMouthAnswerList. PracticeViewHelper.showMouthAnswerList is reached
        // only through showMouthAnswerListAgain.
        PracticeViewHelper.refreshMouthAnswerList(this, entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this, entity);
    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this, entity);
    }

    @Override
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this, entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this, entity);
    }

    @Override
    public void showReadList1(ReadList1Entity entity) {
        PracticeViewHelper.showReadList1(this, entity);
    }

    @Override
    public void showReadList2(ReadList2Entity entity) {
        PracticeViewHelper.showReadList2(this, entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity entity) {
        PracticeViewHelper.showTodayCorrect(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this, entity);
    }

    @Override
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this, entity);
    }

    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this, entity);
    }

    @Override
    public void showResultAgain(BaseEntity result) {
        PracticeViewHelper.hideBase(this, result);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this, entity);
    }

    @Override
    public void showResultK(BaseEntity result) {
        PracticeViewHelper.showBase(this, result);
    }
}
