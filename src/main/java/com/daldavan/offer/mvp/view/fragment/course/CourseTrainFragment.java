/*
 * Shows the paged list of training courses under a fixed text header, with pull-to-refresh and
 * load-more. The presenter is injected in initListener and fetches pages with
 * loadTrainCourses(page, 0). It returns them to showTrainCourse, which merges them into dataList,
 * the list the single adapter renders, so page and dataList are the state shared between the
 * refresh listener and that callback. Tapping a row opens the enrollment screen marked as a
 * training course. Every other contract callback, including the public-course ones, goes to
 * CourseViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.view.CourseViewHelper;
import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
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
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.adapter.CouserTrainAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseTrainFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built in initView; new pages only change dataList and notify it, and this class never
     * replaces the adapter.
     */
    public CouserTrainAdapter adapter;


    //数据
    public List<TrainCouresEntity.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page number of the last request.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_train;
    }

    @Override
    public void initView() {
        refreshLayout = findViewInRoot(R.id.pull);
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given dataList itself, so changing that list and then calling a notify
        // method updates the rows.
        adapter = new CouserTrainAdapter(R.layout.item_course, dataList);

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "Train" type extra marks the jump as a training course; the id and Sign
                // values go along as strings.
                startPage(EnlistCourseActivity.class, null);
                jumpIntent.putExtra("type", "Train");
                jumpIntent.putExtra("id", dataList.get(position).getKc_id() + "");
                jumpIntent.putExtra("Sign", dataList.get(position).getSign() + "");
                startJumpActivity();
            }
        });

        // Inflated without a parent, so the header root's layout_* attributes are not applied; the
        // header is added before the adapter is set on the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hand_text, null);
        TextView tv = view.findViewById(R.id.title);
        tv.setText("提分训练营是一个沉浸式的学习社群，为你提供不间断的备考环境。你会在群内沉浸式的学习社群，为你提供不间断的备考沉浸式的学习社群，为你提供不间断的备考沉浸式的学习社群，为你提供不间断的备考");
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Unlike the public list, refresh keeps the old rows on screen until page 1
                // arrives, because showTrainCourse does the clearing.
                page = 1;
                presenter.loadTrainCourses(page, 0);
            }

            @Override
            public void loadMore() {
                // Incremented before the request; an empty result in showTrainCourse steps it
                // back.
                page++;
                presenter.loadTrainCourses(page, 0);
            }
        });
    }

    @Override
    public void initListener() {
        // Injects the presenter through the Dagger component built with a CourseModule for this
        // fragment; the presenter calls in this class rely on it.
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Requests the current page, which is 1 on first display.
        presenter.loadTrainCourses(page, 0);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        // The indicators stop before the null checks, so a null response or null data still ends
        // the spinner.
        refreshLayout.finishLoadMore();  // 刷新 加载
        refreshLayout.finishRefresh();
        if (trainCouresEntity == null) {
            return;
        }
        if (trainCouresEntity.getData() == null) {
            return;
        }
        List<TrainCouresEntity.DataBean> data = trainCouresEntity.getData();
        int size = data.size();

        // Page 1 replaces the rows, while other pages are appended.
        if (page == 1) {
            dataList.clear();
        }
        dataList.addAll(data);
        // On an empty page the toast is shown and page is stepped back unless it is already 1; for
        // example, an empty page 4 gives page 3, and the next loadMore requests page 4 again.
        if (size == 0) {
            showToast("没有更多了...");
            if ((page - 1) > 0) {
                page--;
            }
        }
        //判断更新
        if (page == 1) {
            // Both branches redraw the whole list; only later pages also end the load-more state.
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }


    //调用回调

    //全部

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
        // Public-course results are not shown here but are passed to CourseViewHelper together
        // with this fragment.
        CourseViewHelper.showPublicCoures(this, publicCouresEntity);
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity entity) {
        // The sign-up result is handed to the helper's hidePublicCoures.
        CourseViewHelper.hidePublicCoures(this, entity);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this, entity);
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
    public void showWatchLive(WatchLiveEntity entity) {
        CourseViewHelper.showWatchLive(this, entity);
    }

}
