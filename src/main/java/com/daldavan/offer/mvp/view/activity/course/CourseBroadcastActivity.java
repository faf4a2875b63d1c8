/*
 * Hosts a live-broadcast screen: a stream player on top, and below it a three-page pager with a
 * tab strip and a send box that appears only on the discussion page. initView binds the views,
 * builds the tabs and the three child fragments, makes the tab strip and the pager follow each
 * other, and adds a keyboard padding listener. initListener injects the presenter, and the result
 * of its loadWatchLive call comes back through showWatchLive. That method stores the data, starts
 * the stream and hands the same entity to each child page. isFullScreen is shared by the player's
 * full-screen button and the back key, so back leaves full screen before it closes the screen.
 */
package com.daldavan.offer.mvp.view.activity.course;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveIMFragment;
import com.daldavan.offer.mvp.view.fragment.course.WatchLiveIntroduceFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间
 *
 */
public class CourseBroadcastActivity extends BaseActivity<CoursePresenter>
        implements ContractCourse.CourseView, View.OnClickListener {

    /**
     * Player for the stream; it is configured in playVideo each time live data arrives and
     * released in onDestroy.
     */
    public StandardGSYVideoPlayer videoPlayer;

    public CommonTabLayout ctl;
    /**
     * Tab titles in the same order as fragments, so a tab index and a page index address the same
     * page.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public RelativeLayout commentLayout;
    public EditText edit;
    public TextView but;

    /**
     * Last live data received by showWatchLive; it stays null until the first response with a
     * non-null body.
     */
    public WatchLiveEntity.DataBean liveData;

    public StatusBarView top;
    public TextView title;
    public ImageView back;

    public ViewPager vp;
    /**
     * Pages in pager order: index 0 chat, 1 activities, 2 introduction; this order must match
     * tabEntities.
     */
    public List<Fragment> fragments = new ArrayList<>();

    //翻页fragment 介绍页
    public WatchLiveIntroduceFragment introduceFragment;
    //翻页fragment 活动页
    public WatchLiveActivitiesFragment activitiesFragment;
    //翻页fragment 聊天页
    public WatchLiveIMFragment imFragment;

    /**
     * Flipped by the player's full-screen button and by a back press while in full screen;
     * onKeyDown reads it to decide whether back closes the screen.
     */
    public boolean isFullScreen;

    private void initTabs() {
        // Returns early when titles already exist, so calling initTabs again does not add a second
        // set of three tabs.
        if (tabEntities.size() > 0) {
            return;
        }

        //添加tab标题
        tabEntities.add(new MyCustomTabEntity("  讨论  "));
        tabEntities.add(new MyCustomTabEntity("提分课程"));
        tabEntities.add(new MyCustomTabEntity("老师课程"));

        ctl.setTabData(tabEntities);
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //tab切换改变页面
                vp.setCurrentItem(position);
                // Page 0 is the discussion page, the only one that shows the send box; the pager
                // listener below applies the same rule when the user swipes.
                if (position == 0) {
                    //讨论功能
                    commentLayout.setVisibility(View.VISIBLE);
                } else {
                    commentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_broadcast;
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.detail_player);

        ctl = findViewById(R.id.ctl);

        top = findViewById(R.id.top);
        title = findViewById(R.id.title);
        //返回
        back = findViewById(R.id.back);
        vp = findViewById(R.id.vp);

        edit = findViewById(R.id.edit);
        setupInputKeyListener();
        but = findViewById(R.id.but);
        but.setOnClickListener(this);

        back.setOnClickListener(this);

        initTabs();

        // Each fragment is created once and kept in the list, so the adapter returns the same
        // instances that showWatchLive later feeds.
        introduceFragment = new WatchLiveIntroduceFragment();
        activitiesFragment = new WatchLiveActivitiesFragment();
        // A sign-up on the activities page re-runs initData, which requests the live data again;
        // the new result goes through showWatchLive and refreshes every page and the player.
        activitiesFragment.setSignUpListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String data) {
                //重新请求直播数据
                initData();
            }
        });
        imFragment = new WatchLiveIMFragment();

        fragments.add(imFragment);
        fragments.add(activitiesFragment);
        fragments.add(introduceFragment);

        // A limit of 3 with three pages keeps every page attached, so none is destroyed while
        // swiping and the fragment fields keep pointing at attached fragments.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public @NonNull
            Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; since the tab listener calls
                // setCurrentItem, either control moves the other.
                ctl.setCurrentTab(position);
                if (position == 0) {
                    commentLayout.setVisibility(View.VISIBLE);
                } else {
                    commentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener measures against the decor view's visible frame and pads the content view,
        // so the layout rises above the soft keyboard.
        View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);

        ViewTreeObserver.OnGlobalLayoutListener listener = createLayoutListener(decorView, contentView);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // The tab and pager callbacks use commentLayout only when they fire later, after this
        // assignment.
        commentLayout = findViewById(R.id.rl1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();

        // Half the navigation bar height is added to the send box's bottom margin and to the
        // pager's bottom padding. Example: a 120 px bar and a 16 px left margin give pg 60, a
        // bottom margin of 76 and pager padding of 76, so the box overlaps no page content.
        int pg = (getNavigationBarHeight(decorView.getContext()) / 2);

        params.bottomMargin = params.leftMargin + pg;
        vp.setPadding(0, 0, 0, params.leftMargin + pg);

    }

    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final View decorView, final View contentView){
        return new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout(){
                Rect r = new Rect();

                // r.bottom is the lowest visible pixel of the window; everything from there down
                // to the display-metrics height is hidden, mostly by the soft keyboard.
                decorView.getWindowVisibleDisplayFrame(r);

                DisplayMetrics dm = decorView.getContext().getResources().getDisplayMetrics();


                //被软键盘等遮挡的高度
                int heightDifference = dm.heightPixels - r.bottom;

                // Example: heightPixels 2000 and r.bottom 1200 give 800, so the content gets 800
                // px of bottom padding; when the keyboard closes the difference is 0 and the
                // padding resets. The equality checks skip setPadding when nothing changed,
                // because setting padding triggers another layout pass and this listener would run
                // again.
                if (heightDifference != 0) {
                    if (contentView.getPaddingBottom() != heightDifference) {
                        contentView.setPadding(0, 0, 0, heightDifference);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

            }

        };
    }

    public static int getNavigationBarHeight(Context context) {
        // Navigation bar height, taken as the real display height minus the height CommonUtil
        // reports for the screen.
        return getRealScreenHeight(context) - CommonUtil.getScreenHeight(context);
    }

    public static int getRealScreenHeight(Context context) {
        int height = 0;

        final WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();

        // getRealMetrics is looked up and invoked by reflection; if any step throws, the stack
        // trace is printed and 0 is returned, so getNavigationBarHeight then yields the reported
        // screen height negated.
        try {
            final Class<?> c = Class.forName("android.view.Display");
            final Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            height = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return height;
    }

    private void setupInputKeyListener() {

        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles delete itself: on key down it removes the last character, whatever the
                // cursor position, and puts the cursor at the end; for text of length 1 it clears
                // the box and places the cursor at 0.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String str = edit.getText().toString();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && str.length() > 0) {
                        if (str.length() - 1 == 0) {
                            edit.setText("");
                            edit.setSelection(0);
                        } else {
                            str = str.substring(0, str.length() - 1);
                            edit.setText(str);
                            edit.setSelection(str.length());
                        }
                    }

                    // Delete events are consumed on both down and up, even on empty text, so the
                    // EditText's own deletion never runs; all other keys return false and keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.but:
                String content = edit.getText().toString();
                // Empty input only shows a prompt; other text goes to the discussion panel.
                if (content.equals("")) {
                    showToast("请输入内容!");
                } else {
                    // The chat page appends the message locally, and the box is cleared for the
                    // next entry.
                    imFragment.appendMessage(content);
                    edit.setText("");
                }
                break;
        }

    }

    //横竖屏切换时调整状态栏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the custom status bar view is hidden and the window goes full screen; in
        // portrait both are restored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            top.setVisibility(View.GONE);
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            top.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void initListener() {
        // Builds the course component with this activity as the view and injects its fields,
        // including the presenter; this has to happen before initData calls
        // presenter.loadWatchLive.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        jumpIntent = getIntent();
        // The live id comes from the "id" extra of the launching intent; a missing extra passes
        // null to the presenter.
        String id = jumpIntent.getStringExtra("id");
        presenter.loadWatchLive(id);
    }

    @Override
    public void showWatchLive(WatchLiveEntity entity) {
        // A null entity or null data is ignored, which leaves the current title, stream and pages
        // as they were.
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        liveData = entity.getData();
        title.setText(liveData.getTitle());

        // playVideo runs on every successful response, so a new request after a sign-up sets up
        // the player again with the new URL.
        playVideo(liveData.getRtmpurl());


        if (introduceFragment != null) {
            //将请求到的数据分发的给子fragment
            introduceFragment.showWatchLive(entity);
        }

        if (activitiesFragment != null) {
            //将请求到的数据分发的给子fragment
            activitiesFragment.showWatchLive(entity);
        }

        // The chat page reads its room from roomTitle, set here to the group id, and shows the
        // enter notice.
        if (imFragment != null) {
            //当聊天Fragment需要使用到ID_room信息
            imFragment.roomTitle = liveData.getGroup_id();
            imFragment.sendEnterRoomMessage(liveData.getGroup_id());
        }

    }

    private void playVideo(String url) {
        // Lazy setup with caching enabled, no cache path, no headers and an empty title; the
        // player's own title and back button are then hidden because the screen has its own.
        videoPlayer.setUpLazy(url, true, null, null, "");
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //关闭返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFullScreen is toggled before entering full screen, so a later back press in
                // onKeyDown exits full screen instead of finishing the screen.
                isFullScreen = !isFullScreen;
                videoPlayer.startWindowFullscreen(CourseBroadcastActivity.this, false, true);
            }
        });

        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        videoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        videoPlayer.setShowFullAnimation(true);
        //关闭滑动手势
        videoPlayer.setIsTouchWiget(false);
    }

    @Override
    public void onDestroy() {
        // Releases this player first, then every video the shared GSY manager still holds.
        super.onDestroy();
        //释放所有
        videoPlayer.release();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While isFullScreen is set, the back key is consumed to leave full screen and clears the
        // flag.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            //监听返回键,当处于全屏时不直接退出 activity,返回到控件状态
            isFullScreen = !isFullScreen;
            // onBackFullscreen returns the player to its place in the layout; returning true stops
            // the default back handling.
            videoPlayer.onBackFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The remaining CourseView callbacks come from the shared course contract; each passes this
     * activity and the entity straight to CourseViewHelper, which this screen does not otherwise
     * use.
     */
    @Override
    public void showPublicCourse(PublicCouresEntity entity) {
        CourseViewHelper.showPublicCoures(this, entity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this, entity);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity entity) {
        CourseViewHelper.showTrainCoures(this, entity);
    }

    @Override
    public void showVideoAll(VideoAllEntity entity) {
        CourseViewHelper.showVideoAll(this, entity);
    }

    @Override
    public void showVideo(VideoEntity entity) {
        CourseViewHelper.showVideo(this, entity);
    }

    @Override
    public void showAllCourse(AllCourseEntity entity) {
        CourseViewHelper.showAllCourse(this, entity);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity entity) {
        CourseViewHelper.showLockVideoCourse(this, entity);
    }

    @Override
    public void showHot(GetHotEntity entity) {
        CourseViewHelper.showGetHot(this, entity);
    }

    @Override
    public void showMyCourse(MyCourseEntity entity) {
        CourseViewHelper.showMyCourse(this, entity);
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity entity) {
        // The update callback maps to CourseViewHelper.hidePublicCoures rather than to a show
        // method.
        CourseViewHelper.hidePublicCoures(this, entity);
    }

}
