/*
 * Shows the courses of the category with cid 2, split into an ongoing list and an ended list.
 * initData asks the injected CoursePresenter for all courses using the string stored under key
 * "u", and the answer comes back through showAllCourse, which picks out that category and sorts
 * each course by its is_end flag into two lists that the adapters built in initView already hold.
 * The ended list sits in its own RecyclerView, added as a footer of the ongoing adapter, so one
 * scroll shows both lists. Tapping a course in either list opens CourseBroadcastActivity with that
 * course's id.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.share.Callbacks;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.CouserMy2Adapter;

import java.util.ArrayList;
import java.util.List;

public class PublicCourseFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    /**
     * Handed to both adapters when they are built in initView.
     */
    public Handler handler = new Handler();
    /**
     * Replaced in showAllCourse by the datalist of the cid 2 category; if no category matches, it
     * keeps its earlier value, which starts as an empty list.
     */
    public List<AllCourseEntity.DataBean.DatalistBean> allCourses = new ArrayList<>();
    /**
     * The adapters are built over this exact list object, so it must be filled in place and then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    public List<AllCourseEntity.DataBean.DatalistBean> endedCourses = new ArrayList<>();
    public List<AllCourseEntity.DataBean.DatalistBean> ongoingCourses = new ArrayList<>();
    public CouserMy2Adapter ongoingAdapter;
    public CouserMy2Adapter endedAdapter;
    public RecyclerView ongoingRecycler;
    public RecyclerView endedRecycler;
    /**
     * Title view of the ended-courses footer; showAllCourse shows it only when at least one course
     * has ended.
     */
    public TextView emptyTitle;
    @Override
    public void initData() {

        // Calls presenter, so the injection done in initListener must already have run when this
        // is called.
        presenter.loadAllCourses(SPStaticUtils.getString("u"));
    }

    @Override
    public void initView() {
        // Both adapters use the same item layout and differ only in which shared list they show.
        ongoingAdapter = new CouserMy2Adapter(R.layout.item_course_public,ongoingCourses,handler);
        endedAdapter = new CouserMy2Adapter(R.layout.item_course_public,endedCourses,handler);
        ongoingAdapter.setListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String id) {
                startPage(CourseBroadcastActivity.class, LoginActivity.class);
                jumpIntent.putExtra("id",id);
                startJumpActivity();
            }
        });
        // Both lists put the course id on jumpIntent after startPage and before startJumpActivity.
        endedAdapter.setListener(new Callbacks.TextCallback() {
            @Override
            public void onText(String id) {
                startPage(CourseBroadcastActivity.class,LoginActivity.class);
                jumpIntent.putExtra("id",id);
                startJumpActivity();
            }
        });

        // R.id.rv here is looked up in the fragment's own layout, while the one below is looked up
        // in the inflated footer.
        ongoingRecycler = (RecyclerView) findViewInRoot(R.id.rv);
        ongoingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ongoingRecycler.setAdapter(ongoingAdapter);

        // 已结束的课程放在进行中列表的尾部
        View view = LayoutInflater.from(getContext()).inflate(R.layout.end_my_couser_item,null);
        emptyTitle = view.findViewById(R.id.title);
        endedRecycler = view.findViewById(R.id.rv);
        endedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        endedRecycler.setAdapter(endedAdapter);

        // Without this footer, ended courses would have no place on screen, since endedRecycler is
        // never attached to the fragment layout in any other way.
        ongoingAdapter.addFooterView(view);

    }

    @Override
    public void initListener() {
        // Builds the course component around this view and injects this fragment; initData's use
        // of presenter depends on this having happened.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_public_course;
    }

    @Override
    public void showAllCourse(AllCourseEntity entity) {
        // A null entity or null data returns before any list or view is touched, so the screen
        // keeps what it showed before.
        if (entity==null){
            return;
        }
        if (entity.getData()==null){
            return;
        }
        List<AllCourseEntity.DataBean> data = entity.getData();
        // cid 为 2 的分类是公开课
        for (int i = 0; i < data.size(); i++) {
            // If more than one category has cid 2, the last one in the loop wins.
            if (data.get(i).getCid()==2){
                allCourses = data.get(i).getDatalist();
            }
        }
        for (int i = 0; i < allCourses.size(); i++) {
            // Only is_end equal to 1 counts as ended; any other value, such as 0 or 2, puts the
            // course in the ongoing list. For example, is_end values 1, 0, 0 give one ended and
            // two ongoing courses.
            if (allCourses.get(i).getIs_end()==1){
                endedCourses.add(allCourses.get(i));
            }else{
                ongoingCourses.add(allCourses.get(i));
            }
        }
        // A header is only added when there is at least one ongoing course to put under it.
        if (ongoingCourses.size()<1){
            ongoingAdapter.removeHeaderView();
        }else{
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hand_course_text_item,null);
            view.setText("进行中");
            ongoingAdapter.addHeaderView(view);
        }
        if (endedCourses.size()<1){
            emptyTitle.setVisibility(View.GONE);
        }else{
            emptyTitle.setVisibility(View.VISIBLE);
        }
        // Both adapters are notified because both shared lists were changed above.
        endedAdapter.notifyDataSetChanged();
        ongoingAdapter.notifyDataSetChanged();

    }
}
