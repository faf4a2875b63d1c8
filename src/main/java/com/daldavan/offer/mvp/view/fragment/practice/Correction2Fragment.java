/*
 * Shows two pull-to-refresh lists of correction entries on the two pages of a ViewPager, and
 * switches between them with two tab labels. initView builds both pages and their adapters, and
 * initData requests page 1 of each list from the presenter. Results come back through
 * showAllCorrect, which fills the left list, and showAllCorrectUpdate, which fills the right list.
 * Each one reads and adjusts its own page counter to decide whether to replace the rows or append
 * to them. Every other PracticeView callback hands its entity to PracticeViewHelper together with
 * this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.practice.view.PracticeViewHelper;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.MyViewPagerAdapter;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;
import com.daldavan.offer.mvp.view.adapter.CorrectionAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Correction2Fragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    public TextView leftTab, rightTab;
    public ViewPager viewPager;
    public RecyclerView leftRecycler;
    public RecyclerView rightRecycler;
    public PullToRefreshLayout leftRefresh, rightRefresh;
    public CorrectionAdapter leftAdapter;
    public CorrectionAdapter rightAdapter;
    /**
     * The next page number to request for the left list. The refresh and load-more listeners
     * change it before each request, and showAllCorrect reads it to decide between replacing and
     * appending.
     */
    public int leftPage = 1;
    public int rightPage = 1;
    /**
     * This is the same list instance that is handed to each left adapter, so clearing or adding to
     * it changes what the adapter shows. The item click handler also reads its rows by position.
     */
    public List<AllCorrectEntity.DataBean> leftData = new ArrayList<>();
    public List<AllCorrectEntity.DataBean> rightData = new ArrayList<>();
    /**
     * The order in which the views are added sets the page index: v1 (the left list) is page 0 and
     * v2 (the right list) is page 1.
     */
    public List<View> pageViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_correction2;
    }

    @Override
    public void initData() {
        // The counters are reset so that the first results take the page-1 branch in the result
        // handlers, which clears any old rows before adding new ones.
        leftPage = 1;
        rightPage = 1;
        // Both lists are requested with the stored string under key "u". Only the type argument
        // ("1" or "2") and the presenter method differ between the two calls.
        presenter.loadAllCorrect(SPStaticUtils.getString("u"), "1", leftPage);
        presenter.loadAllCorrectRecord(SPStaticUtils.getString("u"), "2", rightPage);
    }

    // injects the presenter
    @Override
    public void initListener() {
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initView() {
        leftTab = (TextView) findViewInRoot(R.id.textL);
        rightTab = (TextView) findViewInRoot(R.id.textR);
        viewPager = (ViewPager) findViewInRoot(R.id.vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the left tab blue2_r5 and the right tab blue_r5, and any other page
                // reverses this. The tab backgrounds therefore follow swipes as well as taps.
                if (position == 0) {
                    rightTab.setBackgroundResource(R.drawable.blue_r5);
                    leftTab.setBackgroundResource(R.drawable.blue2_r5);
                } else {
                    leftTab.setBackgroundResource(R.drawable.blue_r5);
                    rightTab.setBackgroundResource(R.drawable.blue2_r5);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both pages inflate the same layout with no parent. Each page's RecyclerView and
        // PullToRefreshLayout are found inside its own inflated view, so the shared ids do not
        // clash.
        View v1 = LayoutInflater.from(getContext()).inflate(R.layout.item_pull_rv, null);
        View v2 = LayoutInflater.from(getContext()).inflate(R.layout.item_pull_rv, null);
        leftRecycler = v1.findViewById(R.id.rv);
        rightRecycler = v2.findViewById(R.id.rv);
        leftRefresh = v1.findViewById(R.id.pull);
        rightRefresh = v2.findViewById(R.id.pull);
        pageViews.add(v1);
        pageViews.add(v2);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new CorrectionAdapter(R.layout.item_correction_all, leftData, true);
        rightAdapter = new CorrectionAdapter(R.layout.item_correction_all, rightData, false);
        // The extra is put on jumpIntent after startPage and before startJumpActivity, so the
        // order of these three calls matters. The correct_id is concatenated with "" to turn it
        // into a String extra.
        leftAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Log.e("====", "initView: +666");
            startPage(CorrectionAllActivity.class, LoginActivity.class);
            jumpIntent.putExtra("id", leftData.get(position).getCorrect_id() + "");
            startJumpActivity();
        });
        rightAdapter.setOnItemClickListener((adapter12, view, position) -> {
            startPage(CorrectionAllActivity.class, LoginActivity.class);
            jumpIntent.putExtra("id", rightData.get(position).getCorrect_id() + "");
            startJumpActivity();
        });
        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setAdapter(rightAdapter);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        leftRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resetting to 1 makes showAllCorrect clear the left list and rebuild its adapter,
                // instead of appending the new rows.
                leftPage = 1;
                presenter.loadAllCorrect(SPStaticUtils.getString("u"), "1", leftPage);
            }

            @Override
            public void loadMore() {
                // The counter is raised before the request so that the request asks for the next
                // page. If that page comes back empty, showAllCorrect lowers the counter again.
                leftPage++;
                presenter.loadAllCorrect(SPStaticUtils.getString("u"), "1", leftPage);
            }
        });
        rightRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                rightPage = 1;
                presenter.loadAllCorrectRecord(SPStaticUtils.getString("u"), "2", rightPage);
            }

            @Override
            public void loadMore() {
                rightPage++;
                presenter.loadAllCorrectRecord(SPStaticUtils.getString("u"), "2", rightPage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textL:
                viewPager.setCurrentItem(0);
                break;
            case R.id.textR:
                // This passes index 2 to setCurrentItem while the tab handler in initView treats
                // every index other than 0 as the second page.
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this, baseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(this, baseEntity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity allCorrectEntity) {
        // Both loading indicators are stopped before the null checks, so the spinner also ends
        // when the response or its data is null. This method uses leftRefresh, leftAdapter and
        // leftRecycler, so initView must have run before any result arrives.
        leftRefresh.finishRefresh();
        leftRefresh.finishLoadMore();
        if (allCorrectEntity == null)
            return;
        if (allCorrectEntity.getData() == null)
            return;
        List<AllCorrectEntity.DataBean> d = allCorrectEntity.getData();
        if (d != null) {
            int size = d.size();
            // On page 1 the shared leftData list is cleared and a new adapter is built around it
            // and attached with the same click handler, so a refresh starts from an empty list.
            if (leftPage == 1) {
                leftData.clear();
                leftAdapter = new CorrectionAdapter(R.layout.item_correction_all, leftData, true);
                leftAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    Log.e("====", "initView: +666");
                    startPage(CorrectionAllActivity.class, LoginActivity.class);
                    jumpIntent.putExtra("id", leftData.get(position).getCorrect_id() + "");
                    startJumpActivity();
                });
                leftRecycler.setAdapter(leftAdapter);
            }
            leftData.addAll(d);
            // Example: while leftPage is 3, an empty reply makes leftPage 2, so the next loadMore
            // asks for page 3 again. While leftPage is 1, an empty reply leaves it at 1, and the
            // already-cleared list is shown empty.
            if (size == 0) {
                showToast("没有更多了...");
                if (leftPage - 1 > 0)
                    leftPage--;
            }
            // The check reads leftPage after the rollback above. If page 2 comes back empty, the
            // counter drops to 1, so notifyDataSetChanged runs instead of loadMoreComplete().
            if (leftPage == 1)
                leftAdapter.notifyDataSetChanged();
            else
                leftAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {
        // This mirrors showAllCorrect for the right list, using rightPage, rightData and
        // rightRecycler. It builds its adapter with false as the third argument, while the left
        // list uses true.
        rightRefresh.finishRefresh();
        rightRefresh.finishLoadMore();
        if (allCorrectEntity == null)
            return;
        if (allCorrectEntity.getData() == null)
            return;
        List<AllCorrectEntity.DataBean> d = allCorrectEntity.getData();
        if (d != null) {
            int size = d.size();
            // A page-1 reply replaces the right rows through a new adapter around rightData. Any
            // later page appends to the rows already there.
            if (rightPage == 1) {
                rightData.clear();
                rightAdapter = new CorrectionAdapter(R.layout.item_correction_all, rightData, false);
                rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                    startPage(CorrectionAllActivity.class, LoginActivity.class);
                    jumpIntent.putExtra("id", rightData.get(position).getCorrect_id() + "");
                    startJumpActivity();
                });
                rightRecycler.setAdapter(rightAdapter);

            }
            rightData.addAll(d);
            // An empty reply on any page after the first lowers rightPage by one, so that page is
            // requested again next time. An empty first page stays at 1.
            if (size == 0) {
                showToast("没有更多了...");
                if (rightPage - 1 > 0)
                    rightPage--;
            }
            // This reads rightPage after the possible rollback. If an empty page 2 takes the
            // counter back to 1, notifyDataSetChanged runs instead of loadMoreComplete.
            if (rightPage == 1)
                rightAdapter.notifyDataSetChanged();
            else
                rightAdapter.loadMoreComplete();
        }
    }

    /**
     * The three mouth-answer callbacks call differently named helpers: Update calls
     * hideMouthAnswerList, the plain callback calls refreshMouthAnswerList, and Again calls
     * showMouthAnswerList. This is the same pairing the three BaseEntity callbacks use with
     * refreshBase, showBase and hideBase.
     */
    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.hideMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.refreshMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.showMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showPraise(PraiseEntity praiseEntity) {
        PracticeViewHelper.showPraise(this, praiseEntity);
    }

    /**
     * The Update variant calls hidePraise, while showPraise calls the helper of the same name.
     */
    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        PracticeViewHelper.hidePraise(this, praiseEntity);
    }

    /**
     * From here to the end of the class, each callback passes this fragment and its entity to the
     * PracticeViewHelper method of the matching name, and does no work of its own.
     */
    @Override
    public void showUser(UserEntity userEntity) {
        PracticeViewHelper.showUser(this, userEntity);
    }

    @Override
    public void showTiId(GetTiIdEntity getTiIdEntity) {
        PracticeViewHelper.showGetTiId(this, getTiIdEntity);
    }

    @Override
    public void showWritingList(WritingListEntity writingListEntity) {
        PracticeViewHelper.showWritingList(this, writingListEntity);
    }

    @Override
    public void showWriting(WritingEntity writingEntity) {
        PracticeViewHelper.showWriting(this, writingEntity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(this, readList1Entity);
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        PracticeViewHelper.showPractice(this, practiceEntity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        PracticeViewHelper.showCorrectAudio(this, correctAudioEntity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity kyDetailedEntity) {
        PracticeViewHelper.showKyDetailed(this, kyDetailedEntity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        PracticeViewHelper.showTodayCorrect(this, todayCorrectEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        PracticeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {
        PracticeViewHelper.showPrecticeKy(this, precticeKyEntity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        PracticeViewHelper.showReadList2(this, readList2Entity);
    }

    /**
     * The two hearing-list callbacks, like the two read-list ones, delegate to separate helper
     * methods. Each entity type therefore keeps its own handling in the helper.
     */
    @Override
    public void showHearingList1(HearingList1Entity hearingList1Entity) {
        PracticeViewHelper.showHearingList1(this, hearingList1Entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity hearingList2Entity) {
        PracticeViewHelper.showHearingList2(this, hearingList2Entity);
    }
}
