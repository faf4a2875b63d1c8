/*
 * Shows one paged, pull-to-refresh list of find items for a single integer type. The type is kept
 * in both a field and the fragment arguments, so a fragment the system re-creates through the
 * no-argument constructor gets it back in onCreate. initData and refresh load page 1, and loadMore
 * raises page before asking the presenter. showFindPart stops the spinners, replaces or appends to
 * dataList by page, and steps page back when a page comes back empty. The other FindView callbacks
 * are handed to FindViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.find;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.provider.find.FindModule;
import app.find.di.DaggerFindComponent;
import app.find.view.FindViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.adapter.FindPartAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindPartFragment extends BaseFragment<FindPresenter> implements ContractFind.FindView{

    public PullToRefreshLayout refreshLayout;
    public RecyclerView rvList;
    public FindPartAdapter adapter;

    public List<FindPartEntity.DataBean> dataList = new ArrayList<>();
    public int page = 1;
    /**
     * Defaults to 1 when no type was given through the constructor or the arguments.
     */
    public int type = 1;

    /**
     * Used when the system re-creates the fragment; type then comes back from the arguments in
     * onCreate.
     */
    public FindPartFragment() {
    }

    /**
     * The type is also kept in the arguments, so a re-created fragment loads the same type.
     */
    public FindPartFragment(int type) {
        // For example, new FindPartFragment(2) stores 2 in both the field and the "type" argument.
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the fallback, so a missing key keeps the constructor value or
            // the default 1. After re-creation the argument brings back, for example, 2.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_part;
    }

    @Override
    public void initView() {
        refreshLayout = findViewInRoot(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The list is emptied and the adapter told before page 1 is requested again for
                // the same type.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadFindPart(SPStaticUtils.getString("u"),type,page);
            }

            @Override
            public void loadMore() {
                // The page is raised before the request. showFindPart lowers it if the result is
                // empty.
                page++;
                presenter.loadFindPart(SPStaticUtils.getString("u"),type,page);
            }
        });

        rvList = findViewInRoot(R.id.rv);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares dataList, so the list is only changed next to a notify call.
        adapter = new FindPartAdapter(R.layout.item_part,dataList);
        rvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData() {
        page = 1;
        presenter.loadFindPart(SPStaticUtils.getString("u"),type,page);
    }


    @Override
    public void showFindPart(FindPartEntity data) {
        // Both spinners are stopped before any early return, so a null response still ends the
        // refresh or load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (data == null){
            return;
        }
        if (data.getData() == null){
            return;
        }
        List<FindPartEntity.DataBean> item = data.getData();
        int size = item.size();
        // Page 1 replaces the shown items and later pages append to them.
        if (page == 1){
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        dataList.addAll(item);
        // An empty page shows a toast and steps page back, but not below 1. For example, an empty
        // page 4 sets page to 3, so the next loadMore asks for 4 again.
        if (size == 0){
            showToast("没有更多了...");
            if (page - 1 > 0 ){
                page = page - 1;
            }
        }
        // Page 1 redraws the whole list. Later pages finish the load-more state instead.
        if (page == 1){
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showAddNote(AddNoteEntity addNoteEntity) {
        // Results meant for other find screens go to FindViewHelper along with this fragment.
        FindViewHelper.showAddNote(this,addNoteEntity);
    }

    @Override
    public void showEdition(EditionEntity data) {
        FindViewHelper.showEdition(this,data);
    }

    @Override
    public void showMouthList(MouthListEntity data) {
        FindViewHelper.showMouthList(this,data);
    }

    @Override
    public void showPenList(PenListEntity data) {
        FindViewHelper.showPenList(this,data);
    }

    @Override
    public void showSchool(SchoolEntity data) {
        FindViewHelper.showSchool(this,data);
    }

    @Override
    public void showSginPart(SginPartEntity data) {
        FindViewHelper.showSginPart(this,data);
    }

    @Override
    public void showPenListUpdate(PenListEntity data) {
        FindViewHelper.hidePenList(this,data);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity data) {
        FindViewHelper.hideSginPart(this,data);
    }
}
