/*
 * Shows a paged, pull-to-refresh list of speaking items, filtered by an exam place, with a banner
 * header at the top. The shared fields page and schoolId feed every presenter.loadMouthList call,
 * whether it comes from initData, refresh, loadMore or a place chosen in onActivityResult.
 * showMouthList merges each returned page into dataList and steps page back when a page comes back
 * empty or missing. showEdition builds the header once and routes its clicks by the banner's type.
 * Navigation always calls startPage first, then adds extras to jumpIntent, then launches.
 */
package com.daldavan.offer.mvp.view.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.provider.find.FindModule;
import app.find.di.DaggerFindComponent;
import app.find.view.FindViewHelper;
import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.find.ChoicePlaceActivity;
import com.daldavan.offer.mvp.view.activity.find.FindPartActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;
import com.daldavan.offer.mvp.view.adapter.FindMouthAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页 口语
 */
public class FindMouthFragment extends BaseFragment<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public TextView tvPlace;
    public TextView tvRight;
    public RecyclerView rvList;
    public PullToRefreshLayout refreshLayout;
    public FindMouthAdapter adapter;
    /**
     * The page last requested. It is reset to 1 on refresh, on initData and after a place change,
     * and raised by loadMore.
     */
    public int page = 1;
    /**
     * An empty string means no place filter. It is set from the place picker's result.
     */
    public String schoolId = "";

    /**
     * Backs the adapter directly, so every change to it is followed by a notify call.
     */
    public List<MouthListEntity.DataBean> dataList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A place result is only used when the intent carries data, resultCode is RESULT_CANCELED
        // and requestCode is the 0x378 used when opening the picker.
        if (data == null){
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED){
            if (requestCode == 0x378){
                String company_id = data.getStringExtra("school_id");
                String loction = data.getStringExtra("school_name");
                if (company_id != null) {
                    // An empty school_id selects all places. Any other id is kept along with its
                    // display name. A null id changes nothing and loads nothing.
                    if (company_id.equals("")){
                        schoolId = "";
                        tvPlace.setText("全部考场");
                    } else {
                        schoolId = company_id;
                        tvPlace.setText(loction);
                    }
                    // A new filter restarts paging at 1, so showMouthList clears the old items
                    // before adding the new ones.
                    page = 1;
                    presenter.loadMouthList(company_id, SPStaticUtils.getString("u"),page);
                }
            }
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // The place picker is opened for a result so onActivityResult can read the chosen
            // school_id and school_name.
            case R.id.textL:
                //选择考场
                startPage(ChoicePlaceActivity.class, LoginActivity.class);
                startActivityForResult(jumpIntent, 0x378);
                break;
            case R.id.textR:
                startPage(FindPartActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
        }
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_mouth;
    }

    @Override
    public void initView() {
        tvPlace = findViewInRoot(R.id.textL);
        tvRight = findViewInRoot(R.id.textR);
        rvList = findViewInRoot(R.id.rv);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares dataList, which is why the refresh and page handlers change the list
        // and then notify.
        adapter = new FindMouthAdapter(R.layout.item_find_mouth,dataList);
        adapter.setPartClickListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String text) {
                // The clicked item's id text is sent to the answer screen as the "id" extra.
                startPage(MouthAnswerActivity.class, LoginActivity.class);
                jumpIntent.putExtra("id", text);
                startJumpActivity();
            }
        });
        rvList.setAdapter(adapter);

        tvPlace.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        refreshLayout = findViewInRoot(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh empties the list right away and asks for page 1 with the current place
                // filter.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadMouthList(schoolId, SPStaticUtils.getString("u"),page);
            }

            @Override
            public void loadMore() {
                // The page is raised before the request. showMouthList lowers it again if that
                // page turns out empty or missing.
                page++;
                presenter.loadMouthList(schoolId, SPStaticUtils.getString("u"),page);
            }
        });
    }

    @Override
    public void initListener() {
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData() {
        // Also run when an add screen returns, so it starts again from page 1 with the chosen place.
        page = 1;
        // The edition request supplies the banner that showEdition places as the list header.
        presenter.loadMouthList(schoolId, SPStaticUtils.getString("u"),page);
        presenter.loadEdition(App.getContext());
    }

    @Override
    public void showMouthList(MouthListEntity entity) {
        // Both spinners are stopped first, so a failed or empty response never leaves one running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing response past page 1 undoes the loadMore increment. For example, page 3 with a
        // null entity goes back to 2, so the next loadMore asks for 3 again.
        if ((entity == null || entity.getData() == null) && page > 1){
            page = page - 1;
        }
        if (entity == null){
            return;
        }
        if (entity.getData() == null){
            return;
        }
        List<MouthListEntity.DataBean> item = entity.getData();
        if (item!=null){
            int size = item.size();
            // Page 1 replaces the list. Later pages are appended after the items already shown.
            if (page == 1){
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            dataList.addAll(item);
            // An empty page shows a toast and steps page back, but never below 1. For example, an
            // empty page 2 becomes page 1, which then takes the full notifyDataSetChanged branch
            // below.
            if (size == 0){
                showToast("没有更多了...");
                if (page - 1 > 0 ){
                    page = page - 1;
                }
            }
            if (page == 1){
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showEdition(EditionEntity data) {
        if (data == null){
            return;
        }
        if (data.getData() == null){
            return;
        }
        EditionEntity.DataBean dataBean = data.getData();
        if (dataBean.getExam_memory() == null){
            return;
        }
        EditionEntity.DataBean.ExamMemoryBean examMemory = dataBean.getExam_memory();
        // Inflated with no parent because the adapter takes it as a header view.
        View addView =LayoutInflater.from(getContext()).inflate(R.layout.hand_find_mouth_item, null);
        ImageView imageView = addView.findViewById(R.id.img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner's type picks the target. "web_wx" opens the web page with a number
                // and title, "web" opens it with type "null", and any other type opens course
                // enrolment with the kc_id.
                if (examMemory.getType().equals("web_wx")){
                    startPage(WebActivity.class, LoginActivity.class);
                    jumpIntent.putExtra("url", toAbsoluteUrl(examMemory.getJump_url()));
                    jumpIntent.putExtra("num", examMemory.getWx_number());
                    jumpIntent.putExtra("title", examMemory.getTitle());
                    startJumpActivity();
                } else if (examMemory.getType().equals("web")){
                    startPage(WebActivity.class, null);
                    jumpIntent.putExtra("url", toAbsoluteUrl(examMemory.getJump_url()));
                    jumpIntent.putExtra("type", "null");
                    jumpIntent.putExtra("title", examMemory.getTitle());
                    startJumpActivity();
                } else {
                    startPage(EnlistCourseActivity.class,null);
                    jumpIntent.putExtra("id", examMemory.getKc_id()+"");
                    jumpIntent.putExtra("Sign", "0");
                    startJumpActivity();
                }
            }
        });
        ImageLoader.Builder.cropCenter().view(imageView).url(examMemory.getImg_url()).show();
        // The header is added only when none exists, so repeated edition results never stack
        // banners. The list is then scrolled to the top to show it.
        if (adapter.getHeaderLayoutCount()<1) {
            adapter.addHeaderView(addView);//添加进入adapter
            rvList.scrollToPosition(0);
        }
    }

    @Override
    public void showAddNote(AddNoteEntity addNoteEntity) {
        // Data for other screens is passed to FindViewHelper along with this fragment.
        FindViewHelper.showAddNote(this,addNoteEntity);    }

    @Override
    public void showFindPart(FindPartEntity data) {
        FindViewHelper.showFindPart(this,data);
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
