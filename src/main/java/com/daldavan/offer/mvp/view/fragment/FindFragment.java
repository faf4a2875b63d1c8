/*
 * Runs a two-page discovery screen of oral and written recall lists, with a tab strip and a
 * ViewPager kept in step. An add button opens the add page for whichever page is current. That
 * page is started with request code 888, and onActivityResult reloads both child pages when it
 * returns cancelled with that code. initListener injects the fragment through a Dagger component,
 * initData does nothing, and the view callbacks pass results to FindViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.find.di.DaggerFindComponent;
import app.find.view.FindViewHelper;
import app.di.provider.find.FindModule;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.find.AddMemoryActivity;
import com.daldavan.offer.mvp.view.activity.find.AddPenActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.fragment.find.FindMouthFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindPenFragment;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 发现界面
 */
public class FindFragment extends BaseFragment<FindPresenter> implements ContractFind.FindView {


    public ViewPager viewPager;

    public CommonTabLayout tabLayout;

    public LinearLayout addButton;

    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();


    public FindPenFragment penFragment;

    public FindMouthFragment mouthFragment;


    /**
     * Index 0 is the oral page and index 1 is the written page, matching the tab title order. The
     * add button depends on index 0 being the oral page.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }


    @Override
    public void initView() {
        viewPager = (ViewPager) findViewInRoot(R.id.vp);
        tabLayout = (CommonTabLayout) findViewInRoot(R.id.ctl);


        initTabs();

        mouthFragment = new FindMouthFragment();
        penFragment = new FindPenFragment();

        // Clearing first keeps the list at exactly two pages even if initView runs again on this
        // instance.
        fragments.clear();
        fragments.add(mouthFragment);
        fragments.add(penFragment);

        // getItem returns the two prebuilt pages by index.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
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
                // Keeps the tab strip in step when the user swipes.
                tabLayout.setCurrentTab(position);
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        addButton = (LinearLayout) findViewInRoot(R.id.but);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page picks the add screen: page 0 opens AddMemoryActivity and any
                // other page opens AddPenActivity. The next line starts jumpIntent with request
                // code 888, the value onActivityResult checks.
                if (viewPager.getCurrentItem() == 0) {
                    startPage(AddMemoryActivity.class, LoginActivity.class);
                } else {
                    startPage(AddPenActivity.class, LoginActivity.class);
                }
                startActivityForResult(jumpIntent, 888);
            }
        });

    }


    @Override
    public void initListener() {
        // Builds the find component with a FindModule that wraps this view and injects this
        // fragment's members.
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED together with request 888 causes a reload. Any other result code,
        // including RESULT_OK, leaves the pages as they are.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 888) {
            // Every attached recall page gets initData, so both lists reload, not just the current
            // one.
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof FindMouthFragment) {
                    ((FindMouthFragment) f).initData();
                } else if (f instanceof FindPenFragment) {
                    ((FindPenFragment) f).initData();
                }
            }
        }
    }


    /**
     * 初始化标签
     */
    private void initTabs() {
        // Clears existing entries, so the two tabs appear only once per instance.
        tabEntities.clear();
        tabEntities.add(new MyCustomTabEntity("口语回忆"));
        tabEntities.add(new MyCustomTabEntity("笔试回忆"));
        // The tab data must be set before the first title view can be styled.
        tabLayout.setTabData(tabEntities);

        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.getTitleView(0).setTextSize(19);
        // The selected colour comes from the blue2 color resource.
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.blue2));

        //标签选择监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Moving the pager also fires onPageSelected, which updates the tab strip and
                // styles.
                viewPager.setCurrentItem(position);

                updateTabStyles(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * 标签选择样式切换
     *
     * @param position
     */
    private void updateTabStyles(int position) {
        // The selected tab becomes bold, size 19 and blue2, and every other tab goes back to
        // regular, size 13 and black. Reading the colour through getActivity() requires the
        // fragment to be attached.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (position == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19);
                tabLayout.getTitleView(i).setTextColor(getActivity().getResources().getColor(R.color.blue2));
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(13);
                tabLayout.getTitleView(i).setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * This and the following show methods pass this fragment and the entity to the matching
     * FindViewHelper method.
     */
    @Override
    public void showAddNote(AddNoteEntity entity) {
        FindViewHelper.showAddNote(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        FindViewHelper.showEdition(this, entity);
    }

    @Override
    public void showFindPart(FindPartEntity entity) {
        FindViewHelper.showFindPart(this, entity);
    }

    @Override
    public void showMouthList(MouthListEntity entity) {
        FindViewHelper.showMouthList(this, entity);
    }

    @Override
    public void showPenList(PenListEntity entity) {
        FindViewHelper.showPenList(this, entity);
    }

    @Override
    public void showSchool(SchoolEntity entity) {
        FindViewHelper.showSchool(this, entity);
    }

    @Override
    public void showSginPart(SginPartEntity entity) {
        FindViewHelper.showSginPart(this, entity);
    }


    /**
     * Both update callbacks go to FindViewHelper hide methods rather than show methods.
     */
    @Override
    public void showPenListUpdate(PenListEntity entity) {
        FindViewHelper.hidePenList(this, entity);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity entity) {
        FindViewHelper.hideSginPart(this, entity);
    }

}
