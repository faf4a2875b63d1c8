/*
 * Shows a list of training courses under a header and routes each tap to sign-up, the live
 * broadcast or the course's enlist page. initData asks the presenter for page 1, and
 * showTrainCourse2 appends the returned entries to couses and refreshes the adapter. The header
 * text is filled from the intent's num extra, and the header's all view opens MakePlanActivity and
 * closes this screen. Tap handling reads each entry's sign flag and compares its time with its
 * live_time. Signing up needs a stored login token. Other course callbacks forward to
 * CourseViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.course.view.CourseViewHelper;

import com.blankj.utilcode.util.SPStaticUtils;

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
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.CouserAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreparationActivity extends BaseActivity<CoursePresenter> implements ContractCourse.CourseView{
    public RecyclerView recyclerView;
    /**
     * Course entries passed to CouserAdapter2. showTrainCourse2 only appends to this list, so each
     * response adds to what is already shown.
     */
    public ArrayList<TrainCouresEntity2.DataBean> couses = new ArrayList<>();
    public CouserAdapter2 adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_preparation;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouserAdapter2(R.layout.item_course2, couses, null);
        adapter.setLiveMode(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.but) {
                    //判断是否登录
                    boolean islogin = !SPStaticUtils.getString("tk").equals("");
                    if (!islogin) {
                        startPage(LoginActivity.class, LoginActivity.class);
                        startTargetActivity();
                        return;
                    }
                    // A sign of 0 sends an add request with the saved u value and the course id as
                    // a string. Any other sign opens the broadcast only once time has reached
                    // live_time.
                    if (couses.get(position).getSign() == 0) {
                        presenter.addPublicCourse2(SPStaticUtils.getString("u"), couses.get(position).getKc_id()+"");

                    } else {
                        long live_time = couses.get(position).getLive_time();
                        // If live_time is 1000, a time of 1000 opens the broadcast, while a time
                        // of 999 makes this button do nothing.
                        if(couses.get(position).getTime() >= live_time){
                            startPage(CourseBroadcastActivity.class,null);
                            jumpIntent.putExtra("id", couses.get(position).getKc_id()+"");
                            startTargetActivity();
                        }
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap applies the same time test. When it fails, the tap opens the enlist
                // page instead, passing id and Sign as strings.
                long live_time = couses.get(position).getLive_time();
                if(couses.get(position).getTime() >= live_time){
                    startPage(CourseBroadcastActivity.class,null);
                    jumpIntent.putExtra("id", couses.get(position).getKc_id()+"");
                    startTargetActivity();
                }else{
                    startPage(EnlistCourseActivity.class,null);
                    jumpIntent.putExtra("id", couses.get(position).getKc_id()+"");
                    jumpIntent.putExtra("Sign", couses.get(position).getSign()+"");
                    startTargetActivity();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        View mTipsView = LayoutInflater.from(PreparationActivity.this).inflate(R.layout.hand_preparation, null);
        TextView textView = mTipsView.findViewById(R.id.content);
        // The sgin_preparation string is used as a format string, with the num extra as its
        // argument.
        textView.setText(String.format(getResources().getString(R.string.sgin_preparation), getIntent().getStringExtra("num")));

        mTipsView.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the is extra to the plan screen and finishes this activity once that
                // screen is started.
                startPage(MakePlanActivity.class,LoginActivity.class);
                jumpIntent.putExtra("is","123");
                startTargetActivity();
                finish();
            }
        });

        adapter.addHeaderView(mTipsView);

    }

    @Override
    public void initListener() {
        // Injection sets presenter, which initData and the sign-up button both use.
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Only page 1 is requested.
        presenter.loadTrainCoursePage(1);
    }


    @Override
    public void showTrainCourse2(TrainCouresEntity2 trainCourseEntity2) {
        // A null response or a null data list returns early and leaves the list unchanged.
        if (trainCourseEntity2 == null) {
            return;
        }
        if (trainCourseEntity2.getData() == null) {
            return;
        }
        List<TrainCouresEntity2.DataBean> list = trainCourseEntity2.getData();
        couses.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * This callback and those below pass this activity and the entity to CourseViewHelper;
     * showPublicCourseUpdate is sent to the helper's hidePublicCoures method.
     */
    @Override
    public void showTrainCourse(TrainCouresEntity trainCouresEntity) {
        CourseViewHelper.showTrainCoures(this, trainCouresEntity);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        CourseViewHelper.showVideo(this, videoEntity);
    }

    @Override
    public void showVideoAll(VideoAllEntity videoAllEntity) {
        CourseViewHelper.showVideoAll(this, videoAllEntity);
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
    public void showMyCourse(MyCourseEntity myCourseEntity) {
        CourseViewHelper.showMyCourse(this, myCourseEntity);
    }

    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        CourseViewHelper.showAllCourse(this, allCourseEntity);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity lockVideoCourseEntity) {
        CourseViewHelper.showLockVideoCourse(this, lockVideoCourseEntity);
    }

    @Override
    public void showHot(GetHotEntity getHotEntity) {
        CourseViewHelper.showGetHot(this, getHotEntity);
    }

    @Override
    public void showWatchLive(WatchLiveEntity watchLiveEntity) {
        CourseViewHelper.showWatchLive(this, watchLiveEntity);
    }
}
