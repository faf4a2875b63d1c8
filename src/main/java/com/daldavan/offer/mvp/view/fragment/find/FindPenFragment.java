/*
 * Shows a two-page, tab-switched feed in which each page is a pull-to-refresh list with its own
 * page counter and item list. Dagger injection in initListener supplies the presenter, and
 * initData then requests page 1 of both lists. Pulling down or up on a page asks the presenter for
 * page 1 or for the next page. Left requests go through loadPenList with 1 and right ones through
 * loadPenListPage with 2; showPenList and showPenListUpdate then append the results to the left
 * and right lists. Tapping an image in either list opens another screen with the tapped index and
 * the comma-split image list.
 */
package com.daldavan.offer.mvp.view.fragment.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.find.di.DaggerFindComponent;
import app.find.view.FindViewHelper;
import app.di.provider.find.FindModule;
import app.share.Callbacks;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.MyViewPagerAdapter;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.FindPenAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindPenFragment extends BaseFragment<FindPresenter> implements View.OnClickListener, ContractFind.FindView {
    /**
     * The 1-based page number last requested for each list: refresh resets it to 1, loadMore
     * raises it, and an empty result lowers it again.
     */
    public int leftPage=1,rightPage=1;
    /**
     * Backing lists for the two sides' adapters. They are only cleared and appended to, never
     * replaced, so every adapter built for a side gets the same list object.
     */
    public List<PenListEntity.DataBean> leftItems=new ArrayList<>(),rightItems=new ArrayList<>();
    /**
     * Holds the two inflated pages in order, so index 0 is the left list and index 1 is the right
     * list.
     */
    public List<View> pageViews=new ArrayList<>();
    public ViewPager viewPager;
    public PullToRefreshLayout leftRefresh,rightRefresh;
    public RecyclerView leftRecycler,rightRecycler;
    public FindPenAdapter leftAdapter,rightAdapter;
    public TextView tabLeft,tabRight;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_pen;
    }

    @Override
    public void initView() {
        tabLeft=findViewInRoot(R.id.textL);
        tabRight=findViewInRoot(R.id.textR);
        viewPager=findViewInRoot(R.id.vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the left page. The two tab backgrounds swap on every page change,
                // including swipes, so tab state follows the pager rather than the taps.
                if(position==0){
                    tabRight.setBackgroundResource(R.drawable.blue_r5);
                    tabLeft.setBackgroundResource(R.drawable.blue2_r5);
                }else{
                    tabLeft.setBackgroundResource(R.drawable.blue_r5);
                    tabRight.setBackgroundResource(R.drawable.blue2_r5);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both pages inflate the same layout, so each page's rv and pull views are found from that
        // page's own root rather than from the fragment root.
        View view1= LayoutInflater.from(getContext()).inflate(R.layout.item_pull_rv,null);
        View view2= LayoutInflater.from(getContext()).inflate(R.layout.item_pull_rv,null);
        leftRecycler=view1.findViewById(R.id.rv);
        rightRecycler=view2.findViewById(R.id.rv);
        leftRefresh=view1.findViewById(R.id.pull);
        rightRefresh=view2.findViewById(R.id.pull);
        pageViews.add(view1);
        pageViews.add(view2);
        viewPager.setAdapter(new MyViewPagerAdapter(pageViews));
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter=new FindPenAdapter(R.layout.item_find_pen,leftItems);
        rightAdapter=new FindPenAdapter(R.layout.item_find_pen,rightItems);
        // One callback instance is shared by both initial adapters. Example: num 2 with list
        // "a.jpg,b.jpg" puts 2 under "num" and ["a.jpg", "b.jpg"] under "list"; an empty list
        // string yields a one-element list holding an empty string.
        Callbacks.ResultCallback callback=new Callbacks.ResultCallback() {
            @Override
            public void onResult(int num, String list) {
                startPage(LockImgActivity.class, LoginActivity.class);
                jumpIntent.putExtra("num", num);
                List<String> im = Arrays.asList(list.split(","));
                ArrayList<String> arrayList1 = new ArrayList<>(im);
                jumpIntent.putStringArrayListExtra("list", arrayList1);
                startJumpActivity();
            }
        };
        leftAdapter.setImageClickListener(callback);
        rightAdapter.setImageClickListener(callback);
        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setAdapter(rightAdapter);
        tabLeft.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        leftRefresh.setRefreshListener(new BaseRefreshListener() {
            // pull down: reload from the first page
            @Override
            public void refresh() {
                // Clearing and notifying before the request empties the screen at once. Because
                // leftPage is 1 when the results arrive, showPenList then rebuilds the adapter and
                // does a full refresh.
                leftItems.clear();
                leftAdapter.notifyDataSetChanged();
                leftPage=1;
                presenter.loadPenList(1,leftPage);
            }

            // pull up: load the next page
            @Override
            public void loadMore() {
                // The counter is raised before the request. If that page comes back empty,
                // showPenList lowers it again, so the next pull asks for the same page number.
                leftPage++;
                presenter.loadPenList(1,leftPage);
            }
        });
        rightRefresh.setRefreshListener(new BaseRefreshListener() {
            // pull down: reload from the first page
            @Override
            public void refresh() {
                rightItems.clear();
                rightAdapter.notifyDataSetChanged();
                rightPage=1;
                // Follows the same flow as the left page, but goes through loadPenListPage with 2
                // and is answered in showPenListUpdate.
                presenter.loadPenListPage(2,rightPage);
            }

            // pull up: load the next page
            @Override
            public void loadMore() {
                rightPage++;
                presenter.loadPenListPage(2,rightPage);
            }
        });
    }

    @Override
    public void initListener() {
        // Fills in presenter. initData and every refresh listener call presenter, so this
        // injection must have run before any of them.
        DaggerFindComponent.builder()
                .setModule(new FindModule(this))
                .build()
                .injectMembers(this);
    }

    @Override
    public void initData() {
        // Resets both counters so that the first results on each side take the page-1 path, which
        // rebuilds the adapter.
        leftPage=1;
        rightPage=1;
        presenter.loadPenList(1,leftPage);
        presenter.loadPenListPage(2,rightPage);
    }

    @Override
    public void showAddNote(AddNoteEntity addNoteEntity) {
        // This and the other show callbacks that need no list handling pass this fragment and the
        // entity straight to FindViewHelper.
        FindViewHelper.showAddNote(this,addNoteEntity);
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        FindViewHelper.showEdition(this,editionEntity);
    }

    @Override
    public void showFindPart(FindPartEntity findPartEntity) {
        FindViewHelper.showFindPart(this,findPartEntity);
    }

    @Override
    public void showMouthList(MouthListEntity mouthListEntity) {
        FindViewHelper.showMouthList(this,mouthListEntity);
    }

    @Override
    public void showPenList(final PenListEntity penListEntity) {
        // Both indicators are stopped before the null checks, so a null response still ends the
        // spinner.
        leftRefresh.finishRefresh();
        leftRefresh.finishLoadMore();
        if (penListEntity==null){
            return;
        }
        if (penListEntity.getData() == null) {
            return;
        }
        List<PenListEntity.DataBean> data=penListEntity.getData();
        if (data!=null){
            int count=data.size();
            // On page 1 the list is emptied and a fresh adapter with its own image-click callback
            // is attached over the same leftItems list. Whatever the previous adapter showed is
            // discarded.
            if (leftPage==1){
                leftItems.clear();
                leftAdapter=new FindPenAdapter(R.layout.item_find_pen,leftItems);
                leftAdapter.setImageClickListener(new Callbacks.ResultCallback() {
                    @Override
                    public void onResult(int num, String list) {
                        startPage(LockImgActivity.class, LoginActivity.class);
                        jumpIntent.putExtra("num", num);
                        String[] parts = list.split(",");
                        ArrayList<String> arrayList1 = new ArrayList<>(Arrays.asList(parts));
                        jumpIntent.putStringArrayListExtra("list", arrayList1);
                        startJumpActivity();
                    }
                });
                leftRecycler.setAdapter(leftAdapter);
            }
            leftItems.addAll(data);
            // On an empty page a toast is shown and the counter steps back, but never below 1.
            // Example: an empty page 3 sets leftPage to 2, and the next loadMore requests page 3
            // again.
            if (count==0){
                showToast("没有更多了...");
                if (leftPage-1>0)
                    leftPage--;
            }
            // The first page gets a full notifyDataSetChanged; later pages go through loadMoreComplete().
            if (leftPage==1){
                // The page check runs after the step-back, so an empty page 2 drops leftPage to 1
                // and takes this full-refresh branch instead of loadMoreComplete.
                leftAdapter.notifyDataSetChanged();
            }else{
                leftAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showPenListUpdate(PenListEntity penListUpdateEntity) {
        // Mirrors showPenList for the right page, using rightPage, rightItems and rightAdapter.
        rightRefresh.finishRefresh();
        rightRefresh.finishLoadMore();
        if (penListUpdateEntity==null){
            return;
        }
        if (penListUpdateEntity.getData() == null) {
            return;
        }
        List<PenListEntity.DataBean> data=penListUpdateEntity.getData();
        if (data!=null){
            int count=data.size();
            if (rightPage==1){
                rightItems.clear();
                rightAdapter=new FindPenAdapter(R.layout.item_find_pen,rightItems);
                rightAdapter.setImageClickListener(new Callbacks.ResultCallback() {
                    @Override
                    public void onResult(int num, String list) {
                        startPage(LockImgActivity.class, LoginActivity.class);
                        jumpIntent.putExtra("num", num);
                        String[] parts = list.split(",");
                        ArrayList<String> arrayList1 = new ArrayList<>(Arrays.asList(parts));
                        jumpIntent.putStringArrayListExtra("list", arrayList1);
                        startJumpActivity();
                    }
                });
                rightRecycler.setAdapter(rightAdapter);
            }
            rightItems.addAll(data);
            // Example: an empty page 2 sets rightPage to 1, so the check below calls
            // notifyDataSetChanged rather than loadMoreComplete.
            if (count==0){
                showToast("没有更多了...");
                if (rightPage-1>0)
                    rightPage--;
            }
            if (rightPage==1){
                rightAdapter.notifyDataSetChanged();
            }else{
                rightAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showSchool(SchoolEntity schoolEntity) {
        FindViewHelper.showSchool(this,schoolEntity);
    }

    @Override
    public void showSginPart(SginPartEntity signPartEntity) {
        FindViewHelper.showSginPart(this,signPartEntity);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity signPartUpdateEntity) {
        // Hands the update entity to FindViewHelper.hideSginPart, not to showSginPart.
        FindViewHelper.hideSginPart(this,signPartUpdateEntity);
    }

    @Override
    public void onClick(View view) {
        // Tab taps only move the pager; the background swap happens in onPageSelected.
        switch (view.getId()){
            case R.id.textL:
                viewPager.setCurrentItem(0);
                break;
            case R.id.textR:
                viewPager.setCurrentItem(2);
                break;
        }
    }

}
