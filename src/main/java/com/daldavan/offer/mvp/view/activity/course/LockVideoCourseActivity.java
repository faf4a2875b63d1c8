/*
 * Plays an enrolled course's video from the "url" extra in a StandardGSYVideoPlayer, and shows the
 * title, view count and description passed in the same Intent. The isFullscreen flag is shared by
 * the player's back button, its fullscreen button and the back key. It is set when fullscreen
 * starts and cleared by whichever exit path calls onBackFullscreen. initView must run before
 * initData, because launchIntent is only assigned inside initPlayer. Rotating to landscape hides
 * the status bar view and sets the window fullscreen flag; other orientations undo both.
 */
package com.daldavan.offer.mvp.view.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.course.di.DaggerCourseComponent;
import app.course.view.CourseViewHelper;
import app.di.provider.course.CourseModule;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * @PackageName:com.daldavan.offer.mvp.view.activity.course
 * @ClassName:LockVideoCourseActivity
 * @TODO:已报名视频播放页
 */
public class LockVideoCourseActivity extends BaseActivity<CoursePresenter> implements ContractCourse.CourseView {

    public StandardGSYVideoPlayer videoPlayer;//视频播放器
    public boolean isFullscreen = false;//判断是否全屏
    public StatusBarView statusBar;//设置沉浸式状态栏
    public TextView contentView;//简介
    public TextView numView;//播放量
    public TextView nameView;//视频标题
    /**
     * Assigned in initPlayer and read again in initData; stays null until initView has run.
     */
    public Intent launchIntent;//启动参数

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_video_course;
    }

    /**
     *@TODO:设置播放器
     */
    private void initPlayer() {
        launchIntent = getIntent();
        //获取视频地址
        String url = launchIntent.getStringExtra("url");

        // Lazy setup stores the address without preparing playback; the empty last argument leaves
        // the title blank.
        videoPlayer.setUpLazy(url, true, null, null, "");

        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //显示返回按键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置返回按键点击事件
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            // In fullscreen the back button clears the flag and returns to the inline player;
            // otherwise it closes the page.
            public void onClick(View v) {
                //全屏时退出全屏，否则关闭页面
                if (isFullscreen) {
                    isFullscreen = false;
                    getVideoPlayer(LockVideoCourseActivity.this).onBackFullscreen();

                } else {
                    finish();
                }
            }
        });
        //触发全屏的事件
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // Flips the flag and then always requests fullscreen. From the inline player the flag
            // goes from false to true, matching the fullscreen window started here.
            public void onClick(View v) {
                //全屏播放事件

                isFullscreen = !isFullscreen;
                getVideoPlayer(LockVideoCourseActivity.this)
                        .startWindowFullscreen(LockVideoCourseActivity.this, false, true);
            }
        });

        //不根据视频尺寸自动全屏
        videoPlayer.setAutoFullWithSize(false);
        //失去音频焦点时不释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //设置全屏动画
        videoPlayer.setShowFullAnimation(true);
        //禁用滑动手势
        videoPlayer.setIsTouchWiget(false);

    }

    /**
     *@TODO:控件绑定
     */
    @Override
    public void initView() {
        // Views are bound before initPlayer, which uses videoPlayer straight away.
        videoPlayer = findViewById(R.id.detail_player);
        //简介
        contentView = findViewById(R.id.content);
        //沉浸式状态栏
        statusBar = findViewById(R.id.top);
        //视频标题
        nameView = findViewById(R.id.name);
        //播放量
        numView = findViewById(R.id.num);
        //播放器
        initPlayer();
    }

    /**
     *@TODO:注入Presenter
     *
     */
    @Override
    public void initListener() {
        // Dagger fills the presenter that initData uses for the lockCourseVideo request.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    /***
     * 横屏时隐藏状态栏并全屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar view and sets FLAG_FULLSCREEN on the window. Portrait or
        // an undefined orientation shows the view and clears the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置隐藏沉浸式状态栏
            statusBar.setVisibility(View.GONE);

            //设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //设置显示沉浸式状态栏
            statusBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     *@TODO:视频销毁
     */
    @Override
    public void onDestroy() {
        // Releases this player, then every player GSYVideoManager still holds.
        super.onDestroy();
        videoPlayer.release();
        GSYVideoManager.releaseAllVideos();
    }
    /***
     * 回退键：全屏时先退出全屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press during fullscreen is consumed: it leaves fullscreen and returns true
        // so the activity stays open. Any other key, or back outside fullscreen, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullscreen) {
            isFullscreen = false;
            videoPlayer.onBackFullscreen();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the other extras from launchIntent, which initPlayer set; running this before initView
     * would hit a null intent. The count gets a suffix, so "120" shows as "120 次观看" and a missing
     * extra as "null 次观看".
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        //获取课程id
        String id = launchIntent.getStringExtra("id");
        //获取课程名
        String lb_name = launchIntent.getStringExtra("lb_name");
        //获取播放量
        String numStr = launchIntent.getStringExtra("num");
        //课程简介
        String describe = launchIntent.getStringExtra("describe");
        //访问接口
        presenter.lockCourseVideo(id);
        //设置播放量
        numView.setText(numStr + " 次观看");
        //设置课程标题
        nameView.setText(lb_name);
        //设置简介
        contentView.setText(describe);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity lockVideoCourseEntity) {
        // A null response is dropped; otherwise only the code is read and nothing on screen
        // changes.
        if (lockVideoCourseEntity == null) {
            return;
        }
        lockVideoCourseEntity.getCode();
    }


    /**
     * The remaining CourseView callbacks are passed to CourseViewHelper without local handling.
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
     * Lets the anonymous button listeners reach the given activity's player.
     */
    public static StandardGSYVideoPlayer getVideoPlayer(LockVideoCourseActivity activity) {
        return activity.videoPlayer;
    }
}
