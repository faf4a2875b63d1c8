/*
 * Plays one video from the launching intent's "url" extra above a two-page pager whose content
 * comes from a watch-live load for the "id" extra. initView builds the pages, pager, player and
 * tabs; initData asks the presenter to load, and showWatchLive passes a non-null result to both
 * pages, while a sign-up reported by the activities page runs initData again. isFullscreen is
 * shared by the player's back button, its fullscreen button and onKeyDown, so back first leaves
 * fullscreen and only then closes. Other CourseView callbacks are forwarded to CourseViewHelper
 * with this activity.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.share.Callbacks;
import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.course.view.CourseViewHelper;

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
import com.daldavan.lib_core.widget.StatusBarView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveActivitiesFragment;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveIntroduceFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LockVideoPracticeActivity extends BaseActivity<CoursePresenter> implements ContractCourse.CourseView{
    public StatusBarView statusBar;
    public CommonTabLayout tabLayout;
    public ViewPager viewPager;
    public StandardGSYVideoPlayer videoPlayer;
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public WatchLiveIntroduceFragment introduceFragment;
    public WatchLiveActivitiesFragment activitiesFragment;
    /**
     * Flipped by each fullscreen press and by each exit through back; it matches the player only
     * while those calls alternate.
     */
    public boolean isFullscreen = false;

    /**
     * In landscape the status bar view is hidden and the window gets FLAG_FULLSCREEN; any other
     * orientation shows the view again and clears the flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            statusBar.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            statusBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reads the "url" extra, which is null when the intent lacks it, and sets it on the player
     * lazily with caching while playing turned on and no cache path, headers or title.
     */
    private void setupVideoPlayer() {
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("url");

        videoPlayer.setUpLazy(videoUrl, true, null, null, "");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In fullscreen the player's back button returns to the normal window instead of
                // finishing.
                if (isFullscreen) {
                    isFullscreen = !isFullscreen;
                    videoPlayer.onBackFullscreen();
                } else {
                    finish();
                }
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFullscreen = !isFullscreen;
                // Opens the player's window fullscreen over this activity.
                videoPlayer.startWindowFullscreen(LockVideoPracticeActivity.this, false, true);
            }
        });
        //关闭自动旋转
        videoPlayer.setAutoFullWithSize(false);
        // The player is not released when audio focus is lost, and touch gestures on the normal
        // window are switched off.
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this player first, then every video the GSY manager still holds.
        videoPlayer.release();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the flag is set, the back key is consumed to leave fullscreen.
        if (isFullscreen && keyCode == KeyEvent.KEYCODE_BACK) {
            isFullscreen = !isFullscreen;
            videoPlayer.onBackFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The guard on tabEntities keeps a second call from adding duplicate tabs. Tab i maps to pager
     * page i, so the first title goes with activitiesFragment and the second with
     * introduceFragment.
     */
    private void setupTabs() {
        if (tabEntities.size() > 0) {
            return;
        }
        tabEntities.add(new MyCustomTabEntity("提分课程"));
        tabEntities.add(new MyCustomTabEntity("老师课程"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_video_practice;
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.detail_player);
        statusBar = findViewById(R.id.top);
        tabLayout = findViewById(R.id.ctl);
        viewPager = findViewById(R.id.vp);
        introduceFragment = new WatchLiveIntroduceFragment();
        activitiesFragment = new WatchLiveActivitiesFragment();
        // A sign-up reported by the activities page reloads the watch-live data through initData.
        activitiesFragment.setSignUpListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String s) {
                initData();
            }
        });
        // The order of these two adds fixes the page order: activities at 0 and introduce at 1,
        // matching the tab titles.
        fragments.add(activitiesFragment);
        fragments.add(introduceFragment);
        // A limit of 2 keeps both pages alive next to each other, so the state adapter does not
        // destroy either one while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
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
                // Swipes move the tab strip here; tab taps move the pager through the listener set
                // in setupTabs.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupVideoPlayer();
        setupTabs();
    }

    @Override
    public void initListener() {
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);
    }

    //刷新数据
    @Override
    public void initData() {
        // Reads the "id" extra on every call, so each refresh reloads the same item.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        presenter.loadWatchLive(id);
    }

    /**
     * This and the remaining callbacks forward to CourseViewHelper with this activity;
     * showPublicCourseUpdate goes to hidePublicCoures.
     */
    @Override
    public void showMyCourse(MyCourseEntity myCourseEntity) {
        CourseViewHelper.showMyCourse(this, myCourseEntity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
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
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 trainCouresEntity2) {
        CourseViewHelper.showTrainCoures2(this, trainCouresEntity2);
    }

    /**
     * Null results are ignored; otherwise both pages receive the same entity, each page checked
     * for null first.
     */
    @Override
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        if (watchLiveEntity == null)
            return;
        if (watchLiveEntity.getData() == null)
            return;
        if (introduceFragment != null)
            introduceFragment.showWatchLive(watchLiveEntity);
        if (activitiesFragment != null)
            activitiesFragment.showWatchLive(watchLiveEntity);
    }

    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        CourseViewHelper.showAllCourse(this, allCourseEntity);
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
    public void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.hidePublicCoures(this, publicCouresEntity);
    }
}
