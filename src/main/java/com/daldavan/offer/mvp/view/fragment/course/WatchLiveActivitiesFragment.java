/*
 * Shows the public courses of a live room as rows with a sign-up button and reports the result of
 * a sign-up. Data arrives through two view callbacks: showWatchLive rebuilds signContainer from
 * the gkk list, and showPublicCourseUpdate shows a toast and, on success, calls the listener given
 * through setSignUpListener. A button only starts EnlistCourseActivity for a course whose sign
 * flag is 0. initData sends no request from this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.share.Callbacks;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;

import java.util.List;

public class WatchLiveActivitiesFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {
    /**
     * Rebuilt from nothing on each showWatchLive call.
     */
    public LinearLayout signContainer;
    public Callbacks.TextCallback signUpListener;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        signContainer = (LinearLayout) findViewInRoot(R.id.ll);
    }

    @Override
    public void initListener() {

        // Injects this fragment through the course component, with a CourseModule that wraps this
        // view.
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch_live_activities;
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity entity) {
        if (entity==null){
            return;
        }
        int code = entity.getCode();
        // Only code 200 counts as success; any other code shows the failure toast and leaves the
        // listener uncalled.
        if (code==200){
            showToast("报名成功");
            if (signUpListener!=null){
                // An empty string is passed, so the call only signals success and carries no data.
                signUpListener.onText("");
            }
        }else{
            showToast("报名失败");
        }
    }

    @Override
    public void showWatchLive(WatchLiveEntity entity) {
        if (entity==null){
            return;
        }
        if (entity.getData()==null){
            return;
        }
        WatchLiveEntity.DataBean data = entity.getData();
        // Old rows are removed first, so each result replaces the list rather than adding to it.
        signContainer.removeAllViews();
        // When gkk is null the container stays empty after the clear above.
        if (data.getGkk()!=null){
            List<WatchLiveEntity.DataBean.GkkBean> gkk = data.getGkk();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_watch_live,null);
            LinearLayout layout = view.findViewById(R.id.ll1);
            TextView title = view.findViewById(R.id.title);
            title.setText("近期公开课");
            for (int i = 0; i < gkk.size(); i++) {
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_watch_live_gkk,null);
                TextView name = view1.findViewById(R.id.name);
                TextView time = view1.findViewById(R.id.time);
                TextView but = view1.findViewById(R.id.but);
                // A local copy of i, because the click listener below needs a value that does not
                // change as the loop goes on.
                int position = i;
                name.setText(gkk.get(position).getTitle());
                // 接口返回的时间单位是秒
                time.setText("报名时间 : "+ TimeUtils.formatDateTime((long) gkk.get(position).getLive_time()*1000));
                // Sign 0 gets the sign-up label; every other value gets the join-group label.
                if (gkk.get(position).getSign()==0){
                    but.setText("立即报名");
                }else{
                    but.setText("入群学习");
                }
                but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sign flag is read again at click time, and only rows whose flag is 0
                        // start anything; other rows' buttons do nothing.
                        if (gkk.get(position).getSign()==0){
                            startPage(EnlistCourseActivity.class, LoginActivity.class);
                            // Both extras are sent as strings, built by adding the numbers to an
                            // empty string.
                            jumpIntent.putExtra("id","" + gkk.get(position).getKc_id());
                            jumpIntent.putExtra("Sign",""+gkk.get(position).getSign());
                            startJumpActivity();
                        }

                    }
                });
                layout.addView(view1);
            }
            signContainer.addView(view);
        }


    }

    /**
     * The listener is only called from showPublicCourseUpdate after a sign-up returns code 200.
     */
    public void setSignUpListener(Callbacks.TextCallback signUpListener) {
        this.signUpListener = signUpListener;
    }
}
