/*
 * Shows one synonym group that SynonymActivity passes in the data extra. Its entries fill the
 * list, the num and text extras fill the header, and its is_done flag drives the collect icon and
 * label. Clicking either the icon or the label sends collectSynonym through the injected presenter
 * and flips is_done, the icon and the label locally. initData has to set synonym before either
 * click, since both handlers read it.
 */
package com.daldavan.offer.mvp.view.activity.home;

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
import com.daldavan.offer.mvp.view.adapter.SynonymDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SynonymDetailsActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView {

    public ImageView back;
    public TextView num;
    public TextView text;
    public RecyclerView rv;
    /**
     * Filled from synonym.getData() in initData; the adapter holds this same list, so it is
     * cleared and refilled in place.
     */
    public List<SynonymEntity.DataBeanXX.DataBeanX.DataBean> dataList = new ArrayList<>();
    public SynonymDetailsAdapter adapter;
    public ImageView icon;
    public TextView type;
    /**
     * Group read from the intent; both click handlers read and write its is_done flag.
     */
    public SynonymEntity.DataBeanXX.DataBeanX synonym;

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        num = findViewById(R.id.num);
        text = findViewById(R.id.text);
        icon = findViewById(R.id.icon);
        type = findViewById(R.id.type);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SynonymDetailsAdapter(R.layout.item_synonym_details, dataList);
        rv.setAdapter(adapter);
        back.setOnClickListener((v) -> {
            finish();
        });
        // is_done 1 means collected, so this sends "2", shows icon_collection_a and the add label,
        // and stores 2. Any other value sends "1", shows the remove label and stores 1. The type
        // label's handler repeats this logic, so the two must be kept in step.
        icon.setOnClickListener((v) -> {
            if (synonym.getIs_done() == 1) {
                presenter.collectSynonym("2", synonym.getClass_id()+"");
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection_a).show();
                type.setText("加入收藏");
                synonym.setIs_done(2);
            } else {
                presenter.collectSynonym("1", synonym.getClass_id()+"");
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection).show();
                type.setText("取消收藏");
                synonym.setIs_done(1);
            }
        });
        // Same toggle as the icon, so both controls act alike.
        type.setOnClickListener((v) -> {
            if (synonym.getIs_done() == 1) {
                presenter.collectSynonym("2", synonym.getClass_id()+"");
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection_a).show();
                type.setText("加入收藏");
                synonym.setIs_done(2);
            } else {
                presenter.collectSynonym("1", synonym.getClass_id()+"");
                ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection).show();
                type.setText("取消收藏");
                synonym.setIs_done(1);
            }
        });
    }

    @Override
    public void initListener() {
        // Injects the presenter through Dagger with this activity as the view; the collect clicks
        // depend on it.
        DaggerHomeComponent.builder()
                .module(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        // Puts the position string built by the list screen, such as "3/9", inside the count
        // label.
        num.setText("共" + jumpIntent.getStringExtra("num") + "个");
        text.setText(jumpIntent.getStringExtra("text"));
        // The data extra must be present and of this type, because synonym is dereferenced right
        // after.
        synonym = (SynonymEntity.DataBeanXX.DataBeanX) getIntent().getSerializableExtra("data");
        dataList.clear();
        // A group without entries leaves the list empty, but the header and collect state are
        // still set.
        if (synonym.getData() != null) {
            dataList.addAll(synonym.getData());
        }
        adapter.notifyDataSetChanged();
        // Only is_done == 1 shows the collected state. Every other value, 0 included, shows
        // "加入收藏".
        if (synonym.getIs_done() != 1) {
            type.setText("加入收藏");
            ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection_a).show();
        } else {
            type.setText("取消收藏");
            ImageLoader.Builder.getInstance().into(icon).load(R.mipmap.icon_collection).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_synonym_details;
    }

}
