/*
 * Shows two FindPartFragment pages, built with 1 and 2, in a ViewPager under two tab labels, and
 * keeps the tab styling in step with the page. Swiping restyles the tabs in onPageSelected, and
 * tapping a tab restyles them directly and moves the pager. The presenter is injected in
 * initListener, and the FindView callbacks are forwarded to FindViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.find.di.DaggerFindComponent;
import app.di.provider.find.FindModule;
import app.find.view.FindViewHelper;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.fragment.find.FindPartFragment;

import java.util.ArrayList;
import java.util.List;

public class FindPartActivity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public ImageView backButton;
    /**
     * These are assigned only after the page listener is registered; the listener reads them only
     * when a page is selected, and setAdapter runs before the listener is added.
     */
    public TextView tabPart1;
    public TextView tabPart2;
    public FindPartFragment fragmentPart1;
    public FindPartFragment fragmentPart2;
    public ViewPager viewPager;
    /**
     * The fragments are created once and kept here. The adapter returns these same instances, and
     * list index 0 is part 1. After a re-creation the pager shows the pages the fragment manager
     * brought back instead, and these stay unattached.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_part;
    }

    @Override
    public void initListener() {
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        // Page 1 must stay at list index 0 and page 2 at index 1, because onPageSelected and
        // onClick treat position 0 as the left tab.
        fragmentPart1 = new FindPartFragment(1);
        fragmentPart2 = new FindPartFragment(2);
        fragments.add(fragmentPart1);
        fragments.add(fragmentPart2);
        // The page count is the list size, 2 here, and each page is the stored instance at that
        // index.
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
                // Position 0 gives the left tab the plain background and black text and shadows
                // the right one in grey; any other position does the reverse.
                if (position == 0) {
                    tabPart1.setBackgroundResource(R.mipmap.tab_l);
                    tabPart2.setBackgroundResource(R.mipmap.tab_r_shadow);
                    tabPart1.setTextColor(getResources().getColor(R.color.black));
                    tabPart2.setTextColor(getResources().getColor(R.color.grey2));
                } else {
                    tabPart1.setBackgroundResource(R.mipmap.tab_l_shadow);
                    tabPart2.setBackgroundResource(R.mipmap.tab_r);
                    tabPart2.setTextColor(getResources().getColor(R.color.black));
                    tabPart1.setTextColor(getResources().getColor(R.color.grey2));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabPart1 = findViewById(R.id.part1);
        tabPart2 = findViewById(R.id.part2);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        tabPart1.setOnClickListener(this);
        tabPart2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.part1:
                // The tab is styled directly because setCurrentItem fires no page-selected
                // callback when the tab of the page already shown is tapped; for the other page,
                // onPageSelected applies the same styles again.
                tabPart1.setBackgroundResource(R.mipmap.tab_l);
                tabPart2.setBackgroundResource(R.mipmap.tab_r_shadow);
                tabPart1.setTextColor(getResources().getColor(R.color.black));
                tabPart2.setTextColor(getResources().getColor(R.color.grey2));
                viewPager.setCurrentItem(0);
                break;
            case R.id.part2:
                tabPart1.setBackgroundResource(R.mipmap.tab_l_shadow);
                tabPart2.setBackgroundResource(R.mipmap.tab_r);
                tabPart2.setTextColor(getResources().getColor(R.color.black));
                tabPart1.setTextColor(getResources().getColor(R.color.grey2));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * This callback and all the ones below it only hand the response to FindViewHelper with this
     * activity.
     */
    @Override
    public void showAddNote(AddNoteEntity info) {
        FindViewHelper.showAddNote(this, info);
    }

    @Override
    public void showPenList(PenListEntity info) {
        FindViewHelper.showPenList(this, info);
    }

    @Override
    public void showPenListUpdate(PenListEntity info) {
        FindViewHelper.hidePenList(this, info);
    }

    @Override
    public void showSginPart(SginPartEntity info) {
        FindViewHelper.showSginPart(this, info);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity info) {
        FindViewHelper.hideSginPart(this, info);
    }

    @Override
    public void showMouthList(MouthListEntity info) {
        FindViewHelper.showMouthList(this, info);
    }

    @Override
    public void showFindPart(FindPartEntity info) {
        FindViewHelper.showFindPart(this, info);
    }

    @Override
    public void showEdition(EditionEntity info) {
        FindViewHelper.showEdition(this, info);
    }

    @Override
    public void showSchool(SchoolEntity info) {
        FindViewHelper.showSchool(this, info);
    }
}
