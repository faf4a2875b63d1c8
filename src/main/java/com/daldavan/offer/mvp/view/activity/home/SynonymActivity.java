/*
 * Shows a paged list of synonym groups that HomePresenter loads, with pull-to-refresh and
 * load-more. Each loadSynonym reply arrives in showSynonym, which puts a header entry and then
 * that page's items into dataList. The same list instance backs SynonymAdapter, so every change is
 * followed by an adapter notify. The page field is shared by the refresh listener, initData,
 * onActivityResult and showSynonym, and its value when a reply arrives decides whether the list is
 * cleared and how the adapter is told. Tapping an item opens SynonymDetailsActivity with it, and
 * its icon child toggles its collected state.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.image.ImageLoader;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;

import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.SynonymAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SynonymActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {

    public ImageView back;
    public RecyclerView rv;
    public TextView type;
    public ImageView icon;
    public TextView num;
    /**
     * Holds header entries and items together; the adapter is built on this exact list, so it is
     * changed in place rather than replaced.
     */
    public List<SynonymEntity.DataBeanXX.DataBeanX> dataList = new ArrayList<>();
    /**
     * Last page requested; showSynonym reads it to choose between clearing the list and appending
     * to it.
     */
    public int page = 1;
    public PullToRefreshLayout pull;
    public SynonymAdapter adapter;
    /**
     * Toggled by the type label and copied into every entry's show flag.
     */
    public boolean isShow = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 0 for request 888 reloads through initData. The page is reset to 1 first
        // so the list is rebuilt.
        if (resultCode == RESULT_CANCELED && requestCode == 888) {
            page = 1;
            initData();
        }
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        rv = findViewById(R.id.rv);
        type = findViewById(R.id.type);
        icon = findViewById(R.id.icon);
        // Flips isShow, writes it to every entry including headers, then swaps the icon and label
        // colour to match and redraws all rows.
        type.setOnClickListener((v) -> {
            isShow = !isShow;
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShow(isShow);
            }
            if (isShow) {
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_listen_b).show();
                type.setTextColor(getResources().getColor(R.color.blue2));
            } else {
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_listen_a).show();
                type.setTextColor(getResources().getColor(R.color.grey2));
            }
            adapter.notifyDataSetChanged();
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SynonymAdapter(R.layout.item_synonym, dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A page header (an id other than -1) opens nothing.
            if (dataList.get(position).getId() != -1) {
                return;
            }
            // before counts non -1 entries above the clicked row and headers counts them over the
            // whole list.
            int before = 0, headers = 0;
            for (int h = 0; h < dataList.size(); h++) {
                if (dataList.get(h).getId() != -1) {
                    headers++;
                    if (h < position) before++;
                }
            }
            // The extras are attached to jumpIntent between startPage and startTargetActivity; the
            // details screen reads data, num and text from them.
            startPage(SynonymDetailsActivity.class, LoginActivity.class);
            jumpIntent.putExtra("data", dataList.get(position));
            // Example: 10 entries (one header plus nine items) and a click at position 3 give
            // "3/9", because the headers count in neither number.
            jumpIntent.putExtra("num", (position - before + 1) + "/" + (dataList.size() - headers));
            jumpIntent.putExtra("text", dataList.get(position).getTitle());
            startTargetActivity();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int i = view.getId();
            // is_done 1 sends action "2" and marks the item 2, and any other value sends "1" and
            // marks it 1. The local flag changes right after the request call, without waiting for
            // a reply.
            if (i == R.id.icon) {
                if (dataList.get(position).getIs_done() == 1) {
                    presenter.collectSynonym("2", dataList.get(position).getClass_id()+"");
                    dataList.get(position).setIs_done(2);
                } else {
                    presenter.collectSynonym("1", dataList.get(position).getClass_id()+"");
                    dataList.get(position).setIs_done(1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(adapter);
        back.setOnClickListener((v) -> finish());
        pull = findViewById(R.id.pull);
        pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Restarting at page 1 makes showSynonym clear the list before adding the reply.
                page = 1;
                presenter.loadSynonym((jumpIntent.getIntExtra("type", 1) + ""), "", page);
            }

            @Override
            public void loadMore() {
                // page is advanced before the request; if the reply is empty, showSynonym steps it
                // back.
                page++;
                presenter.loadSynonym((jumpIntent.getIntExtra("type", 1) + ""), "", page);
            }
        });
        num = findViewById(R.id.num);
    }

    @Override
    public void initListener() {
        // Builds the Dagger component with this activity as the view and injects the presenter
        // used by every load and collect call.
        DaggerHomeComponent.builder()
                .module(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        int type = jumpIntent.getIntExtra("type", 1);
        jumpIntent.getStringExtra("content1");
        jumpIntent.getStringExtra("content2");
        // The total shown comes from the num2 extra, not from the loaded data.
        num.setText("共" + jumpIntent.getStringExtra("num2") + "个");
        // Uses the current page, which is 1 on first start and after onActivityResult resets it.
        presenter.loadSynonym("" + type, "", page);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        // Both indicators stop before the null checks, so a missing body still ends the spinner,
        // while page keeps any increment from loadMore.
        pull.finishLoadMore();
        pull.finishRefresh();
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        if (entity.getData().getData() == null) {
            return;
        }
        if (page == 1) {
            // Clearing comes before the empty check, so an empty first page leaves the list empty.
            dataList.clear();
        }
        if (entity.getData().getData().size() == 0) {
            showToast("没有更多了...");
            // Stepping back makes the next load-more ask for the same page again: an empty page 3
            // sets page to 2, while page 1 stays 1.
            if (page - 1 > 0)
                page = page - 1;
        } else {
            // An entry carrying the page number precedes each page's items
            SynonymEntity.DataBeanXX.DataBeanX dataBeanX = new SynonymEntity.DataBeanXX.DataBeanX();
            dataBeanX.setId(page);
            dataList.add(dataBeanX);
            dataList.addAll(entity.getData().getData());
        }
        // Page 1 rebuilds the whole view, and later pages go through loadMoreComplete().
        if (page == 1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_synonym;
    }

}
