/*
 * Hosts two pages, a TrainCourseFragment and a PublicCourseFragment, behind a two-tab
 * CommonTabLayout and a ViewPager that are kept in step. Tapping a tab moves the pager, and
 * swiping the pager moves the tab. Both paths call selectTab, so the chosen title is bold, size 19
 * and black while the other is plain, 13 and grey. Tab order and fragment order must match,
 * because both sides use the same position index. initData hides the rl2 layout when the Intent's
 * "type" extra equals "type".
 */
package com.daldavan.offer.mvp.view.activity.course;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.course.di.DaggerCourseComponent;
import app.course.view.CourseViewHelper;
import app.di.provider.course.CourseModule;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.fragment.course.PublicCourseFragment;
import com.daldavan.offer.mvp.view.fragment.course.TrainCourseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName:com.daldavan.offer.mvp.view.activity.course
 * @ClassName:MyCourseActivity
 * @TODO:我的课程页
 */
public class MyCourseActivity extends BaseActivity<CoursePresenter> implements ContractCourse.CourseView, View.OnClickListener {

    public ImageView backView;
    public CommonTabLayout tabLayout;//设置tab栏标签
    public ViewPager viewPager;//设置页面切换
    public PublicCourseFragment publicFragment;//公开课页面
    /**
     * Both fragments are created in initViewPager. The fragments list holds train first and public
     * second, matching tab positions 0 and 1.
     */
    public TrainCourseFragment trainFragment;//专业课页面
    //创建ArrayList存储标签值
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    //创建List存储页面
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    /**
     *@TODO:控件绑定
     */
    @Override
    public void initView() {
        //Tab标签页
        tabLayout = findViewById(R.id.ctl);
        //返回按钮
        backView = findViewById(R.id.back);
        //页面显示
        viewPager = findViewById(R.id.vp);
        //设置返回点击事件
        backView.setOnClickListener(new View.OnClickListener() {
            // Back only closes the page; no result is set.
            @Override
            public void onClick(View v) {
                //返回按钮点击事件
                finish();
            }
        });
        //初始化标签
        initTabs();
        //初始化页面
        initViewPager();
    }

    /**
     *@TODO:Tab标签页
     */
    private void initTabs() {
        // Returns early if tabs were already added, so a repeated call doesn't duplicate the two
        // entries.
        if (tabEntities.size() > 0) {
            return;
        }
        //添加我的课程标签值
        tabEntities.add(new MyCustomTabEntity("我的课程"));
        // Position 1; the leading and trailing spaces are part of the title.
        tabEntities.add(new MyCustomTabEntity(" 公开课 "));

        //绑定标签
        tabLayout.setTabData(tabEntities);
        //设置字体样式
        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        // Tab 0 gets, by hand, the same selected look updateTabStyles(0) would give it, so the
        // first tab looks selected before any tap or swipe.
        tabLayout.getTitleView(0).setTextSize(19.0f);
        tabLayout.getTitleView(0).setTextColor(Color.BLACK);

        //页面切换显示
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // A tap moves the pager to the same index and restyles the titles; reselecting the
            // current tab does nothing.
            @Override
            public void onTabSelect(int position) {
                //根据页面设置视图
                getViewPager(MyCourseActivity.this).setCurrentItem(position);
                //切换页面样式
                selectTab(MyCourseActivity.this, position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     *@TODO:设置页面切换
     *
     */
    private void initViewPager() {
        //页面
        publicFragment = new PublicCourseFragment();
        // Fragments are created and appended on each call. Their list order, train then public, is
        // what positions 0 and 1 map to.
        trainFragment = new TrainCourseFragment();
        //存储页面，顺序与标签一致：我的课程为专业课，公开课为公开课
        fragments.add(trainFragment);
        fragments.add(publicFragment);
        //页面设置适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Count and items both come from the fragments list, so the pager has exactly as
                // many pages as were added above: two here.
                return getFragments(MyCourseActivity.this).size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The cast is needed because getFragments returns a raw List.
                return (Fragment) getFragments(MyCourseActivity.this).get(position);
            }
        });
        //添加滑动监听,页面移动状态监听，切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe selects the matching tab and restyles the titles, mirroring the tab
            // listener.
            @Override
            public void onPageSelected(int position) {
                //滑动选中tab
                getTabLayout(MyCourseActivity.this).setCurrentTab(position);
                //切换标签样式
                selectTab(MyCourseActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *@TODO:注入Presenter
     *
     */
    @Override
    public void initListener() {
        // Dagger fills the presenter field inherited from BaseActivity.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only an extra exactly equal to "type" hides rl2; a missing or different value leaves it
     * visible.
     */
    @Override
    public void initData() {
        //从Intent获取课程类别
        String type = getIntent().getStringExtra("type");
        //类别为"type"时隐藏该布局
        if (type!=null && type.equals("type")){
            findViewById(R.id.rl2).setVisibility(View.GONE);
        }
    }


    /**
     *@TODO:更新切换TabBar样式
     */
    public static void selectTab(MyCourseActivity activity, int tab) {
        // Static entry point for the anonymous listeners; it only forwards to updateTabStyles.
        activity.updateTabStyles(tab);
    }

    /**
     * Restyles every tab: the one at position becomes bold, 19 and black, and all others plain, 13
     * and grey. For position 1 of two tabs, tab 0 turns grey at 13 and tab 1 bold black at 19. A
     * position outside the range leaves every tab grey.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (position == i) {
                //设置标签字样式的大小颜色等等
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19.0f);
                tabLayout.getTitleView(i).setTextColor(Color.BLACK);
            } else {
                //设置标签字样式的大小颜色等等
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(13.0f);
                tabLayout.getTitleView(i).setTextColor(Color.GRAY);
            }

        }
    }

    /**
     * These CourseView callbacks are passed to CourseViewHelper without local handling.
     */
    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        CourseViewHelper.showAllCourse(this, allCourseEntity);
    }

    @Override
    public void showHot(GetHotEntity getHotEntity) {
        CourseViewHelper.showGetHot(this, getHotEntity);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity lockVideoCourseEntity) {
        CourseViewHelper.showLockVideoCourse(this, lockVideoCourseEntity);
    }

    @Override
    public void showMyCourse(MyCourseEntity myCourseEntity) {
        CourseViewHelper.showMyCourse(this, myCourseEntity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
    }

    /**
     * Update results go to hidePublicCoures rather than to a show method.
     */
    @Override
    public void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.hidePublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 trainCouresEntity2) {
        CourseViewHelper.showTrainCoures2(this, trainCouresEntity2);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
    }

    @Override
    public void showVideoAll(VideoAllEntity videoAllEntity) {
        CourseViewHelper.showVideoAll(this, videoAllEntity);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        CourseViewHelper.showVideo(this, videoEntity);
    }

    @Override
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        CourseViewHelper.showWatchLive(this, watchLiveEntity);
    }

    /**
     * Static accessors for the anonymous listeners. getFragments returns the fragments field
     * itself, not a copy.
     */
    public static CommonTabLayout getTabLayout(MyCourseActivity activity) {
        return activity.tabLayout;
    }

    public static List getFragments(MyCourseActivity activity) {
        return activity.fragments;
    }

    public static ViewPager getViewPager(MyCourseActivity activity) {
        return activity.viewPager;
    }


    /**
     * Required by View.OnClickListener and left empty; the back button has its own listener from
     * initView.
     */
    @Override
    public void onClick(View v) {

    }
}
