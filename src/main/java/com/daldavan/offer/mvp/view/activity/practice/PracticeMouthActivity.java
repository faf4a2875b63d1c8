/*
 * Runs a practice screen with a two-page pager, switched by swiping or by tapping part1 or part2,
 * while part3 leaves the pager and calls startPage and startTargetActivity instead. initView binds
 * the header views, fills the fragment list and attaches the adapter, and a page listener restyles
 * the three tab labels on every page change. initListener builds the practice component and
 * injects this activity into it. The ContractPractice.PracticeView callbacks hold no logic of
 * their own; each passes its entity, with this activity, to a static method of PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;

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
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.fragment.practice.PrecticePart1Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.PrecticePart2Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 : 口语
 */
public class PracticeMouthActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    
    public ViewPager    viewPager;
    public ImageView    back, search;
    public TextView     part1, part2, part3;
    /**
     * Backing list for the pager adapter, whose getCount and getItem read it on every call, so its
     * size is the page count and index i is page i; it is filled once in initView before the
     * adapter is attached.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public PrecticePart1Fragment part1Fragment;
    public PrecticePart2Fragment part2Fragment;
    
    // -------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public void onClick(View v) {
        // part1 and part2 only move the pager, and their restyling comes from onPageSelected
        // rather than from here. part3 has no page of its own: it calls startPage with
        // CorrectionActivity and LoginActivity, then startTargetActivity, in that order.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.search:
                break;
            
            case R.id.part1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.part2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.part3:
                startPage(CorrectionActivity.class, LoginActivity.class);
                startTargetActivity();
                break;
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_mouth;
    }
    
    @Override
    public void initView() {
        // The views are looked up before any listener is set, because each setOnClickListener
        // below dereferences these fields; an id missing from activity_practice_mouth would fail
        // there with a null reference.
        viewPager = findViewById(R.id.vp);
        back      = findViewById(R.id.back);
        search    = findViewById(R.id.search);
        part1     = findViewById(R.id.part1);
        part2     = findViewById(R.id.part2);
        part3     = findViewById(R.id.part3);
    
        back.setOnClickListener(this);
        part1.setOnClickListener(this);
        part2.setOnClickListener(this);
        part3.setOnClickListener(this);
        search.setOnClickListener(this);
    
        part1Fragment = new PrecticePart1Fragment();
        part2Fragment = new PrecticePart2Fragment();
    
        // Both fragments go into the list before setAdapter, so the first count the pager asks for
        // is already 2; growing the list after the adapter is attached would require notifying the
        // adapter.
        fragments.add(part1Fragment);
        fragments.add(part2Fragment);
    
        // getItem hands back the two instances held in the list rather than building new fragments
        // for each request.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
        
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
        
            @Override
            public void onPageSelected(int position) {
                // Exactly one label gets black text on white_r15_t, and the other two get grey2 on
                // grey_r15_t. Position 0 picks part1, position 1 picks part2, and any higher
                // position falls through to part3. The page shown when the adapter is first set
                // does not trigger this callback, so the starting look comes from the layout.
                if (position == 0) {
                    part1.setTextColor(getResources().getColor(R.color.black));
                    part2.setTextColor(getResources().getColor(R.color.grey2));
                    part3.setTextColor(getResources().getColor(R.color.grey2));
    
                    part1.setBackgroundResource(R.drawable.white_r15_t);
                    part2.setBackgroundResource(R.drawable.grey_r15_t);
                    part3.setBackgroundResource(R.drawable.grey_r15_t);
                    
                } else if (position == 1) {
                    part1.setTextColor(getResources().getColor(R.color.grey2));
                    part2.setTextColor(getResources().getColor(R.color.black));
                    part3.setTextColor(getResources().getColor(R.color.grey2));
    
                    part1.setBackgroundResource(R.drawable.grey_r15_t);
                    part2.setBackgroundResource(R.drawable.white_r15_t);
                    part3.setBackgroundResource(R.drawable.grey_r15_t);
                    
                } else {
                    part1.setTextColor(getResources().getColor(R.color.grey2));
                    part2.setTextColor(getResources().getColor(R.color.grey2));
                    part3.setTextColor(getResources().getColor(R.color.black));
    
                    part1.setBackgroundResource(R.drawable.grey_r15_t);
                    part2.setBackgroundResource(R.drawable.grey_r15_t);
                    part3.setBackgroundResource(R.drawable.white_r15_t);
                    
                }
            }
        
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
    }
    
    @Override
    public void initListener() {
        // Builds the component around a PracticeModule that wraps this activity, then injects into
        // this activity.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }
    
    /**
     * Nothing is requested at start, unlike ReadActivity, so no view callback below is triggered
     * by this activity itself.
     */
    @Override
    public void initData() {
    }
    
    // -------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public void showAddNewWord(AddNewWordEntity info) {
        // Each callback from here on forwards its entity untouched to PracticeViewHelper and
        // passes this activity along, so the helper decides what changes on screen; the activity
        // keeps no copy of the data.
        PracticeViewHelper.showAddNewWord(this, info);
    }
    
    @Override
    public void showAllCorrect(AllCorrectEntity info) {
        PracticeViewHelper.showAllCorrect(this, info);
    }
    
    @Override
    public void showCorrectAudio(CorrectAudioEntity info) {
        PracticeViewHelper.showCorrectAudio(this, info);
    }
    
    @Override
    public void showTiId(GetTiIdEntity info) {
        PracticeViewHelper.showGetTiId(this, info);
    }
    
    @Override
    public void showHearingList1(HearingList1Entity info) {
        PracticeViewHelper.showHearingList1(this, info);
    }
    
    @Override
    public void showHearingList2(HearingList2Entity info) {
        PracticeViewHelper.showHearingList2(this, info);
    }
    
    @Override
    public void showKyDetailed(KyDetailedEntity info) {
        PracticeViewHelper.showKyDetailed(this, info);
    }
    
    @Override
    public void showMouthAnswerList(MouthAnswerListEntity info) {
        // The callback and helper names do not pair one to one: showMouthAnswerList goes to
        // refreshMouthAnswerList, while showMouthAnswerListAgain further down goes to the helper's
        // showMouthAnswerList. Keep these pairings when editing.
        PracticeViewHelper.refreshMouthAnswerList(this, info);
    }
    
    @Override
    public void showPractice(PracticeEntity info) {
        PracticeViewHelper.showPractice(this, info);
    }
    
    @Override
    public void showPraise(PraiseEntity info) {
        PracticeViewHelper.showPraise(this, info);
    }
    
    @Override
    public void showPrecticeKy(PrecticeKyEntity info) {
        PracticeViewHelper.showPrecticeKy(this, info);
    }
    
    @Override
    public void showReadList1(ReadList1Entity info) {
        PracticeViewHelper.showReadList1(this, info);
    }
    
    @Override
    public void showReadList2(ReadList2Entity info) {
        PracticeViewHelper.showReadList2(this, info);
    }
    
    @Override
    public void showTodayCorrect(TodayCorrectEntity info) {
        PracticeViewHelper.showTodayCorrect(this, info);
    }
    
    @Override
    public void showUser(UserEntity info) {
        PracticeViewHelper.showUser(this, info);
    }
    
    @Override
    public void showWriting(WritingEntity info) {
        PracticeViewHelper.showWriting(this, info);
    }
    
    @Override
    public void showWritingList(WritingListEntity info) {
        PracticeViewHelper.showWritingList(this, info);
    }
    
    // -------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public void showAllCorrectUpdate(AllCorrectEntity info) {
        // In this group each Update callback goes to a hide method, showResult to refreshBase,
        // showResultAgain to hideBase and showResultK to showBase.
        PracticeViewHelper.hideAllCorrect(this, info);
    }
    
    @Override
    public void showResult(BaseEntity info) {
        PracticeViewHelper.refreshBase(this, info);
    }
    
    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity info) {
        PracticeViewHelper.hideMouthAnswerList(this, info);
    }
    
    @Override
    public void showPraiseUpdate(PraiseEntity info) {
        PracticeViewHelper.hidePraise(this, info);
    }
    
    @Override
    public void showResultAgain(BaseEntity info) {
        PracticeViewHelper.hideBase(this, info);
    }
    
    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity info) {
        PracticeViewHelper.showMouthAnswerList(this, info);
    }
    
    @Override
    public void showResultK(BaseEntity info) {
        PracticeViewHelper.showBase(this, info);
    }
}
