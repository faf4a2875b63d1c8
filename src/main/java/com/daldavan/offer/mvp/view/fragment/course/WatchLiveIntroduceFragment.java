/*
 * Fills a live course's introduction page with its cover image, name, description and a row of tag
 * chips, all from one WatchLiveEntity passed to showWatchLive. initView looks up the four views by
 * id, and showWatchLive needs them bound before it runs. initListener builds a course Dagger
 * component around this fragment and injects it. The other course view callbacks pass their
 * entity, with this fragment, to CourseViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.course.di.DaggerCourseComponent;
import app.course.view.CourseViewHelper;
import app.di.provider.course.CourseModule;
import app.net.ApiConfig;
import com.app.core.image.ImageLoader;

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

/**
 * 直播课程介绍
 */
public class WatchLiveIntroduceFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {

    public ImageView ivCover;
    public TextView tvName;
    public TextView tvIntroduce;
    /**
     * Holds one inflated chip per tag and is cleared and rebuilt on each showWatchLive call.
     */
    public FlowRadioGroup radioGroup;

    @Override
    public void showWatchLive(WatchLiveEntity entity) {
        // A null entity or a null data payload leaves every view as it was.
        if (entity == null){
            return;
        }
        if (entity.getData() == null){
            return;
        }
        WatchLiveEntity.DataBean dataBean = entity.getData();
        // The cover URL is the API base URL with the relative img_url appended as a plain string.
        ImageLoader.Builder.cropCenter().view(ivCover).url(ApiConfig.baseUrl()+dataBean.getImg_url()).show();
        tvName.setText(dataBean.getName());
        tvIntroduce.setText(dataBean.getIntroduce());
        //标签数据转换
        String[] title = dataBean.getTag().split("\\|");
        //radioGroup 添加控件
        radioGroup.removeAllViews();
        // The tag string is split with the regex "\\|" because a bare "|" is regex alternation.
        // For example "A|B" gives two chips. The group is emptied first, so a second call replaces
        // the chips rather than adding to them.
        for (int i=0;i<title.length;i++){
            // Inflated with no parent, so the chip's own layout params come from its parent inside
            // the item layout.
            View addView =LayoutInflater.from(getContext()).inflate(R.layout.item_radio_button_video, null);
            TextView titleView = addView.findViewById(R.id.title);
            titleView.setBackgroundResource(R.drawable.orange_r50);
            titleView.setTextColor(getActivity().getResources().getColor(R.color.orange1));
            // The cast only holds while the title's parent in item_radio_button_video is a
            // RelativeLayout. Any other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // Half the layout's left margin is used on all four sides, so a left margin of 20px
            // gives 10px around each chip.
            int marginPx = layoutParams.leftMargin / 2;
            layoutParams.setMargins(marginPx,marginPx,marginPx,marginPx);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(title[i]);
            radioGroup.addView(addView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch_live_introduce;
    }

    @Override
    public void initView() {
        // Binds the views that showWatchLive writes to.
        ivCover = findViewInRoot(R.id.img);
        tvName = findViewInRoot(R.id.name);
        tvIntroduce = findViewInRoot(R.id.content);
        radioGroup = findViewInRoot(R.id.radioGroup);
    }

    @Override
    public void initListener() {
        // Builds the course component with a module holding this view and injects this fragment.
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showAllCourse(AllCourseEntity data) {
        // Course data other than the live introduction goes to CourseViewHelper along with this
        // fragment.
        CourseViewHelper.showAllCourse(this,data);
    }

    @Override
    public void showHot(GetHotEntity data) {
        CourseViewHelper.showGetHot(this,data);
    }

    @Override
    public void showLockVideoCourse(LockVideoCourseEntity data) {
        CourseViewHelper.showLockVideoCourse(this,data);
    }

    @Override
    public void showMyCourse(MyCourseEntity data) {
        CourseViewHelper.showMyCourse(this,data);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity data) {
        CourseViewHelper.showPublicCoures(this,data);
    }

    @Override
    public void showTrainCourse2(TrainCouresEntity2 data) {
        CourseViewHelper.showTrainCoures2(this,data);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity data) {
        CourseViewHelper.showTrainCoures(this,data);
    }

    @Override
    public void showVideoAll(VideoAllEntity data) {
        CourseViewHelper.showVideoAll(this,data);
    }

    @Override
    public void showVideo(VideoEntity data) {
        CourseViewHelper.showVideo(this,data);
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity data) {
        CourseViewHelper.hidePublicCoures(this,data);
    }
}
