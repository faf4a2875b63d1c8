/*
 * Shows a picker of area codes and returns the chosen one to the screen that opened it. initData
 * asks the presenter for edition data. showEdition appends that data's area entries to the list
 * the adapter was built over, then refreshes the adapter. Tapping a row sends "+" plus that
 * entry's code back as the "num" extra and finishes. LoginActivity, PwordLoginActivity and
 * RetrieveActivity open it with request code 888 and read the extra in their onActivityResult.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.login.LoginRegisterComponentImpl;
import app.di.provider.login.LoginRegisterModule;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.adapter.CodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CodeActivity extends BaseActivity<LoginRegisterPresenter> implements ContractLoginRegister.LoginRegisterView, View.OnClickListener {
    public RecyclerView recyclerView;
    public CodeAdapter adapter;
    /**
     * The adapter is built over this same list object, so entries added here appear once
     * notifyDataSetChanged runs.
     */
    public List<EditionEntity.DataBean.QyBean> areaList = new ArrayList<>();
    public TextView titleView;
    public ImageView backButton;

    @Override
    public void initData() {
        // Uses the presenter injected in initListener, so it depends on that injection having run
        // first.
        presenter.checkEdition(App.getContext());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CodeAdapter(R.layout.item_code, areaList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // A row whose code is 44 sends "+44". The callers test for RESULT_CANCELED, so
                // changing the result code here means changing all three of them.
                intent.putExtra("num","+" + areaList.get(position).getCodeX());
                CodeActivity.this.setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("选择地区");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        LoginRegisterComponentImpl
                .builder()
                .initialize(new LoginRegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showResult(BaseEntity entity) {

    }

    @Override
    public void showEdition(EditionEntity entity) {
        if (entity == null){
            return;
        }

        if (entity.getData() == null){
            return;
        }
        EditionEntity.DataBean dataBean = entity.getData();
        // Entries are appended rather than replacing the list, so each response that reaches here
        // adds its entries again.
        areaList.addAll(dataBean.getQy());
        adapter.notifyDataSetChanged();
    }
}
