/*
 * Runs a five-page course screen in which a tab strip inside a horizontal scroll view stays in
 * step with a ViewPager of child pages. initView builds the tabs first and then the pages. It
 * links tab selection and page selection so that either one moves the other, and both paths
 * restyle the titles through updateTabStyles and refresh the first page when position 0 is chosen.
 * initListener injects the fragment through a Dagger component that wraps this view, and initData
 * asks the presenter for hot-course flags. Those flags come back through showHot, which rebuilds
 * the tabs with icons, while the other view callbacks hand their results to CourseViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.share.Callbacks;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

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
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.fragment.course.CourseMyFragment;
import com.daldavan.offer.mvp.view.fragment.course.CoursePublicFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseTrainFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseVideoFragment;
import com.daldavan.offer.mvp.view.fragment.course.CourseVipFragment;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 课程界面
 */
public class CourseFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView  {

    public CommonTabLayout tabLayout; //标签切换控制

    public ViewPager viewPager;

    public HorizontalScrollView scrollView; //切换课程的横条滚动

    /**
     * Shared by initTabs and showHot. initTabs fills it only when it is empty, and showHot clears
     * and refills it, so it holds five entries after either one runs.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();

    /**
     * Holds one icon resource id per tab position, where 0 means no icon. showHot appends to it in
     * the order the hot items arrive.
     */
    public ArrayList<Integer> hotIcons = new ArrayList<>() ;

    public CourseMyFragment myFragment;

    public CoursePublicFragment publicFragment;

    public CourseVideoFragment videoFragment;

    public CourseVipFragment vipFragment;

    public CourseTrainFragment trainFragment;

