/*
 * Shows a paged, pull-to-refresh list of saved synonym entries fetched through the injected
 * MyPresenter, which calls back into showMySynonyms with each page. The page field is shared by
 * the refresh and load-more listeners and by showMySynonyms: refresh sets it to 1 so the reply
 * replaces dataList, load-more increments it so the reply is appended, and an empty reply steps it
 * back. dataList is the list the adapter was built with, so each change to it is followed by a
 * notify call. A header toggle flips the show flag on every loaded item, and tapping an item opens
 * the detail page with the item, a position text and its title.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.image.ImageLoader;
import app.di.provider.MyModule;
import app.inject.DaggerMyComponent;
import app.main.view.MyViewHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.home.SynonymDetailsActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.MySynonymAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView {

    public TextView numText;
    //back
    public ImageView backIcon;
    public RecyclerView recyclerView;
    public TextView typeText;
    public ImageView iconView;

    public MySynonymAdapter synonymAdapter;

    /**
     * Backing list handed to the adapter at construction; it is only cleared and appended in
     * place, so the adapter keeps seeing the same instance.
     */
    public List<SynonymEntity.DataBeanXX.DataBeanX> dataList = new ArrayList<>();

    /**
     * One-based number of the last requested page; showMySynonyms reads it to choose between
     * replacing and appending.
     */
    public int page = 1;

    public PullToRefreshLayout refreshLayout;

    /**
     * Starts true, so the first tap sets every item's show flag to false and switches to the grey
     * icon and text colour.
     */
    public boolean showAll = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        backIcon = findViewById(R.id.back);
        recyclerView = findViewById(R.id.rv);
        typeText = findViewById(R.id.type);
        iconView = findViewById(R.id.icon);
        typeText.setOnClickListener((v) -> {
            showAll = !showAll;
            // Applies the new state to the items loaded so far; items appended later by load-more
            // are not touched by this loop.
            for (int j = 0; j < dataList.size(); j++) {
                dataList.get(j).setShow(showAll);
            }
            if (showAll) {
                ImageLoader.Builder.create().target(iconView).load(R.mipmap.icon_listen_b).display();
                typeText.setTextColor(getResources().getColor(R.color.blue2));
            } else {
                ImageLoader.Builder.create().target(iconView).load(R.mipmap.icon_listen_a).display();
                typeText.setTextColor(getResources().getColor(R.color.grey2));
            }
            synonymAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        synonymAdapter = new MySynonymAdapter(R.layout.item_synonym, dataList);
        synonymAdapter.setOnItemClickListener((adapter, v, p) -> {
            // The extras are put on jumpIntent between startPage and startTargetActivity, so these
            // calls must stay in this order.
            startPage(SynonymDetailsActivity.class, LoginActivity.class);
            jumpIntent.putExtra("data", dataList.get(p));
            // Integer division gives (p - size/10) + "/" + (size - 1 - size/10); with 21 items and
            // p = 5 this is 3 + "/" + 18, sent as "3/18".
            jumpIntent.putExtra("num", p - dataList.size() / 10 + "/" + (dataList.size() - 1 - dataList.size() / 10));
            jumpIntent.putExtra("text", dataList.get(p).getTitle());
            startTargetActivity();
        });
        recyclerView.setAdapter(synonymAdapter);
        backIcon.setOnClickListener((v) -> finish());
        refreshLayout = findViewById(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // Resetting to 1 makes showMySynonyms clear dataList before adding the reply.
                page = 1;
                presenter.fetchSynonyms(page);
            }

            @Override
            public void loadMore() {
                // Advanced before the request; showMySynonyms steps it back if that page comes
                // back empty.
                page++;
                presenter.fetchSynonyms(page);
            }

        });
        numText = findViewById(R.id.num);
    }

    @Override
    public void initListener() {
        // Builds the Dagger component and injects this activity, which supplies the presenter that
        // initData and both refresh callbacks call.
        DaggerMyComponent.builder().module(new MyModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        presenter.fetchSynonyms(page);

        // Reassigns jumpIntent to this activity's own launch intent; the count shown from its num2
        // extra is replaced by the server count once a non-null page arrives.
        jumpIntent = getIntent();
        String num2 = jumpIntent.getStringExtra("num2");
        numText.setText("共" + num2 + "个");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload when returning from the detail page
        if (resultCode == RESULT_CANCELED && requestCode == 888) {
            // initData requests whatever page is current at this moment, without resetting it to
            // 1.
            initData();
        }
    }

    @Override
    public void showResult(BaseEntity result) {
        MyViewHelper.showBase(this, result);
    }

    @Override
    public void showEdition(EditionEntity result) {
        MyViewHelper.showEdition(this, result);
    }

    @Override
    public void showUser(UserEntity result) {
        MyViewHelper.showUser(this, result);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity result) {
        MyViewHelper.showMyCoupons(this, result);
    }

    @Override
    public void showMyAudio(MyAudioEntity result) {
        MyViewHelper.showMyAudio(this, result);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity result) {
        MyViewHelper.showMyPracticeWord(this, result);
    }

    @Override
    public void showMySynonyms(MySynonymEntity result) {
        // Both spinners are stopped before the null checks, so a missing or partial reply still
        // ends the refresh or load-more animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (result == null) {
            return;
        }
        if (result.getData() == null) {
            return;
        }
        if (result.getData().getData() == null) {
            return;
        }
        numText.setText("共" + result.getData().getCount() + "个");

        if (page == 1) {
            dataList.clear();
        }

        if (result.getData().getData().size() == 0) {
            showToast("没有更多了...");
            // Stepping back lets the next load-more ask for the same page again: an empty page 3
            // leaves page at 2, so the next pull requests 3 once more; page 1 is never lowered to
            // 0.
            if (page - 1 > 0) {
                page = page - 1;
            }
        } else {
            dataList.addAll(result.getData().getData());
        }

        // Page 1 redraws the whole list; later pages only tell the adapter that the load-more
        // round has finished.
        if (page == 1) {
            synonymAdapter.notifyDataSetChanged();
        } else {
            synonymAdapter.loadMoreComplete();
        }
    }
}
