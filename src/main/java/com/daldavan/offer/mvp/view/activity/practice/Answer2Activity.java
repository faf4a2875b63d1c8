/*
 * Shows one reading item on two swipeable pages: a web page loaded from the item's URL, and the
 * item's original text with its title. A toggle icon flips a translation flag on the text page.
 * The item is picked from a ReadList2Entity passed in the intent, using the two indexes intA and
 * intB. initView finds the views and builds the tabs, and initData then reads the extras and
 * builds the pager, so initData needs vp and img already found. Tab clicks and page swipes both go
 * through highlightTab to keep the tab styles and the pager in step, and every presenter callback
 * forwards to PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.core.image.ImageLoader;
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
import com.daldavan.offer.mvp.view.fragment.practice.AnswerWebFragment;
import com.daldavan.offer.mvp.view.fragment.practice.Article2Fragment;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅答
 */
public class Answer2Activity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView {
    public ImageView back, img;
    public CommonTabLayout ctl;
    public ViewPager vp;
    /**
     * Tab entries in page order: index 0 pairs with the web page and index 1 with the text page,
     * matching the order the pages are added to fragments.
     */
    public ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public AnswerWebFragment answerWebFragment;
    public Article2Fragment article2Fragment;

    /**
     * Groups read from the "data" extra. intA picks a group and intB picks an entry in that
     * group's getClassX() list, so intA = 1, intB = 0 shows the first entry of the second group.
     * Both indexes default to 0 when their extra is absent.
     */
    public List<ReadList2Entity.DataBeanX> dataList;
    public int intA, intB;
    /**
     * Starts true. Each icon click flips it and passes its negation to the text page, so the first
     * click loads the blue icon and enables the adapter, and the second loads the plain icon and
     * disables it again.
     */
    public boolean isTranseiate = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_answer2;
    }

    /**
     * Builds the practice component with this activity as its view and injects this activity's
     * dependencies; no click wiring happens here.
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
    public void initView() {
        img = findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the flag's value before the flip below.
                if (isTranseiate) {
                    ImageLoader.getInstance().with(img).load(R.mipmap.c_ex_listen_translate_blue).show();
                } else {
                    ImageLoader.getInstance().with(img).load(R.mipmap.c_ex_listen_translate).show();
                }
                isTranseiate = !isTranseiate;
                // Null until initData builds the pager, so a click before that only swaps the
                // icon.
                if (article2Fragment != null) {
                    article2Fragment.setAdapterEnabled(!isTranseiate);
                }

            }
        });
        back = findViewById(R.id.back);
        ctl = findViewById(R.id.ctl);
        vp = findViewById(R.id.vp);
        // With only two pages, a limit of 5 keeps both pages alive when either is swiped away.
        vp.setOffscreenPageLimit(5);
        back.setOnClickListener(v -> finish());
        initTabs();

    }

    private void initTabs() {
        customTabEntities.add(new MyCustomTabEntity("题目"));
        customTabEntities.add(new MyCustomTabEntity("原文"));
        ctl.setTabData(customTabEntities);
        //默认第一个标签为选中样式
        ctl.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        ctl.getTitleView(0).setTextSize(19);
        ctl.getTitleView(0).setTextColor(this.getResources().getColor(R.color.blue2));
        // Selecting a tab moves the pager, and the resulting onPageSelected also calls
        // setCurrentTab and highlightTab, so the styling ends the same whichever side starts the
        // change.
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
                highlightTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initData() {
        // The caller must pass a ReadList2Entity under "data" plus in-range intA and intB. The
        // result is used without a null check, and both indexes go straight into get() in
        // initViewPager.
        dataList = ((ReadList2Entity) getIntent().getSerializableExtra("data")).getData();
        intA = getIntent().getIntExtra("intA", 0);
        intB = getIntent().getIntExtra("intB", 0);
        initViewPager();
    }

    private void initViewPager() {
        // Clearing both the pager's views and the page list lets a repeat call start from an empty
        // pager instead of appending a second pair of pages.
        vp.removeAllViews();
        fragments.clear();
        // Both pages draw from the same selected entry: its web URL feeds the first page, and its
        // original text and title feed the second.
        answerWebFragment = new AnswerWebFragment(dataList.get(intA).getClassX().get(intB).getData().getWeb_url());
        article2Fragment = new Article2Fragment(dataList.get(intA).getClassX().get(intB).getData().getOriginal_text(), dataList.get(intA).getClassX().get(intB).getData().getOriginal_title(), mouth -> {

        });
        // After a re-creation the fragment manager has brought both pages back and the pager shows
        // those, so the fields point at them instead of at the new pages.
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            if (kept instanceof AnswerWebFragment) answerWebFragment = (AnswerWebFragment) kept;
            if (kept instanceof Article2Fragment) article2Fragment = (Article2Fragment) kept;
        }
        // The add order sets page indexes: 0 is the web page and 1 is the text page, which the tab
        // order and the position == 1 check below depend on.
        fragments.add(answerWebFragment);
        fragments.add(article2Fragment);
        // getItem hands back the prebuilt instances rather than creating new ones, so the fields
        // and the pages shown are the same objects.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // 翻译按钮只在原文页显示
                if (position == 1) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
                ctl.setCurrentTab(position);
                highlightTab(position);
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
        PracticeViewHelper.showAddNewWord(this,entity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity entity) {
        PracticeViewHelper.showAllCorrect(this,entity);
    }

    /**
     * The Update callback maps to the helper's hide variant, not to a second show.
     */
    @Override
    public void showAllCorrectUpdate(AllCorrectEntity entity) {
        PracticeViewHelper.hideAllCorrect(this,entity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity entity) {
        PracticeViewHelper.showCorrectAudio(this,entity);
    }

    @Override
    public void showTiId(GetTiIdEntity entity) {
        PracticeViewHelper.showGetTiId(this,entity);
    }

    @Override
    public void showHearingList1(HearingList1Entity entity) {
        PracticeViewHelper.showHearingList1(this,entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity entity) {
        PracticeViewHelper.showHearingList2(this,entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity entity) {
        PracticeViewHelper.showKyDetailed(this,entity);
    }

    /**
     * The plain list callback refreshes, while showMouthAnswerListAgain is the one that calls the
     * helper's showMouthAnswerList.
     */
    @Override
    public void showMouthAnswerList(MouthAnswerListEntity entity) {
        PracticeViewHelper.refreshMouthAnswerList(this,entity);
    }

    /**
     * The three BaseEntity callbacks split across helper methods: showResult refreshes,
     * showResultAgain hides and showResultK shows.
     */
    @Override
    public void showResult(BaseEntity entity) {
        PracticeViewHelper.refreshBase(this,entity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity entity) {
        PracticeViewHelper.hideMouthAnswerList(this,entity);
    }

    @Override
    public void showPractice(PracticeEntity entity) {
        PracticeViewHelper.showPractice(this,entity);
    }

    @Override
    public void showPraise(PraiseEntity entity) {
        PracticeViewHelper.showPraise(this,entity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity entity) {
        PracticeViewHelper.hidePraise(this,entity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity entity) {
        PracticeViewHelper.showPrecticeKy(this,entity);
    }

    @Override
    public void showReadList1(ReadList1Entity entity) {
        PracticeViewHelper.showReadList1(this,entity);
    }

    @Override
    public void showReadList2(ReadList2Entity entity) {
        PracticeViewHelper.showReadList2(this,entity);
    }

    @Override
    public void showResultAgain(BaseEntity entity) {
        PracticeViewHelper.hideBase(this,entity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity entity) {
        PracticeViewHelper.showMouthAnswerList(this,entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity entity) {
        PracticeViewHelper.showTodayCorrect(this,entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        PracticeViewHelper.showUser(this,entity);
    }

    @Override
    public void showResultK(BaseEntity entity) {
        PracticeViewHelper.showBase(this,entity);
    }

    @Override
    public void showWriting(WritingEntity entity) {
        PracticeViewHelper.showWriting(this,entity);
    }

    @Override
    public void showWritingList(WritingListEntity entity) {
        PracticeViewHelper.showWritingList(this,entity);
    }
}
