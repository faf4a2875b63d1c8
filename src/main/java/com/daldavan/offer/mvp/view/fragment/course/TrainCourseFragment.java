/*
 * Shows the courses of the category with cid 3, split into ongoing and ended lists, in the same
 * way as PublicCourseFragment. initData asks the injected presenter for all courses using the
 * string stored under key "u", and showAllCourse sorts the chosen category by is_end into two
 * lists that the CouserMy3Adapter instances already hold. The ended list is its own RecyclerView
 * inside a footer of the ongoing adapter. These adapters get no Handler and no click listener.
 * showAllCourse clears both lists and the header before it refills them, so each result replaces
 * what the last one showed.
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
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.adapter.CouserMy3Adapter;

import java.util.ArrayList;
import java.util.List;

public class TrainCourseFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    public Handler handler = new Handler();
    public List<AllCourseEntity.DataBean.DatalistBean> allCourses = new ArrayList<>();
    public List<AllCourseEntity.DataBean.DatalistBean> endedCourses = new ArrayList<>();
    /**
     * Filled in place by showAllCourse, because ongoingAdapter was built over this same list
     * object.
     */
    public List<AllCourseEntity.DataBean.DatalistBean> ongoingCourses = new ArrayList<>();
    public CouserMy3Adapter ongoingAdapter;
    public CouserMy3Adapter endedAdapter;
    public RecyclerView ongoingRecycler;
    public RecyclerView endedRecycler;
    public TextView emptyTitle;

    @Override
    public void initData() {
        // Uses presenter, which relies on the injection in initListener having run first.
        presenter.loadAllCourses(SPStaticUtils.getString("u"));
    }

    @Override
    public void initView() {
        // Built over the shared lists, so later changes to those lists only need a notify call to
        // show up.
        ongoingAdapter = new CouserMy3Adapter(R.layout.item_course_train,ongoingCourses);
        endedAdapter = new CouserMy3Adapter(R.layout.item_course_train,endedCourses);
        ongoingRecycler = (RecyclerView) findViewInRoot(R.id.rv);
        ongoingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ongoingRecycler.setAdapter(ongoingAdapter);
        // 已结束的课程放在进行中列表的尾部
        View view = LayoutInflater.from(getContext()).inflate(R.layout.end_my_couser_item,null);
        // This rv is the one inside the inflated footer, not the one found in the fragment layout
        // just above.
        endedRecycler = view.findViewById(R.id.rv);
        emptyTitle = view.findViewById(R.id.title);
        endedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        endedRecycler.setAdapter(endedAdapter);

        // Puts the whole ended-courses block below the last ongoing row.
        ongoingAdapter.addFooterView(view);

    }

    @Override
    public void initListener() {
        // Injects this fragment through a component built with a CourseModule that wraps this
        // view.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_course;
    }

    @Override
    public void showAllCourse(AllCourseEntity entity) {
        // A null entity or null data leaves the lists and views as they were.
        if (entity==null){
            return;
        }
        if (entity.getData()==null){
            return;
        }
        List<AllCourseEntity.DataBean> data = entity.getData();
        // cid 为 3 的分类是训练课
        for (int i = 0; i < data.size(); i++) {
            // When no category has cid 3, allCourses keeps its earlier value; when several do, the
            // last one is used.
            if (data.get(i).getCid()==3){
                allCourses = data.get(i).getDatalist();
            }
        }
        // Clearing first means a second result with the same data gives the same lists again, not
        // each course twice.
        endedCourses.clear();
        ongoingCourses.clear();
        for (int i = 0; i < allCourses.size(); i++) {
            // Only is_end equal to 1 marks a course as ended; every other value counts as ongoing.
            if (allCourses.get(i).getIs_end()==1){
                endedCourses.add(allCourses.get(i));
            }else{
                ongoingCourses.add(allCourses.get(i));
            }
        }
        if (ongoingCourses.size()<1){
            ongoingAdapter.removeHeaderView();
        }else{
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hand_course_text_item,null);
            view.setText("进行中");
            // Removing before adding keeps repeated results from adding one more header each time.
            ongoingAdapter.removeHeaderView();
            ongoingAdapter.addHeaderView(view);
        }
        // The ended section's title is hidden when there is nothing under it.
        if (endedCourses.size()<1){
            emptyTitle.setVisibility(View.GONE);
        }else{
            emptyTitle.setVisibility(View.VISIBLE);
        }

        endedAdapter.notifyDataSetChanged();
        ongoingAdapter.notifyDataSetChanged();

    }
}
