/*
 * Shows listening practice as one pager page per category, with two pickers kept in step: a
 * scrolling tab strip and a slide-down popup of text chips. initData starts the load, and
 * showHearingList1 turns the category list into titles, chips and pages before setupViewPager
 * binds them, so fragments, titles and tabViews share one index with dataList. Page swipes, tab
 * taps and chip taps all end in selectHearings, which restyles both pickers for the chosen index.
 * The remaining PracticeView callbacks are forwarded to PracticeViewHelper together with this
 * activity.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.HearingFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HearingActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    public TextView titleView, rightTextView;
    public ImageView backButton, allButton;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public LinearLayout popLayout;
    public FlowRadioGroup radioGroup;
    public View view;

    /**
     * Page i is the page for dataList item i, titles i and tabViews i; the list is filled in
     * showHearingList1 before the adapter ever reads it.
     */
    public List<HearingFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Chips in the popup, one per category, in page order; selectHearings walks them to mark the
     * current page.
     */
    public List<TextView> tabViews = new ArrayList<>();
    /**
     * True while the popup is shown; onClick reads it to choose the slide direction and
     * animatePopup flips it.
     */
    public boolean showPop = false;
    /**
     * Last category list received; it is cleared and refilled on every non-null result, even when
     * the pages are not rebuilt.
     */
    public List<HearingList1Entity.DataBean> dataList = new ArrayList<>();

    /**
     * Binds fragments and titles to the pager and wires tab taps; getCount and getPageTitle read
     * the lists directly, so both must already be filled, as showHearingList1 ensures before
     * calling this.
     */
    private void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // A tab tap restyles and then moves the pager; if the page changes, onPageSelected
                // runs selectHearings again with the same index, which only repeats the same
                // styling.
                selectHearings(i);
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        viewPager.setCurrentItem(0);
        // The tab strip builds its tabs from the pager's adapter and page titles, so it is
        // attached only after setAdapter.
        tabLayout.setViewPager(viewPager);
        // No selection event fires for the first page, so tab 0 is given by hand the bold, size
        // 19, black style that selectHearings would give it.
        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.getTitleView(0).setTextSize(19);
        tabLayout.getTitleView(0).setTextColor(Color.BLACK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hearing;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        // Swipes arrive here: the new page is told it was selected, then the tab strip and the
        // chips follow it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int i) {
                if (fragments.get(i) != null)
                    fragments.get(i).onSelected();
                //滚动的时候select
                tabLayout.setCurrentTab(i);
                selectHearings(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("雅思听力");
        rightTextView = findViewById(R.id.rtext);
        rightTextView.setText("下载全部");

        tabLayout = findViewById(R.id.ctl);
        allButton = findViewById(R.id.all);
        rightTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        popLayout = findViewById(R.id.pop);
        radioGroup = findViewById(R.id.radioGroup);
        view = findViewById(R.id.view);
    }

    @Override
    public void initListener() {
        // Builds the practice component around a module holding this activity and injects into it;
        // the presenter used by initData is a field inherited from BaseActivity.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Nothing else on this screen is built until showHearingList1 receives a non-empty list.
        presenter.loadHearingList1();
    }

    /**
     * A page's download asks for storage through this activity, so the answer comes here and is
     * handed to the page on screen, the one whose row was tapped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The isEmpty check covers an answer that arrives before any page exists; the pager's
        // current item doubles as the list index because pages and fragments share order, and a
        // page whose helper is still null is skipped.
        if (!fragments.isEmpty() && fragments.get(viewPager.getCurrentItem()).helper != null) {
            fragments.get(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the popup toggle and the back arrow have cases; clicks from any other view fall
        // through to default.
        switch (view.getId()) {
            case R.id.all:
                if (showPop) {
                    animatePopup(View.GONE);
                } else {
                    animatePopup(View.VISIBLE);
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Slides popLayout down into place when visibility is VISIBLE (Y from -1.0 to 0 of its own
     * height) and back up otherwise (0 to -1.0), over 300 ms. showPop flips on every call whatever
     * is passed, so it tracks the popup only while each call reverses the current state, as
     * onClick's choice from showPop does.
     */
    private void animatePopup(int visibility) {
        Animation animation = null;
        if (visibility == View.VISIBLE) {
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        }
        animation.setDuration(300);
        // The set holds just this one translation, and its listener only logs start, end and
        // repeat.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("====", "onAnimationStart: start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("====", "onAnimationEnd: end");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e("====", "onAnimationRepeat: repeat");
            }
        });
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(animation);
        popLayout.startAnimation(animationSet);
        popLayout.setVisibility(visibility);
        // The view found as R.id.view is shown and hidden together with the popup.
        view.setVisibility(visibility);
        showPop = !showPop;
    }

    /**
     * Null entity or null data leaves everything as it is. dataList is always refreshed, but
     * titles, chips and pages are built only on the first non-empty result: with 3 categories
     * first and 4 on a later call, dataList holds 4 while the pager keeps 3 pages.
     */
    @Override
    public void showHearingList1(HearingList1Entity hearingList1Entity) {
        if (hearingList1Entity == null)
            return;
        if (hearingList1Entity.getData() == null)
            return;

        dataList.clear();
        dataList.addAll(hearingList1Entity.getData());
        //防止刷新的时候一致添加titles
        if (titles.size() > 0 || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            titles.add(dataList.get(i).getTitle());
            View view = LayoutInflater.from(this).inflate(R.layout.item_hearing_text, null);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(dataList.get(i).getTitle());
            // pos copies the loop index so each chip's listener keeps its own page number.
            final int pos = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animatePopup(View.GONE);
                    // Moving the pager lets onPageSelected restyle the tabs and chips for the
                    // chosen page.
                    viewPager.setCurrentItem(pos);
                }
            });
            tabViews.add(textView);
            radioGroup.addView(view);
        }
        //select first
        tabViews.get(0).setBackgroundResource(R.drawable.white_r50_frame1_blue);
        tabViews.get(0).setTextColor(getResources().getColor(R.color.blue2));
        // Cleared before the loop so the pages line up with dataList by index.
        fragments.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // After a re-creation the fragment manager has brought page i back under the pager's
            // tag, and the pager shows that one, so the list keeps it instead of a new page.
            Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (kept instanceof HearingFragment) {
                fragments.add((HearingFragment) kept);
            } else if (i == 0) {
                // Each page gets its category's class_id as a string and its title; only page 0 is
                // built with the last constructor argument true.
                fragments.add(new HearingFragment("" + dataList.get(i).getClass_id(), dataList.get(i).getTitle(), true));
            } else {
                fragments.add(new HearingFragment("" + dataList.get(i).getClass_id(), dataList.get(i).getTitle(), false));
            }
        }
        setupViewPager();
    }

    /**
     * This and every callback below hands its result to PracticeViewHelper with this activity;
     * some helper names differ from the callback, e.g. showResult goes to refreshBase and
     * showResultK to showBase.
     */
    @Override
    public void showHearingList2(HearingList2Entity hearingList2Entity) {
        PracticeViewHelper.showHearingList2(this, hearingList2Entity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(this, readList1Entity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        PracticeViewHelper.showReadList2(this, readList2Entity);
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
    public void showKyDetailed(KyDetailedEntity kyDetailedEntity) {
        PracticeViewHelper.showKyDetailed(this, kyDetailedEntity);
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        PracticeViewHelper.showPractice(this, practiceEntity);
    }

    @Override
    public void showTiId(GetTiIdEntity getTiIdEntity) {
        PracticeViewHelper.showGetTiId(this, getTiIdEntity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        PracticeViewHelper.showTodayCorrect(this, todayCorrectEntity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.showAllCorrect(this, allCorrectEntity);
    }

    @Override
    public void showPraise(PraiseEntity praiseEntity) {
        PracticeViewHelper.showPraise(this, praiseEntity);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        PracticeViewHelper.showUser(this, userEntity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.refreshMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {
        PracticeViewHelper.showPrecticeKy(this, precticeKyEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        PracticeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        PracticeViewHelper.showCorrectAudio(this, correctAudioEntity);
    }

    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this,baseEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this,baseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(this,baseEntity);
    }

    /**
     * The Update variants route to the helper's hide methods, while showMouthAnswerListAgain
     * routes to showMouthAnswerList.
     */
    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.hideMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.showMouthAnswerList(this, mouthAnswerListEntity);
    }
    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        PracticeViewHelper.hidePraise(this, praiseEntity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.hideAllCorrect(this, allCorrectEntity);
    }

    /**
     * The matching tab becomes bold, size 19 and black, the rest normal, size 13 and gray; the
     * matching chip gets the blue frame and blue2 text, the rest the black frame and black text.
     * The two loops run over their own counts, so a position past either list leaves that list
     * with nothing selected.
     */
    private void selectHearings(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (position == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19);
                tabLayout.getTitleView(i).setTextColor(Color.BLACK);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(13);
                tabLayout.getTitleView(i).setTextColor(Color.GRAY);
            }
        }
        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                tabViews.get(i).setBackgroundResource(R.drawable.white_r50_frame1_blue);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.blue2));
            } else {
                tabViews.get(i).setBackgroundResource(R.drawable.white_r50_frame1_black);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
