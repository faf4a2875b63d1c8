/*
 * Lists the user's coupons in pages through the injected MyPresenter, with pull-to-refresh and
 * load-more sharing a page counter that showMyCoupons reads to replace or append results. coupons
 * is the adapter's backing list, so it is changed in place and followed by a notify call. Tapping
 * any coupon opens a centred popup over a dimmed window, built anew only when no popup is
 * currently showing.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.adapter.CouponsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView, View.OnClickListener {
    //back
    public ImageView backIcon;
    public TextView titleText;
    public RecyclerView recyclerView;

    public PullToRefreshLayout refreshLayout;

    /**
     * One-based number of the last requested page, read by showMyCoupons to decide between
     * replacing and appending.
     */
    public int page = 1;

    /**
     * Shared with couponsAdapter by reference; it is only cleared and appended, never reassigned.
     */
    public List<MyCouponsEntity.DataBean> coupons = new ArrayList<>();
    public CouponsAdapter couponsAdapter;

    public PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initView() {
        backIcon = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv);
        titleText.setText("我的卡券");
        refreshLayout = findViewById(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing and notifying before the fetch empties the list on screen at once
                // instead of when the reply arrives.
                coupons.clear();
                couponsAdapter.notifyDataSetChanged();
                page = 1;
                presenter.fetchCoupons(page);
            }

            @Override
            public void loadMore() {
                // Advanced before the request; showMyCoupons steps it back if the page comes back
                // empty.
                page++;
                presenter.fetchCoupons(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponsAdapter = new CouponsAdapter(R.layout.item_coupons, coupons);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int p) {
                // A popup is built when none exists yet or the last one has been dismissed, so
                // repeated taps never stack popups.
                if (popupWindow == null) {
                    showPopup();
                } else {
                    if (!popupWindow.isShowing()) {
                        showPopup();
                    }
                }
            }
        });
        recyclerView.setAdapter(couponsAdapter);
    }

    @Override
    public void initListener() {
        // Injection supplies the presenter that initData and the refresh callbacks use.
        DaggerMyComponent.builder().module(new MyModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        presenter.fetchCoupons(page);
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
    public void showMySynonyms(MySynonymEntity result) {
        MyViewHelper.showMySynonym(this, result);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity result) {
        // Both spinners stop before the null checks so a missing reply still ends the animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (result == null) {
            return;
        }
        if (result.getData() == null) {
            return;
        }
        List<MyCouponsEntity.DataBean> temp = result.getData();
        if (page == 1) {
            coupons.clear();
        }

        // Items are appended before the empty check; an empty page adds nothing, so only the toast
        // and page rollback follow.
        coupons.addAll(temp);

        if (temp.size() == 0) {
            showToast("没有更多了...");
            // Keeps page at the last page that returned items, so the next load-more asks for the
            // empty one again; page 1 is never lowered to 0.
            if (page - 1 > 0) {
                page = page - 1;
            }
        }
        // Page 1 redraws the whole list; later pages only close the load-more round.
        if (page == 1) {
            couponsAdapter.notifyDataSetChanged();
        } else {
            couponsAdapter.loadMoreComplete();
        }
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
    public void onClick(View v) {

    }

    /**
     * Each call builds a fresh PopupWindow and overwrites the field, so the click guard always
     * checks the most recently created popup.
     */
    public void showPopup() {
        // The dimming applied here is undone by restoreWindowAlpha in the back view's handler.
        dimWindow();
        popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_coupons, null);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                restoreWindowAlpha();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss it, so in this code the back view is the way to close it,
        // which also restores the window alpha.
        popupWindow.setOutsideTouchable(false);
        // Shown centred on the decor view, full width and as tall as its content.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
