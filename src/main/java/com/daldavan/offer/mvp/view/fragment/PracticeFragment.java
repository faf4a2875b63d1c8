/*
 * Shows the practice lessons in a vertical list and opens the lesson video page when a row is
 * tapped. The presenter is injected in initListener. initData then asks it to load the lessons
 * with the stored "u" value. The answer comes back through showPractice, which refills the lessons
 * list the adapter holds and redraws it.
 */
package com.daldavan.offer.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import com.blankj.utilcode.util.SPStaticUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.LockVideoPracticeActivity;
import com.daldavan.offer.mvp.view.adapter.PracticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习: the practice lessons of practice/index, one row each; a row opens its lesson video page
 * with the lesson id and video url.
 */
public class PracticeFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView {

    public RecyclerView recyclerView;
    public PracticeAdapter adapter;
    /**
     * The adapter is given this same list instance, so the rows change only when this list is
     * changed in place.
     */
    public List<PracticeEntity.DataBean.LbBean> lessons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void initView() {
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to lessons rather than a copy of its rows.
        adapter = new PracticeAdapter(R.layout.item_practice, lessons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // startPage prepares jumpIntent; the two extras must be added after this call and
                // before startJumpActivity sends the intent.
                startPage(LockVideoPracticeActivity.class, LoginActivity.class);
                // Concatenating with "" turns kc_id into its string form, so a lesson id 12
                // arrives as the extra "12".
                jumpIntent.putExtra("id", "" + lessons.get(position).getKc_id());
                jumpIntent.putExtra("url", lessons.get(position).getUrl());
                startJumpActivity();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Builds the practice component with a module wrapping this fragment and injects the
        // presenter field that initData uses.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // SPStaticUtils.getString returns an empty string when nothing was stored under "u".
        presenter.loadPractice(SPStaticUtils.getString("u"));
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        // An answer missing its data or its lesson list leaves the current rows as they are
        // instead of emptying them.
        if (practiceEntity == null || practiceEntity.getData() == null || practiceEntity.getData().getLb() == null) {
            return;
        }
        // Clearing and refilling keeps the list instance the adapter was built with; assigning a
        // new list would leave the adapter showing the old rows.
        lessons.clear();
        lessons.addAll(practiceEntity.getData().getLb());
        adapter.notifyDataSetChanged();
    }
}
