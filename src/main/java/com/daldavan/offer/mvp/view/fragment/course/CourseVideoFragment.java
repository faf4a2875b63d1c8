/*
 * Shows course videos as a two-column grid with a row of class tabs above it, driven by
 * CoursePresenter through the ContractCourse.CourseView callbacks. Loading starts with
 * presenter.loadSelectedClass, both from initData and from pull-to-refresh. showVideo then builds
 * one tab per class and asks for the first class's videos, and tapping a tab asks for that class's
 * videos. showVideoAll flattens the answer into the shared videos list, inserting a header item
 * before each class; the adapter, its click handler and its span lookup all read that same list by
 * position. The remaining view callbacks are passed on to CourseViewHelper together with this
 * fragment.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.course.view.CourseViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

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
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.LockVideoCourseActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.CouserVideoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求结果处理 关于控件的初始化
 * 加载数据
 */
public class CourseVideoFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    public RecyclerView recyclerView;
    public PullToRefreshLayout pullToRefresh;
    public FlowRadioGroup radioGroup;
    /**
     * Flat list shown by the grid and indexed by adapter position in the click handler and the
     * span lookup; showVideoAll rebuilds it.
     */
    public List<VideoAllEntity.DataBean.VideoBean> videos = new ArrayList<>();
    public CouserVideoAdapter adapter;
    /**
     * Tab views in creation order, so a tab's index here equals the view id it is given and its
     * index in the class list from showVideo.
     */
    public List<TextView> titleViews = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_video;
    }

    @Override
    public void initData() {
        presenter.loadSelectedClass();
    }

    @Override
    public void initView() {
        pullToRefresh = findViewInRoot(R.id.pull);
        // Load-more is switched off; only pull-down refresh asks for the class list again.
        pullToRefresh.setCanLoadMore(false);
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                presenter.loadSelectedClass();
            }

            @Override
            public void loadMore() {
                // Ends both indicators so that, if load-more is triggered anyway, no spinner is
                // left running.
                pullToRefresh.finishLoadMore();
                pullToRefresh.finishRefresh();
            }
        });
        radioGroup = findViewInRoot(R.id.radioGroup);
        recyclerView = findViewInRoot(R.id.rv);

        // Two columns; header rows take both through the span lookup set below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        //查看视频列表适配器
        adapter = new CouserVideoAdapter(R.layout.item_course_video, videos);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header items are not videos, so taps on them do nothing.
                if (videos.get(position).getLb_id() == -123) {
                    return;
                }
                // An empty stored tk value sends the user to LoginActivity instead of the video
                // page.
                if (SPStaticUtils.getString("tk").equals("")) {
                    startPage(LoginActivity.class, LoginActivity.class);
                    startJumpActivity();
                    return;
                }
                // The extras go on jumpIntent after startPage and before startJumpActivity; lb_id
                // and num are concatenated with an empty string, so they are sent as String
                // extras.
                startPage(LockVideoCourseActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", videos.get(position).getUrl());
                jumpIntent.putExtra("id", "" + videos.get(position).getLb_id());
                jumpIntent.putExtra("lb_name", videos.get(position).getLb_name());
                jumpIntent.putExtra("num", "" + videos.get(position).getNum());
                jumpIntent.putExtra("describe", videos.get(position).getDescribe());
                startJumpActivity();
            }
        });
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager1, int i) {
                // A header with no image spans both columns and so sits on its own row; every
                // other item, including a header that has an image, takes one column.
                if (videos.get(i).getLb_id() == -123 && videos.get(i).getImg_url() == null) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * 注入依赖
     */
    @Override
    public void initListener() {
        // Builds the course component around a CourseModule that wraps this fragment as the view,
        // then injects into this fragment.
        DaggerCourseComponent
                .builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        // This and the callbacks below hand their result and this fragment to CourseViewHelper;
        // only showVideo and showVideoAll are handled in this class.
        CourseViewHelper.showAllCourse(this, allCourseEntity);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity publicCouresEntity) {
        CourseViewHelper.hidePublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this, entity);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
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
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        CourseViewHelper.showWatchLive(this, watchLiveEntity);
    }

    @Override
    public void showHot(GetHotEntity getHotEntity) {
        CourseViewHelper.showGetHot(this, getHotEntity);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        // Both indicators are stopped before the null check, so they end even when the response
        // carries no data.
        pullToRefresh.finishLoadMore();
        pullToRefresh.finishRefresh();
        if (videoEntity == null || videoEntity.getData() == null) {
            return;
        }
        //该专业的所有班级
        List<VideoEntity.DataBean> list = videoEntity.getData();
        //加载第一个班级的视频
        if (list.size() > 0) {
            // Only the first class's videos are requested now; other classes are requested when
            // their tab is tapped. With an empty list no request goes out and the tab row ends up
            // empty.
            presenter.loadVideoAll(list.get(0).getClass_id() + "");
        }
        // Old tabs are dropped so that repeated refreshes do not stack duplicate tabs.
        titleViews.clear();
        radioGroup.removeAllViews();
        //创建title布局
        for (int i = 0; i < list.size(); i++) {
            //实例化布局
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_radio_button_video, null);
            //获取控件
            TextView title = view.findViewById(R.id.title);
            title.setText(list.get(i).getClass_name());
            // The position becomes the view id, which the click listener reads back to index both
            // titleViews and list. Example: for three classes the ids are 0, 1 and 2, and a tap on
            // id 1 styles titleViews.get(1) and requests the class_id of list.get(1).
            title.setId(i);
            //班级选中
            if (i == 0) {
                // The first tab starts in the selected style to match the request already sent for
                // the first class.
                title.setBackgroundResource(R.drawable.pink_r50);
                title.setTextColor(getActivity().getResources().getColor(R.color.red1));
            }
            radioGroup.addView(view);
            titleViews.add(title);
        }
        // One listener serves every tab; it captures this response's list, so the tab ids stay
        // valid until showVideo rebuilds the row.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置所有样式
                for (int i = 0; i < titleViews.size(); i++) {
                    titleViews.get(i).setBackgroundResource(R.drawable.grey_r50);
                    titleViews.get(i).setTextColor(getActivity().getResources().getColor(R.color.grey3));
                }
                //设置选中样式
                titleViews.get(v.getId()).setBackgroundResource(R.drawable.pink_r50);
                titleViews.get(v.getId()).setTextColor(getActivity().getResources().getColor(R.color.red1));
                //发请求
                presenter.loadVideoAll(list.get(v.getId()).getClass_id() + "");
            }
        };
        //给title绑定点击事件
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setOnClickListener(clickListener);
        }
    }

    @Override
    public void showVideoAll(VideoAllEntity videoAllEntity) {
        if (videoAllEntity == null || videoAllEntity.getData() == null) {
            return;
        }
        List<VideoAllEntity.DataBean> list = videoAllEntity.getData();
        // The list is cleared and refilled in place, keeping the same object that was passed to
        // the adapter's constructor; notifyDataSetChanged then redraws the whole grid.
        videos.clear();
        //每个班级前插入一条标题项（lb_id 为 -123）
        for (int i = 0; i < list.size(); i++) {
            VideoAllEntity.DataBean.VideoBean title = new VideoAllEntity.DataBean.VideoBean(-123, list.get(i).getClass_name());
            List<VideoAllEntity.DataBean.VideoBean> data = list.get(i).getVideo();
            // Example: two classes with two and three videos give seven items, namely header,
            // video, video, header, video, video, video, with the headers at positions 0 and 3.
            videos.add(title);
            videos.addAll(data);
        }
        if (videos.size() > 3) {
            Log.e("====", "showVideoAll: " + videos.get(3).getLb_id());
        }
        adapter.notifyDataSetChanged();
    }
}
