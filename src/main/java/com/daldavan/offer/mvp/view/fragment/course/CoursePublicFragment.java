/*
 * Shows the paged list of open courses in a pull-to-refresh RecyclerView and reacts to taps on its
 * rows. The presenter is injected in initListener and fetches pages through loadOpenCourses(page,
 * 0). Results come back in showPublicCourse, which puts each page into dataList, the same list the
 * adapter renders, so page and dataList are the state shared by the refresh listener and the
 * callbacks. A tap either sends a sign-up request through addPublicCourse2 or opens the broadcast
 * or enrollment screen, depending on whether the course's live_time has been reached. The
 * contract's other view callbacks are handed to CourseViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.view.CourseViewHelper;
import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;
import app.support.SignUpDialog;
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
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.CouserAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CoursePublicFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView {

    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Replaced by a fresh instance whenever page 1 arrives in showPublicCourse; each instance is
     * built over dataList and gets its listeners from setupAdapterListeners.
     */
    public CouserAdapter adapter;
    /**
     * Handed to every adapter instance; it is created only when still null, so a repeated initView
     * keeps the same Handler.
     */
    public Handler handler;

    //数据
    public ArrayList<PublicCouresEntity.DataBean> dataList = new ArrayList<>();
    /**
     * One-based number of the last page requested; refresh resets it to 1, loadMore advances it,
     * and an empty page steps it back.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_pubic;
    }

    @Override
    public void initView() {
        refreshLayout = findViewInRoot(R.id.pull);
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (handler == null) {
            handler = new Handler();
        }
        // The adapter is given dataList itself, and this class later changes that list in place
        // and notifies the adapter rather than passing a new list.
        adapter = new CouserAdapter(R.layout.item_course, dataList, handler);
        // setupAdapterListeners also attaches the adapter to recyclerView, so no separate
        // setAdapter call is needed here.
        setupAdapterListeners();

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing at once empties the screen while page 1 is loading; showPublicCourse
                // clears the list again when page 1 arrives.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadOpenCourses(page, 0);
            }

            @Override
            public void loadMore() {
                // Advanced before the request so showPublicCourse sees the page that was asked
                // for; if that page comes back empty it is decremented again.
                page++;
                presenter.loadOpenCourses(page, 0);
            }
        });
    }

    //设置 Adapter 的点击事件
    private void setupAdapterListeners() {
        // Handles the button inside a row: without a stored token it goes to login, otherwise it
        // either sends a sign-up request or opens the broadcast once it has started.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.but) {
                    // An empty stored "tk" value is treated as not logged in.
                    if (SPStaticUtils.getString("tk").equals("")) {
                        startPage(LoginActivity.class, LoginActivity.class);
                        startJumpActivity();
                    } else {
                        // A sign value of 0 sends the sign-up request with the stored "u" value
                        // and the course id converted to a string.
                        if (dataList.get(position).getSign() == 0) {
                            presenter.addPublicCourse2(SPStaticUtils.getString("u"), dataList.get(position).getKc_id() + "");
                        } else {
                            long live_time = dataList.get(position).getLive_time();
                            // Current time minus the adapter's timeOffset, converted from
                            // milliseconds to whole seconds rounding up: 1,700,000,000,001 ms
                            // gives (1,700,000,000,001 + 999) / 1000 = 1,700,000,001, so any
                            // started fraction of a second counts.
                            long openTime = (System.currentTimeMillis() - ((CouserAdapter) adapter).timeOffset + 999) / 1000;
                            // Before live_time is reached, the button tap does nothing.
                            if (openTime >= live_time) {
                                startPage(CourseBroadcastActivity.class, null);
                                // The extras are put on jumpIntent between startPage and
                                // startJumpActivity, the order every jump in this class follows.
                                jumpIntent.putExtra("id", dataList.get(position).getKc_id() + "");
                                startJumpActivity();
                            }
                        }
                    }
                }
            }
        });

        // A tap anywhere else on the row uses the same start-time test as the button, opening the
        // broadcast once live_time is reached and the enrollment screen before that.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long live_time = dataList.get(position).getLive_time();
                long openTime = (System.currentTimeMillis() - ((CouserAdapter) adapter).timeOffset + 999) / 1000;
                if (openTime >= live_time) {
                    startPage(CourseBroadcastActivity.class, null);
                    jumpIntent.putExtra("id", dataList.get(position).getKc_id() + "");
                    startJumpActivity();
                } else {
                    // The enrollment screen receives the id and the sign value, both as strings.
                    startPage(EnlistCourseActivity.class, null);
                    jumpIntent.putExtra("id", dataList.get(position).getKc_id() + "");
                    jumpIntent.putExtra("Sign", dataList.get(position).getSign() + "");
                    startJumpActivity();
                }
            }
        });

        // Because this runs again for every adapter built on page 1, the RecyclerView is switched
        // to each new instance together with its listeners.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Injects the presenter through the Dagger component built with a CourseModule for this
     * fragment; every presenter call in this class relies on that injection.
     */
    @Override
    public void initListener() {

        //绑定数据中心
        DaggerCourseComponent.builder().setModule(new CourseModule(this)).build().inject(this);



    }

    @Override
    public void initData() {
        // Loads page 1 on first display; the second argument is 0 in every load in this class.
        presenter.loadOpenCourses(page, 0);
    }

    @Override
    public void showPublicCourse(PublicCouresEntity publicCouresEntity) {
        // Both loading indicators are stopped before any null check, so they also stop when the
        // response or its data is null.
        refreshLayout.finishLoadMore();  // 刷新 加载
        refreshLayout.finishRefresh();
        if (publicCouresEntity == null) {
            return;
        }
        List<PublicCouresEntity.DataBean> data = publicCouresEntity.getData();
        if (data == null) {
            return;
        }
        int size = data.size();

        // A first page replaces the list and also rebuilds the adapter with its listeners, which
        // attaches it to the RecyclerView again.
        if (page == 1) {
            dataList.clear();
            adapter = new CouserAdapter(R.layout.item_course, dataList, handler);
            setupAdapterListeners();
        }

        dataList.addAll(data);
        // An empty page shows the no-more toast and moves page back unless it is 1: after an empty
        // page 3, page returns to 2, so the next loadMore asks for page 3 again.
        if (size == 0) {
            showToast("没有更多了...");
            if ((page - 1) > 0) {
                page--;
            }
        }
        //判断更新
        if (page == 1) {
            // Both branches redraw the whole list; later pages also end the adapter's load-more
            // state.
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showPublicCourseUpdate(PublicCouresEntity entity) {
        //提示用户 复制添加回调
        if (entity.getCode() == 200) {
            // Code 200 means the sign-up went through, and the list is reloaded from the first page.
            showToast("报名成功");
            // The list is fetched again from the first page so that it reflects the latest data.
            page = 1;
            presenter.loadOpenCourses(page, 0);

            //添加回调
            SignUpDialog dialog = new SignUpDialog(getContext());
            //取消
            dialog.setNoButton(null, new SignUpDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // The cancel and image taps both undo the dimming applied by dimWindow before
                    // the dialog closes.
                    restoreWindowAlpha();
                    dialog.dismiss();
                }
            });
            dialog.setImageClickListener(new SignUpDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    restoreWindowAlpha();
                    dialog.dismiss();
                }
            });
            //确认跳转
            dialog.setYesButton(null, new SignUpDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    //复制
                    ClipboardManager cmb = (ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
                    // The stored "wx_number" value is put on the clipboard and then read back;
                    // only a matching read counts as copied.
                    String wechatNumber = SPStaticUtils.getString("wx_number");
                    cmb.setText(wechatNumber);
                    //判断复制是否成功
                    if (cmb.getText().toString().equals(wechatNumber)) {
                        showToast("复制成功");
                        // 以下固定写法
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Explicit launcher component of an external app; FLAG_ACTIVITY_NEW_TASK
                        // starts it in its own task.
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        // If that app is not installed, startActivity throws
                        // ActivityNotFoundException, which is turned into a toast instead of a
                        // crash.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast("未安装微信");
                        }
                    } else {
                        showToast("复制失败");
                    }
                }
            });
            // The window is dimmed just before the dialog appears, and the cancel and image paths
            // restore it.
            dimWindow();
            dialog.show();
        } else {
            // Any other code shows the message carried in the entity.
            showToast(entity.getMsg());
        }
    }

    //调用回调

    //全部

    @Override
    public void showAllCourse(AllCourseEntity allCourseEntity) {
        // This view handles only the public-course callbacks itself; the other results of the
        // shared contract are passed to CourseViewHelper together with this fragment.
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
    public void showTrainCourse2(TrainCouresEntity2 entity) {
        CourseViewHelper.showTrainCoures2(this, entity);
    }

    @Override
    public void showTrainCourse(TrainCouresEntity entity) {
        CourseViewHelper.showTrainCoures(this, entity);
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
