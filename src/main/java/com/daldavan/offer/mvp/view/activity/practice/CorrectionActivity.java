/*
 * Hosts two swipeable correction pages, today's corrections and past corrections, under a two-tab
 * bar, with a back button and a share button. initView builds the pager, then the tabs, then wires
 * both buttons to onClick; initData does nothing. The pager adapter reassigns the two fragment
 * fields to whichever instance it actually attaches, and the share action relies on this when it
 * reads the first page's URL and content. Tab clicks and page swipes both go through highlightTab
 * to keep the tab bar and pager in step, and every presenter callback forwards to
 * PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.Correction2Fragment;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改
 */
public class CorrectionActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    public ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in initViewPager, then replaced in instantiateItem by the instance the pager actually
     * attaches. After a re-creation, that can be one the fragment manager restored.
     */
    public Correction1Fragment correction1Fragment;
    public Correction2Fragment correction2Fragment;

    public ImageView back, share;
    public CommonTabLayout ctl;
    public ViewPager vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_correction;
    }

    /**
     * Builds the practice component with this activity as its view and injects this activity's
     * dependencies.
     */
    @Override
    public void initListener() {
        // 依赖注入
        PracticeComponentImpl.builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Share always reads from the first page, whichever tab is
        // selected, and anchors the popup on the tab bar through the inherited showSharePopup.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                showSharePopup(this, ctl, correction1Fragment.getShareUrl(), "口语批改", correction1Fragment.getCorrectContent(), R.drawable.main_icon);
                break;
        }
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        ctl = findViewById(R.id.ctl);
        vp = findViewById(R.id.vp);
        initViewPager();
        initTabs();
        back.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    private void initTabs() {
        // The guard keeps a repeat call from adding a second pair of tab entries and setting the
        // listener again, so the tabs are built once per instance.
        if (customTabEntities.size() > 0) {
            return;

        }
        customTabEntities.add(new MyCustomTabEntity("今日批改"));
        customTabEntities.add(new MyCustomTabEntity("往期批改"));
        ctl.setTabData(customTabEntities);
        // Styles tab 0 as selected by hand, matching what highlightTab(0) would do, since nothing
        // else styles the tabs before the first tab or page change.
        ctl.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        ctl.getTitleView(0).setTextSize(19);
        ctl.getTitleView(0).setTextColor(this.getResources().getColor(R.color.blue2));
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager also fires onPageSelected, which calls setCurrentTab and
                // highlightTab again, so the styling ends the same whichever side starts the
                // change.
                vp.setCurrentItem(position);
                highlightTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Empty; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * The page list is not cleared first, so this must run once per instance; a second call would
     * add two more pages.
     */
    private void initViewPager() {
        correction1Fragment = new Correction1Fragment();
        correction2Fragment = new Correction2Fragment();
        fragments.add(correction1Fragment);
        fragments.add(correction2Fragment);
        // With two pages, the pager's default offscreen limit of 1 keeps both alive.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment instanceof Correction1Fragment) {
                    correction1Fragment = (Correction1Fragment) fragment;
                } else if (fragment instanceof Correction2Fragment) {
                    correction2Fragment = (Correction2Fragment) fragment;
                }
                return fragment;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step with swipes.
                ctl.setCurrentTab(i);
                highlightTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Styles the tab at selectedIndex bold, size 19 and blue2, and every other tab plain, size 14
     * and gray. An index outside 0 to tabCount - 1 leaves all tabs plain.
     */
    private void highlightTab(int selectedIndex) {
        for (int i = 0; i < ctl.getTabCount(); i++) {
            if (selectedIndex == i) {
                ctl.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                ctl.getTitleView(i).setTextSize(19);
                ctl.getTitleView(i).setTextColor(this.getResources().getColor(R.color.blue2));
            } else {
                ctl.getTitleView(i).setTypeface(Typeface.DEFAULT);
                ctl.getTitleView(i).setTextSize(14);
                ctl.getTitleView(i).setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Each callback below passes this activity and the entity straight to a PracticeViewHelper
     * method; this class keeps no state from them.
     */
    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        PracticeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
        PracticeViewHelper.showAllCorrect(this, entity);
    }

    /**
     * The Update callback maps to the helper's hide variant, not to a second show.
     */
    @Override
    public void showAllCorrectUpdate(AllCorrectEntity entity) {
        PracticeViewHelper.hideAllCorrect(this, entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this, entity);
    }

    @Override
    public void showTiId(GetTiIdEntity entity) {
        PracticeViewHelper.showGetTiId(this, entity);
    }

    @Override
    public void showHearingList1(HearingList1Entity entity) {
        PracticeViewHelper.showHearingList1(this, entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity entity) {
        PracticeViewHelper.showHearingList2(this, entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity entity) {
        PracticeViewHelper.showKyDetailed(this, entity);
    }

    /**
     * The plain list callback refreshes, while showMouthAnswerListAgain is the one that calls the
     * helper's showMouthAnswerList.
     */
    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        PracticeViewHelper.refreshMouthAnswerList(this, entity);
    }

    /**
     * The three BaseEntity callbacks split across helper methods: showResult refreshes,
     * showResultAgain hides and showResultK shows.
     */
    @Override
    public void showResult(BaseEntity entity) {
        PracticeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this, entity);
    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this, entity);
    }

    @Override
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this, entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this, entity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity entity) {
        PracticeViewHelper.showPrecticeKy(this, entity);
    }

    @Override
    public void showReadList1(ReadList1Entity entity) {
        PracticeViewHelper.showReadList1(this, entity);
    }

    @Override
    public void showReadList2(ReadList2Entity entity) {
        PracticeViewHelper.showReadList2(this, entity);
    }

    @Override
    public void showResultAgain(BaseEntity entity) {
        PracticeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this, entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity entity) {
        PracticeViewHelper.showTodayCorrect(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this, entity);
    }

    @Override
    public void showResultK(BaseEntity entity) {
        PracticeViewHelper.showBase(this, entity);
    }

    @Override
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this, entity);
    }

    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this, entity);
    }
}
