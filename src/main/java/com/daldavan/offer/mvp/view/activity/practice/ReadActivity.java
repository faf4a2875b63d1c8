/*
 * Shows one pager page per category taken from a ReadList1Entity, along with a sliding tab strip
 * and a drop-down popup listing the same categories, where tapping an entry jumps to its page.
 * initData asks the presenter for the list. showReadList1 then builds the titles, the popup items
 * and the fragments in a single pass, reusing pages the fragment manager restored, and only after
 * that calls setupTabs to attach the adapter and the strip. Tab taps and page changes call
 * switchTab, which styles the strip and the popup on the same index, and each selected page has
 * its initData run. The other view callbacks forward to PracticeViewHelper.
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
import com.daldavan.offer.mvp.view.fragment.practice.ReadFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 : 雅思阅读
 */
public class ReadActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {

    public ViewPager         viewPager;
    public ImageView         back, all;
    public TextView          title, rightTitle;
    /**
     * fragments, titles and textViews run in parallel: index i in each is built from dataList
     * element i in showReadList1, so tab i, page i and popup item i refer to the same category.
     */
    public List<ReadFragment> fragments   = new ArrayList<>();
    public List<String>       titles      = new ArrayList<>();
    public SlidingTabLayout   tabLayout;
    /**
     * Tracks whether the popup is open; setPopupVisibility flips it on each call instead of
     * reading the view's visibility.
     */
    public boolean            isPopupShow = false;
    public LinearLayout       popupLayout;
    public FlowRadioGroup     radioGroup;
    public View               view;
    public List<TextView>         textViews = new ArrayList<>();
    /**
     * Holds the latest list from showReadList1. It is replaced on every reply, while the tabs
     * built from the first non-empty reply stay as they are.
     */
    public List<ReadList1Entity.DataBean> dataList = new ArrayList<>();

    // -------------------------------------------------------------------------------------------------------------------------------

