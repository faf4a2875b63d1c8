/*
 * Shows a paged list of the user's practice words, fetched through the injected presenter into
 * dataList, which the adapter renders in place. Pulling down resets pageIndex to 1 and pulling up
 * raises it before each fetch. showMyPracticeWords takes each response: it clears the list for
 * page 1, appends otherwise, and steps pageIndex back when a page comes back empty. Tapping a row
 * opens a word lookup page with that word's fields, and the action button hands the loaded list to
 * the study screen. The other view callbacks forward to MyViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.DaggerMyComponent;
import app.di.provider.MyModule;
import app.main.view.MyViewHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.home.StudyWordActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.adapter.MyPracticeWordAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPracticeWordActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView {
    public TextView titleView;
    public ImageView backView;
    public TextView numView;
    public TextView showView;

    /**
     * One-based page number shared by both refresh callbacks and showMyPracticeWords, which may
     * roll it back.
     */
    public int pageIndex = 1;

    public TextView actionButton;
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MyPracticeWordAdapter adapter;
    /**
     * Backing list handed to the adapter and changed in place, so notifyDataSetChanged shows
     * edits; row clicks and the study button read from it by position.
     */
    public List<WordDataEntity.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_practice_word;
    }

    /**
     * Mirrors whether the adapter currently shows meanings; starts collapsed.
     */
    public boolean isShow = false;

    @Override
    public void initView() {
        numView = findViewById(R.id.num);
        showView = findViewById(R.id.show);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.pull);
        recyclerView = findViewById(R.id.rv);
        actionButton = findViewById(R.id.but);

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            // 下拉刷新
            @Override
            public void refresh() {
                // Going back to page 1 makes showMyPracticeWords clear the list, so a refresh
                // replaces rather than appends.
                pageIndex = 1;
                presenter.fetchPracticeWords(pageIndex);
            }

            // 上拉加载更多
            @Override
            public void loadMore() {
                // Raised before the fetch; if that page is empty the response handler lowers it
                // again, e.g. page 3 empty sets it back to 2, so the next pull asks for 3 again.
                pageIndex++;
                presenter.fetchPracticeWords(pageIndex);
            }
        });

        adapter = new MyPracticeWordAdapter(R.layout.item_practice_word2, dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            //查单词
            startPage(YouDaoWebActivity.class, LoginActivity.class);
            // Extras are put on jumpIntent after startPage is called, then it is started; numeric
            // fields are joined with "" so every extra except url and the speech and phonetic ones
            // is sent as a String.
            jumpIntent.putExtra("url", dataList.get(position).getUrl());
            jumpIntent.putExtra("str1", dataList.get(position).getUk_speech());
            jumpIntent.putExtra("str2", dataList.get(position).getUk_phonetic());
            jumpIntent.putExtra("str3", dataList.get(position).getUs_speech());
            jumpIntent.putExtra("str4", dataList.get(position).getUs_phonetic());
            jumpIntent.putExtra("type", "" + dataList.get(position).getIs_know());
            jumpIntent.putExtra("word_id", "" + dataList.get(position).getWord_id());
            jumpIntent.putExtra("word", "" + dataList.get(position).getTitle());
            jumpIntent.putExtra("translate", "" + dataList.get(position).getTranslate());
            startActivityForResult(jumpIntent, 888);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        actionButton.setOnClickListener(v -> {
            // Wraps only the words loaded so far, across all fetched pages, for the study screen.
            WordDataEntity entity = new WordDataEntity();
            entity.setData(dataList);
            //开始背单词
            launchStudyWord(entity);

        });

        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so the first tap shows the meanings and offers 隐藏释义.
                isShow = !isShow;
                if (isShow) {
                    showView.setText("隐藏释义");
                } else {
                    showView.setText("显示释义");
                }
                adapter.setExpanded(isShow);
            }
        });
    }

    /**
     * Forwards this activity's own type and id extras, each defaulting to 1 when absent; type is
     * sent as a String but id stays an int.
     */
    private void launchStudyWord(WordDataEntity entity) {
        startPage(StudyWordActivity.class, LoginActivity.class);
        jumpIntent.putExtra("data", entity);
        jumpIntent.putExtra("type", "" + getIntent().getIntExtra("type", 1));
        jumpIntent.putExtra("id", getIntent().getIntExtra("id", 1));
        startActivityForResult(jumpIntent, 888);
    }

    @Override
    public void initListener() {
        // Builds the Dagger component that assigns presenter, which the fetch calls depend on.
        DaggerMyComponent.builder()
                .module(new MyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // First load asks for page 1.
        presenter.fetchPracticeWords(pageIndex);
    }

    @Override
    public void showResult(BaseEntity entity) {
        MyViewHelper.showBase(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        MyViewHelper.showEdition(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        MyViewHelper.showUser(this, entity);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity entity) {
        MyViewHelper.showMyCoupons(this, entity);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity entity) {
        // Both indicators are stopped before the null checks, so the spinner ends even on an empty
        // or failed response.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (entity == null) return;
        if (entity.getData() == null) return;
        // The total count is shown before the inner list is checked, so it updates even when that
        // list is null.
        numView.setText("共" + entity.getData().getCount() + "个");

        if (entity.getData().getData() == null) return;

        if (pageIndex == 1) {
            dataList.clear();
        }
        if (entity.getData().getData().size() == 0) {
            showToast("没有更多了...");
            // Only lowered above 1, so pageIndex never drops below 1; an empty first page keeps it
            // at 1.
            if (pageIndex - 1 > 0) {
                pageIndex--;
            }
        } else {
            dataList.addAll(entity.getData().getData());
        }
        // Both branches redraw the list; loadMoreComplete is called only for pages after the
        // first.
        if (pageIndex == 1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMySynonyms(MySynonymEntity entity) {
        MyViewHelper.showMySynonym(this, entity);
    }

    @Override
    public void showMyAudio(MyAudioEntity entity) {
        MyViewHelper.showMyAudio(this, entity);
    }

}