    /**
     * The add order fixes the page indexes: 0 my courses, 1 public, 2 recorded, 3 premium, 4
     * training camp. This matches the title order set in initTabs and showHot.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>(); //Fragment切换


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView() {
        // The views are looked up first because initTabs uses tabLayout at once and the listeners
        // below use viewPager and scrollView.
        tabLayout = (CommonTabLayout) findViewInRoot(R.id.ctl);
        viewPager = (ViewPager)findViewInRoot(R.id.vp);
        scrollView = (HorizontalScrollView) findViewInRoot(R.id.scrollView);

        // initTabs runs before the pages exist. Its listener reads viewPager only when a tab is
        // tapped, which happens after the adapter is set.
        initTabs();

        myFragment = new CourseMyFragment();
        // Lets the my-courses page switch to another page. The index moves both the tab strip and
        // the pager, so index 4 shows the training camp page with its tab selected.
        myFragment.setItemClickListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int index) {
                tabLayout.setCurrentTab(index);
                // When the page actually changes, setCurrentItem fires onPageSelected below, which
                // restyles the titles.
                viewPager.setCurrentItem(index);
            }
        });

        publicFragment = new CoursePublicFragment();
        videoFragment = new CourseVideoFragment();
        vipFragment = new CourseVipFragment();
        // The training camps, shown by the "全部" of the training group in my courses.
        trainFragment = new CourseTrainFragment();

        //Fragment页面切换
        fragments.add(myFragment);
        fragments.add(publicFragment);
        fragments.add(videoFragment);
        fragments.add(vipFragment);
        fragments.add(trainFragment);

        // A limit of 5 covers the four off-screen neighbours five pages can have, so every page
        // stays alive while swiping.
        viewPager.setOffscreenPageLimit(5);
        // getItem returns the prebuilt instance at each index from fragments, and the count
        // follows the list size, so it is five here.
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
                // Runs first so that a swipe also moves the tab strip. refreshMyCourse returns
                // early unless the current tab is 0, so it depends on this call having run.
                tabLayout.setCurrentTab(position);
                if(position == 0)
                    refreshMyCourse();
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void initListener() {
        // Builds the course component with a CourseModule that wraps this view and injects this
        // fragment.
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);

    }

    @Override
    public void initData() {
        //请求热门课程
        presenter.loadHotCourses();
    }

    @Override
    public void showHot(GetHotEntity entity) {
        // A null entity is ignored. Code 200 rebuilds the tabs, and any other code only shows the
        // message.
        if (entity != null) {
            if (entity.getCode() == 200) {
                // Each item maps by position to a tab: is_hot 1 gives the hot icon and any other
                // value gives 0. For example, flags [0, 1] give [0, hot], which padding turns into
                // [0, hot, 0, 0, 0], so only the public-course tab shows the icon.
                List<GetHotEntity.DataBean> list = entity.getData();
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getIs_hot() == 1){
                        hotIcons.add(R.mipmap.b_course_hot);
                    }else{
                        hotIcons.add(0);
                    }
                }
                // Pads with 0 up to the current tab count, which is five after initTabs, so get(0)
                // to get(4) below have entries even when fewer items came back.
                while(hotIcons.size() < tabEntities.size()){
                    hotIcons.add(0);
                }
                // Each entry is rebuilt with the same icon for the selected and unselected states,
                // so an icon does not change when its tab is selected.
                tabEntities.clear();
                tabEntities.add(new MyCustomTabEntity("我的课程", hotIcons.get(0), hotIcons.get(0)));
                tabEntities.add(new MyCustomTabEntity(" 公开课 ", hotIcons.get(1), hotIcons.get(1)));
                tabEntities.add(new MyCustomTabEntity(" 录播课 ", hotIcons.get(2), hotIcons.get(2)));
                tabEntities.add(new MyCustomTabEntity(" 精品课 ", hotIcons.get(3), hotIcons.get(3)));
                tabEntities.add(new MyCustomTabEntity(" 训练营 ", hotIcons.get(4), hotIcons.get(4)));
                // After the tab data is replaced, the current tab's title is styled bold, size 19
                // and black again, matching what updateTabStyles gives a selected tab.
                tabLayout.setTabData(tabEntities);
                tabLayout.getTitleView(tabLayout.getCurrentTab()).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(tabLayout.getCurrentTab()).setTextSize(19);
                tabLayout.getTitleView(tabLayout.getCurrentTab()).setTextColor(Color.BLACK);
            } else {
                // On a non-200 code the plain tabs from initTabs stay as they are.
                showToast(entity.getMsg());
            }
        }
    }

    /**
     * 刷新我的课程
     */
    public void refreshMyCourse() {
        //刷新我的课程的数据
        if(tabLayout == null){
            // This is public and called from both selection listeners. Before initView runs,
            // tabLayout is null and nothing happens.
            return;
        }
        // Refreshes only while the first tab is current.
        if(tabLayout.getCurrentTab() != 0){
            return;
        }
        if(myFragment == null){
            return;
        }
        // Searches the child fragment manager instead of calling myFragment directly, so the
        // CourseMyFragment instance that is actually attached is the one refreshed.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof CourseMyFragment) {
                ((CourseMyFragment) f).refreshData();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initTabs(){
        // Returns early when entries already exist, so the five tabs are added only once per
        // instance.
        if(tabEntities.size() > 0)
            return;
        tabEntities.add(new MyCustomTabEntity("我的课程"));
        tabEntities.add(new MyCustomTabEntity(" 公开课 "));
        tabEntities.add(new MyCustomTabEntity(" 录播课 "));
        tabEntities.add(new MyCustomTabEntity(" 精品课 "));
        tabEntities.add(new MyCustomTabEntity(" 训练营 "));
        // The tab data must be set before getTitleView(0) returns a title view to style.
        tabLayout.setTabData(tabEntities);

        //更新标签选择，第一个加粗
        tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.getTitleView(0).setTextSize(19);
        tabLayout.getTitleView(0).setTextColor(Color.BLACK);

        //标签选择监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which also updates the tab strip and
                // styles.
                viewPager.setCurrentItem(position);

                // Only tab 0 triggers a refresh, and refreshMyCourse checks the current tab again
                // itself.
                if(position == 0)
                    refreshMyCourse();

                updateTabStyles(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * This and the following show methods do no work here. Each passes this fragment and the
     * entity to the matching CourseViewHelper method.
     */
    @Override
    public void showAllCourse(AllCourseEntity entity) {
        CourseViewHelper.showAllCourse(this,entity);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity entity) {
        CourseViewHelper.showLockVideoCourse(this,entity);
    }

    @Override
    public void showMyCourse(MyCourseEntity entity) {
        CourseViewHelper.showMyCourse(this,entity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity entity) {
        CourseViewHelper.showPublicCoures(this,entity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this,entity);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity entity) {
        CourseViewHelper.showTrainCoures(this,entity);
    }

    @Override
    public void showVideoAll(VideoAllEntity entity) {
        CourseViewHelper.showVideoAll(this,entity);
    }

    @Override
    public void showVideo(VideoEntity entity) {
        CourseViewHelper.showVideo(this,entity);
    }

    @Override
    public void showWatchLive(WatchLiveEntity entity) {
        CourseViewHelper.showWatchLive(this,entity);
    }





    /**
     * The update result goes to hidePublicCoures, not to a show method.
     */
    @Override
    public void showPublicCourseUpdate(PublicCouresEntity entity) {
        CourseViewHelper.hidePublicCoures(this,entity);
    }


    /***
     * tab选择设置
     * @param position
     */
    private void updateTabStyles(int position) {
        // The scroll range is the strip's measured width minus the visible width, and each
        // position moves one fifth of it. For example, a 1000 px strip in a 600 px view gives 400
        // / 5 = 80 px per step, so position 4 scrolls to 320. The division happens before the
        // multiplication.
        int width = tabLayout.getMeasuredWidth() - scrollView.getWidth();
        scrollView.scrollTo(width / 5 * position, 0);
        // Every tab is restyled, so the previous selection goes back to regular, size 13 and gray
        // while the chosen one becomes bold, size 19 and black.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if(position == i){
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.getTitleView(i).setTextSize(19);
                tabLayout.getTitleView(i).setTextColor(Color.BLACK);
            }else{
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(i).setTextSize(13);
                tabLayout.getTitleView(i).setTextColor(Color.GRAY);
            }
        }
    }

}