    private void setupTabs() {
        // The adapter reads fragments and titles on every call, so both lists must be filled, with
        // equal sizes, before this runs; a title missing at a page index would make getPageTitle
        // throw.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() { return fragments.size(); }

            @NonNull
            @Override
            public Fragment getItem(int position) { return fragments.get(position); }

            @Override
            public CharSequence getPageTitle(int position) { return titles.get(position); }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) { }
        });

        viewPager.setCurrentItem(0);
        // setViewPager comes after setAdapter because the tab strip reads its tab titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);

        // Neither listener fires for the tab shown first, so tab 0 receives the selected style
        // (bold, size 19, black) by hand; this needs at least one tab, which the empty-list check
        // in showReadList1 guarantees.
        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.getTitleView(0).setTextSize(19);
        tabLayout.getTitleView(0).setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all:
                // The all button opens or closes the popup according to isPopupShow.
                if (isPopupShow) setPopupVisibility(View.GONE);
                else setPopupVisibility(View.VISIBLE);
                break;
        }
    }

    private void switchTab(int tabIndex) {
        // Restyles both the tab strip and the popup items so that only tabIndex stands out: tab
        // titles switch between bold 19 black and plain 13 gray, and popup items between the blue
        // frame with blue2 text and the black frame with black text. With four categories and
        // tabIndex 2, tab 2 and item 2 get the selected style and the other three do not. Calling
        // it again with the same index gives the same result, so it is harmless that onTabSelect
        // and onPageSelected both call it for one tap.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabIndex == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19);
                tabLayout.getTitleView(i).setTextColor(Color.BLACK);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(13);
                tabLayout.getTitleView(i).setTextColor(Color.GRAY);
            }
        }
        for (int i = 0; i < textViews.size(); i++) {
            if (tabIndex == i) {
                textViews.get(i).setBackgroundResource(R.drawable.white_r50_frame1_blue);
                textViews.get(i).setTextColor(getResources().getColor(R.color.blue2));
            } else {
                textViews.get(i).setBackgroundResource(R.drawable.white_r50_frame1_black);
                textViews.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private void setPopupVisibility(int visibility) {
        Animation animation = null;
        if (visibility == View.VISIBLE) {
            // Showing slides the popup from one of its own heights above its place (Y of -1
            // relative to itself) down to 0; hiding runs the reverse, from 0 to -1. X stays at 0,
            // and both directions take 300 ms.
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        }
        animation.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { Log.e("====", "onAnimationStart: start"); }
            @Override
            public void onAnimationEnd(Animation animation) { Log.e("====", "onAnimationEnd: end"); }
            @Override
            public void onAnimationRepeat(Animation animation) { Log.e("====", "onAnimationRepeat: repeat"); }
        });
        set.setRepeatMode(Animation.RESTART);
        set.addAnimation(animation);
        popupLayout.startAnimation(set);
        // Visibility is applied right after the animation starts, and view follows popupLayout's
        // visibility without an animation. Because the flag is toggled rather than derived, it
        // matches the popup only while calls alternate between VISIBLE and GONE; the item taps in
        // showReadList1 hide the popup only from inside the open popup.
        popupLayout.setVisibility(visibility);
        view.setVisibility(visibility);
        isPopupShow = !isPopupShow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    // -------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void initView() {
        // Only views and listeners are set up here; the tabs, popup items and pages wait for the
        // data in showReadList1.
        viewPager = findViewById(R.id.vp);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        title.setText("雅思阅读");
        rightTitle = findViewById(R.id.rtext);
        rightTitle.setText("下载全部");
        tabLayout = findViewById(R.id.ctl);
        all = findViewById(R.id.all);
        rightTitle.setOnClickListener(this);
        back.setOnClickListener(this);
        all.setOnClickListener(this);
        popupLayout = findViewById(R.id.pop);
        radioGroup = findViewById(R.id.radioGroup);
        view = findViewById(R.id.view);

        // This listener is registered before any adapter exists and starts firing only once
        // setupTabs attaches one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // A page's initData runs when the page is selected by a swipe, a tab tap or a
                // popup item. The page shown at start is not reached this way, and it is the only
                // one built with true as its third constructor argument. setCurrentTab then keeps
                // the strip in step when the change did not start from a tab tap.
                if (fragments.get(position) != null) {
                    fragments.get(position).initData();
                }
                tabLayout.setCurrentTab(position);
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public void initListener() {
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Requests the category list. A ReadList1Entity is handled by showReadList1, which builds
        // everything else on this screen.
        presenter.loadReadList1();
    }

    // -------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void showAddNewWord(AddNewWordEntity info) {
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
        if (info == null) return;
        if (info.getData() == null) return;
        dataList.clear();
        dataList.addAll(info.getData());
        // tabs and popup items are built only once
        if (titles.size() > 0) return;
        // An empty first reply leaves titles empty, so a later non-empty reply can still build the
        // tabs.
        if (dataList.isEmpty()) return;
        for (int i = 0; i < dataList.size(); i++) {
            titles.add(dataList.get(i).getTitle());
            // Each item is inflated without a parent and added to radioGroup in list order, so
            // item i lines up with tab i and page i.
            View view = LayoutInflater.from(this).inflate(R.layout.item_hearing_text, null);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(dataList.get(i).getTitle());
            // i is copied into index because the anonymous listener can capture only an
            // effectively final local. A tap hides the popup and moves the pager to that page,
            // which then goes through onPageSelected.
            int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopupVisibility(View.GONE);
                    viewPager.setCurrentItem(index);
                }
            });
            textViews.add(textView);
            radioGroup.addView(view);
        }
        // Item 0 is highlighted by hand for the same reason as tab 0 in setupTabs: no selection
        // event fires for the starting page.
        textViews.get(0).setBackgroundResource(R.drawable.white_r50_frame1_blue);
        textViews.get(0).setTextColor(getResources().getColor(R.color.blue2));

        fragments.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // After a re-creation the fragment manager has brought page i back under the pager's
            // tag, and the pager shows that one, so the list keeps it instead of a new page.
            Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            // The tag matches the name FragmentPagerAdapter gives its pages: with a pager id X,
            // page 2 is looked up as android:switcher:X:2. New pages receive class_id as a string
            // and the title, and only index 0 gets true.
            if (kept instanceof ReadFragment) fragments.add((ReadFragment) kept);
            else if (i == 0) fragments.add(new ReadFragment(dataList.get(i).getClass_id() + "", dataList.get(i).getTitle(), true));
            else fragments.add(new ReadFragment(dataList.get(i).getClass_id() + "", dataList.get(i).getTitle(), false));
        }


        // Runs last because the adapter and the tab strip read the fragments and titles lists
        // filled above.
        setupTabs();
    }

    @Override
    public void showReadList2(ReadList2Entity info) {
        // Like PracticeMouthActivity, the remaining callbacks forward their entity to
        // PracticeViewHelper with this activity. The same name pairings apply: showMouthAnswerList
        // goes to refreshMouthAnswerList, the Update callbacks go to hide methods, and showResultK
        // goes to showBase.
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
