package com.daldavan.offer.mvp.view.fragment.course;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.share.Callbacks;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.adapter.CouserMyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: the classes the user signed up for, one group per kind (cid 2 public classes, cid 3
 * training camps). A group's "全部" asks the course tab to show the page listing that kind; a
 * public class that is live opens the live room.
 */
public class CourseMyFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {

    /**
     * Pages of CourseFragment that list each kind: 公开课 is page 1, 训练营 page 4.
     */
    public static final int PAGE_PUBLIC = 1;
    public static final int PAGE_TRAIN = 4;

    public RecyclerView recyclerView;
    public CouserMyAdapter adapter;
    public Handler handler;
    public List<MyCourseEntity.DataBean> dataList = new ArrayList<>();

    /**
     * Told which page of the course tab to show.
     */
    public Callbacks.IndexCallback itemClickListener;

    public void setItemClickListener(Callbacks.IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_my;
    }

    @Override
    public void initView() {
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The countdown timers tick on their own threads and post to this handler.
        handler = new Handler();
        adapter = new CouserMyAdapter(R.layout.item_course_my, dataList, handler);
        adapter.setDetailListener(new Callbacks.IndexCallback() {
            @Override
            public void onIndex(int cid) {
                if (itemClickListener != null) {
                    itemClickListener.onIndex(cid == 3 ? PAGE_TRAIN : PAGE_PUBLIC);
                }
            }
        });
        adapter.setTrainListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String kcId) {
                startPage(CourseBroadcastActivity.class, null);
                jumpIntent.putExtra("id", kcId);
                startJumpActivity();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * Loads the list again; signed out, it only empties it. Does nothing before the view exists.
     */
    public void refreshData() {
        if (presenter == null) {
            return;
        }
        if (SPStaticUtils.getString("tk").equals("")) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        presenter.loadMyCourses();
    }

    @Override
    public void showMyCourse(MyCourseEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCode() != 200) {
            showToast(entity.getMsg());
            return;
        }
        dataList.clear();
        if (entity.getData() != null) {
            dataList.addAll(entity.getData());
        }
        adapter.notifyDataSetChanged();
    }
}
