/*
 * Builds and drives the home screen: a header with eight shortcut tiles, a banner carousel, exam
 * countdown, target score and clock-in button, above a paged feed of posts with two tabs. Each
 * feed request goes through presenter.loadHome(type, pageNum), and the presenter answers through
 * the ContractHome.HomeView callbacks here; many of those callbacks hand straight to
 * HomeViewHelper. The fields pageNum and type define the next feed request, while position and
 * praisePosition remember which post a pending delete or praise acts on. Every jump follows the
 * same steps: startPage picks a target, extras go onto the inherited jumpIntent, then
 * startJumpActivity or startActivityForResult(jumpIntent, 888) launches it. The feed adapter
 * places the header at adapter position 0, so post i of homeData sits at adapter position i + 1.
 */
package com.daldavan.offer.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import app.share.StringListStore;
import app.share.AppUtils;
import app.net.ApiConfig;
import app.main.view.HomeViewHelper;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.support.ConfirmDialog;
import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.MyImgTextView;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.home.AddPostBarActivity;
import com.daldavan.offer.mvp.view.activity.home.ClockInActivity;
import com.daldavan.offer.mvp.view.activity.home.DetailedActivity;
import com.daldavan.offer.mvp.view.activity.home.FollowUpActivity;
import com.daldavan.offer.mvp.view.activity.home.ImportantWordActivity;
import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;
import com.daldavan.offer.mvp.view.activity.home.PreparationActivity;
import com.daldavan.offer.mvp.view.activity.home.QueryRoomActivity;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.CorrectionActivity;
import com.daldavan.offer.mvp.view.activity.practice.HearingActivity;
import com.daldavan.offer.mvp.view.activity.practice.PracticeMouthActivity;
import com.daldavan.offer.mvp.view.activity.practice.ReadActivity;
import com.daldavan.offer.mvp.view.activity.practice.WritingActivity;
import com.daldavan.offer.mvp.view.adapter.HomeAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lzj.gallery.library.views.BannerViewPager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The presenter and jumpIntent fields are not declared in this class and are reached through
 * BaseFragment<HomePresenter>; implementing ContractHome.HomeView is what lets the presenter call
 * the show… methods below.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements ContractHome.HomeView {

    /**
     * Backing list handed to HomeAdapter in initView, so every change to it must be followed by an
     * adapter notify call; showHome clears it for page 1 and appends for later pages.
     */
    public List<HomeEntity.DataBean> homeData = new ArrayList<>();
    public RecyclerView recyclerView;
    public CommonTabLayout tabLayout;
    public CommonTabLayout headerTabLayout;
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public PullToRefreshLayout refreshLayout;
    public HomeAdapter adapter;
    public PopupWindow updatePopup;
    /**
     * Set in showEdition; a banner click uses the clicked page index to read this list, so it must
     * stay in the same order as bannerUrls.
     */
    public List<EditionEntity.DataBean.BannerBean> bannerList;
    /**
     * Filled in showEdition as ApiConfig.baseUrl() plus each banner's img_url, in bannerList
     * order; initBanner builds nothing while it is empty.
     */
    public List<String> bannerUrls = new ArrayList<>();
    public BannerViewPager bannerPager;
    public MyImgTextView imgT1, imgT2, imgT3, imgT4, imgT5, imgT6, imgT7, imgT8;
    public LinearLayoutManager layoutManager;
    /**
     * Page number of the next feed request; it starts at 1, loadMore raises it by one, and
     * refresh, tab changes and the 888 result put it back to 1.
     */
    public int pageNum = 1;
    /**
     * Feed type sent to loadHome as a string; initTabs sets it to tab index + 1, so it is 1 or 2.
     */
    public int type = 1;
    public ImageView add, icon;
    public TextView examCountdownText;
    public TextView clock;
    public TextView targetNum;
    /**
     * Read once by initHeaderViews to choose rl2's visibility; showUser updates it and also sets
     * rl2 directly when the header has already been bound.
     */
    public boolean isSetLevel = false;

    public RelativeLayout rl2;
    public String kcId;
    /**
     * Receives the index-ad switch state and image URL from showEdition; nothing is sent if it is
     * still null when showEdition runs.
     */
    public Callbacks.StatusCallback statusCallback;
    public EditionEntity.DataBean editionData;

    /**
     * isScroll and num pass a pending alignment from scrollToPosition to the scroll listener: num
     * holds the adapter position, and isScroll asks the next onScrolled call to line it up.
     */
    public boolean isScroll = false;
    public int num  = 0;
    public UserEntity.DataBean userData;
    /**
     * Set to null in onDestroy; the delayed tab-scroll task checks for null and skips its post
     * after that.
     */
    public Handler mHandler = new Handler();

    /**
     * position holds the homeData index of a delete in flight and praisePosition the index of a
     * praise in flight; showDeleteResult and showSetGoalsResult read them back.
     */
    public int position = 0;
    public int praisePosition = 0;

    /**
     * Holds the isUpdate flag passed to the last showUpdatePopup call; it starts true, so
     * isForceUpdate returns false until a popup is shown with isUpdate false.
     */
    public boolean isUpdate = true;

    /**
     * Only a RESULT_CANCELED result for request code 888 reloads the feed. That code is used by
     * the add button, the comment button and the item click, and the reload starts again from type
     * 1, page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED){
            if (requestCode == 888){
                pageNum = 1;
                type = 1;
                presenter.loadHome(""+type,pageNum);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            // Clearing the queue drops any scroll still posted by the tab timer, and the null
            // value makes a later timer run return early.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Binds the views of the header inflated in initView and wires their clicks; it reads
     * isSetLevel, so a value set by showUser before this call is respected.
     */
    private void initHeaderViews(View headerView) {
        imgT1 = headerView.findViewById(R.id.imgT1);
        imgT2 = headerView.findViewById(R.id.imgT2);
        imgT3 = headerView.findViewById(R.id.imgT3);
        imgT4 = headerView.findViewById(R.id.imgT4);
        imgT5 = headerView.findViewById(R.id.imgT5);
        imgT6 = headerView.findViewById(R.id.imgT6);
        imgT7 = headerView.findViewById(R.id.imgT7);
        imgT8 = headerView.findViewById(R.id.imgT8);
        // Each tile gets a fixed icon and label with a badge count of 0.
        imgT1.setIconAndText(R.mipmap.home_icon_1, "考位查询").build().setBadgeCount(0);
        imgT2.setIconAndText(R.mipmap.home_icon_2, "魔鬼跟读").build().setBadgeCount(0);
        imgT3.setIconAndText(R.mipmap.home_icon_3, "口语机经").build().setBadgeCount(0);
        imgT4.setIconAndText(R.mipmap.home_icon_4, "写作机经").build().setBadgeCount(0);
        imgT5.setIconAndText(R.mipmap.home_icon_5, "必备词汇").build().setBadgeCount(0);
        imgT6.setIconAndText(R.mipmap.home_icon_6, "口语批改").build().setBadgeCount(0);
        imgT7.setIconAndText(R.mipmap.home_icon_7, "剑桥阅读").build().setBadgeCount(0);
        imgT8.setIconAndText(R.mipmap.home_icon_8, "剑桥听力").build().setBadgeCount(0);

        // Every tile calls startPage with its target activity and LoginActivity.class, then
        // startJumpActivity, and adds no extras.
        imgT1.setOnClickListener(v -> {
            startPage(QueryRoomActivity.class ,LoginActivity.class);
            startJumpActivity();
        });

        imgT2.setOnClickListener(v -> {
            startPage(FollowUpActivity.class ,LoginActivity.class);
            startJumpActivity();
        });

        imgT3.setOnClickListener(v -> {
            startPage(PracticeMouthActivity.class,LoginActivity.class);
            startJumpActivity();
        });

        imgT4.setOnClickListener(v -> {
            startPage(WritingActivity.class ,LoginActivity.class);
            startJumpActivity();
        });

        imgT5.setOnClickListener(v -> {
            startPage(ImportantWordActivity.class ,LoginActivity.class);
            startJumpActivity();
        });
        imgT6.setOnClickListener(v -> {
            startPage(CorrectionActivity.class,LoginActivity.class);
            startJumpActivity();
        });
        imgT7.setOnClickListener(v -> {
            startPage(ReadActivity.class,LoginActivity.class);
            startJumpActivity();
        });
        imgT8.setOnClickListener(v -> {
            startPage(HearingActivity.class,LoginActivity.class);
            startJumpActivity();
        });

        icon = headerView.findViewById(R.id.clock_icon);
        bannerPager = headerView.findViewById(R.id.banner);
        targetNum = headerView.findViewById(R.id.targetNum);
        headerTabLayout = headerView.findViewById(R.id.ctl);
        examCountdownText = headerView.findViewById(R.id.ksTime);
        clock = headerView.findViewById(R.id.clock);
        rl2 = headerView.findViewById(R.id.rl2);
        // With the default isSetLevel of false, rl2 starts visible until showUser reports a level.
        if (isSetLevel) {
            rl2.setVisibility(View.GONE);
        } else {
            rl2.setVisibility(View.VISIBLE);
        }

        // rl2 opens TestActivity through the same startPage and startJumpActivity pair.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPage(TestActivity.class, LoginActivity.class);
                startJumpActivity();
            }
        });

        // The clock text and its icon share one listener, so both open ClockInActivity.
        View.OnClickListener openClockIn = v -> {
            startPage(ClockInActivity.class,LoginActivity.class);
            startJumpActivity();
        };
        clock.setOnClickListener(openClockIn);
        icon.setOnClickListener(openClockIn);

        View.OnClickListener openStudyPlan = v -> {
            // With user data and a non-empty xuaxiang2, opens PreparationActivity with that value.
            // Otherwise (no user data, or no target yet), opens MakePlanActivity.
            if (userData!=null && userData.getXuaxiang2()!=null && !userData.getXuaxiang2().equals("")){
                startPage(PreparationActivity.class, LoginActivity.class);
                // Extras are put on jumpIntent after startPage and before startJumpActivity().
                jumpIntent.putExtra("num",userData.getXuaxiang2());
                startJumpActivity();
            }else {
                startPage(MakePlanActivity.class, LoginActivity.class);
                startJumpActivity();
            }
        };
        // The countdown text and the target score both open the study-plan page chosen above.
        examCountdownText.setOnClickListener(openStudyPlan);
        targetNum.setOnClickListener(openStudyPlan);
    }

    /**
     * Returns at once while bannerUrls is empty, so the carousel is only set up after showEdition
     * has built the URL list.
     */
    private void initBanner(){
        if (bannerUrls.size() <= 0){
            return;
        }

        // Sets up the carousel over the URLs with corner radius 20, a scale transformer, a timer
        // argument of 3 and page margin arguments -10 and 20.
        bannerPager.initBanner(bannerUrls, true)
                .addRoundCorners(20)
                .addScaleTransformer()
                .addStartTimer(3)
                .addPageMargin(-10, 20);

        bannerPager.setOnBannerItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position) {
                // Dispatches on the banner's type: "web_wx" opens WebActivity with
                // LoginActivity.class and url, num and title extras; "web" passes null instead of
                // LoginActivity.class and sets type to "null"; any other type is a course, handled
                // below.
                if (bannerList.get(position).getType().equals("web_wx")){
                    startPage(WebActivity.class,LoginActivity.class);
                    jumpIntent.putExtra("url", toAbsoluteUrl(bannerList.get(position).getJump_url()));
                    jumpIntent.putExtra("num",bannerList.get(position).getWx_number());
                    jumpIntent.putExtra("title",bannerList.get(position).getTitle());
                    startJumpActivity();
                }else if (bannerList.get(position).getType().equals("web")){
                    startPage(WebActivity.class,null);
                    jumpIntent.putExtra("url", toAbsoluteUrl(bannerList.get(position).getJump_url()));
                    jumpIntent.putExtra("type" ,"null");
                    jumpIntent.putExtra("title",bannerList.get(position).getTitle());
                    startJumpActivity();
                }else {
                    // kcId is kept because showObj reads it when the loadObject result arrives, to
                    // pass the course id to EnlistCourseActivity.
                    kcId = ""+bannerList.get(position).getKc_id();
                    presenter.loadObject(""+bannerList.get(position).getKc_id());
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Both tab layouts get the same two tabs and the same listener: headerTabLayout scrolls with
     * the list, and tabLayout is the pinned copy in the root layout. Each selection sets the
     * current tab on both, so they stay in step.
     */
    private void initTabs() {
        tabEntities.add(new MyCustomTabEntity("最新"));
        tabEntities.add(new MyCustomTabEntity("精华"));

        headerTabLayout.setTabData(tabEntities);
        tabLayout.setTabData(tabEntities);

        OnTabSelectListener tab = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Adapter position 1 is the first post under the header, so a tab change scrolls
                // the list to the start of the feed.
                scrollToPosition(1);
                // java.util.Timer runs its task on its own thread, so after 300 ms the task posts
                // the second scroll to mHandler instead of touching the RecyclerView directly. By
                // then the loadHome request below has already been sent.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Handler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        handler.post(new TimerTask() {
                            @Override
                            public void run() {
                                scrollToPosition(1);
                            }
                        });
                    }
                }, 300);
                // Tab index 0 requests type "1" and index 1 requests type "2", from page 1.
                type = position+1;
                pageNum = 1;
                presenter.loadHome(""+type,pageNum);
                headerTabLayout.setCurrentTab(position);
                tabLayout.setCurrentTab(position);

            }
            @Override
            public void onTabReselect(int position) {
            }
        };
        headerTabLayout.setOnTabSelectListener(tab);
        tabLayout.setOnTabSelectListener(tab);

    }
    /**
     * Chooses a scroll method by where the target lies relative to the visible items. Before the
     * first visible item, smoothScrollToPosition is enough. Inside the visible range, the target
     * child's top minus the pinned tab height gives an exact offset. Past the last item, the
     * scroll is left for onScrolled to finish.
     */
    private void scrollToPosition(int position){
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if(position<firstItem){
            recyclerView.smoothScrollToPosition(position);
        }else if(position<=lastItem){
            // getChildAt counts from the first visible child, hence position - firstItem. Example:
            // firstItem 0, position 1, child top 600, tab height 120 gives smoothScrollBy(0, 480),
            // leaving the item just under the pinned tab.
            int top = recyclerView.getChildAt(position-firstItem).getTop()-tabLayout.getLayoutParams().height;
            recyclerView.smoothScrollBy(0,top);
        }else{
            // smoothScrollToPosition alone only brings an item below the screen into view, so num
            // and isScroll ask onScrolled to shift it to the top.
            num = position;
            recyclerView.smoothScrollToPosition(position);
            isScroll = true;
        }
    }

    private void initRecyclerScroll(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 平滑滚动结束后，再把目标项对齐到列表顶部
                if(isScroll){
                    isScroll = false;
                    // n turns the adapter position num into a child index. Example: num 1 with
                    // first visible 0 gives n = 1. Out-of-range values skip the adjustment, and
                    // isScroll is already cleared, so it runs at most once per request.
                    int n = num-layoutManager.findFirstVisibleItemPosition();
                    if(0<=n && n<HomeFragment.this.recyclerView.getChildCount()){
                        int top = HomeFragment.this.recyclerView.getChildAt(n).getTop();
                        HomeFragment.this.recyclerView.scrollBy(0,top);
                    }
                }

                if (recyclerView.getLayoutManager() == null)
                    return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Uses the first post, at adapter position 1, to decide whether the pinned tab bar
                // and the add button show. If that item is not laid out, the view is null and both
                // keep their current visibility.
                View view = linearLayoutManager.findViewByPosition(1);
                if (view != null){
                    // top <= 0 means the post has reached the bottom edge of the pinned tabs.
                    // Example: post top 100, tab height 120 gives -20, so tabLayout and add become
                    // visible; a post top of 300 gives 180 and hides them.
                    int top = view.getTop() - tabLayout.getLayoutParams().height;
                    if (top <= 0){
                        tabLayout.setVisibility(View.VISIBLE);
                        add.setVisibility(View.VISIBLE);
                    }else {
                        tabLayout.setVisibility(View.GONE);
                        add.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Pull-down reloads page 1 of the current type. Load-more raises pageNum before requesting,
     * and showHome steps it back if that page comes back empty.
     */
    private void initRefresh(){
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                presenter.loadHome(""+type,pageNum);
            }

            @Override
            public void loadMore() {
                pageNum = pageNum +1;
                presenter.loadHome(""+type,pageNum);
            }
        });
    }



    @Override
    public void initView() {
        add = (ImageView) findViewInRoot( R.id.add);
        // Opened for result with code 888 so that a RESULT_CANCELED return reloads the feed in
        // onActivityResult.
        add.setOnClickListener(v -> {
            startPage(AddPostBarActivity.class,LoginActivity.class);
            startActivityForResult(jumpIntent,888);
        });
        recyclerView = (RecyclerView) findViewInRoot (R.id.rv);
        tabLayout = (CommonTabLayout) findViewInRoot (R.id.ctl);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initRecyclerScroll();

        // The adapter shares homeData itself, so the positions received by the click listeners are
        // used directly as homeData indexes.
        adapter = new HomeAdapter(R.layout.item_home, homeData);
        // Dispatches by the id of the tapped child view; ids not listed do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.all:
                    // Posts whose uid matches SPStaticUtils.getString("u") get the delete dialog. Other posts get the
                    // report/hide popup.
                    if ((""+homeData.get(position).getUid()).equals(SPStaticUtils.getString("u"))){
                        showDeleteDialog(position);
                    }else {
                        showMorePopup(""+homeData.get(position).getForum_id(),position);
                    }
                    break;
                case R.id.comment:
                    // Passes the whole post as the "HomeEntity" extra and opens the detail page
                    // for result 888, the same as a tap on the item itself.
                    startPage(DetailedActivity.class,LoginActivity.class);
                    HomeEntity.DataBean bean = homeData.get(position);
                    jumpIntent.putExtra("HomeEntity",bean);
                    startActivityForResult(jumpIntent,888);
                    break;
                case R.id.share:
                    showSharePopup(getContext(), view, homeData.get(position).getShare_url(),homeData.get(position).getTitle(),homeData.get(position).getContent(),R.drawable.main_icon);
                    break;
                case R.id.praise:
                    // showSetGoalsResult toggles the praise state of the post at this stored index
                    // once a result comes back.
                    praisePosition = position;
                    presenter.praise(SPStaticUtils.getString("u"), "" + homeData.get(position).getForum_id());
                    break;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            startPage(DetailedActivity.class,LoginActivity.class);
            HomeEntity.DataBean bean = homeData.get(position);
            jumpIntent.putExtra("HomeEntity",bean);
            startActivityForResult(jumpIntent,888);
        });

        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and bound before initTabs, because initTabs
        // needs both headerTabLayout from the header and tabLayout bound above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hand_home, null);
        initHeaderViews(view);
        initTabs();
        adapter.addHeaderView(view);
        // refreshLayout is bound here because showHome calls finishRefresh and finishLoadMore on
        // it.
        refreshLayout = (PullToRefreshLayout) findViewInRoot(R.id.pull);
        initRefresh();
    }

    @Override
    public void initListener() {
        // Builds the Dagger component around a HomeModule holding this view and injects this
        // fragment.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Sends the three startup requests: the first feed page for the current type, a version
        // check and the user profile.
        presenter.loadHome(""+type,pageNum);
        presenter.checkVersion(App.getContext());
        presenter.loadUser();
    }

    /**
     * Must be set before the showEdition result arrives; otherwise the index-ad status from that
     * call is dropped.
     */
    public void setStatusCallback(Callbacks.StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Dims the window first; each button path dismisses the dialog and restores the alpha. The
     * button set through setYesButton only closes the dialog, and the one set through setNoButton
     * removes the post.
     */
    private void showDeleteDialog(int position) {
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitleText("删除动态");
        dialog.setMessage("是否要删除自己的动态?");
        dialog.setYesButton("取消", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });

        dialog.setNoButton("删除", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                // Stores the index so showDeleteResult removes the same post when the delete
                // result arrives.
                HomeFragment.this.position = position ;
                presenter.deleteForm(""+homeData.get(position).getForum_id());
            }
        });
        dialog.show();
        // The title size is applied after show().
        dialog.setTitleTextSize(20);

    }

    /**
     * Report sheet for a post: each of sign1 to sign6 sends reportComment2 with the stored value
     * under key "u", the forum id and its fixed reason text. Every click, including back, then
     * closes the sheet and restores the window alpha.
     */
    public void showCommentPopup(String forum_id) {
        dimWindow();
        // 一个自定义的布局，作为显示的内容
        PopupWindow popupWindow = new PopupWindow(getContext());
        // 设置弹出窗口特征
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置点击窗口外边窗口消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置视图
        View contentView =LayoutInflater.from(getContext()).inflate(R.layout.pop_comment, null);
        View.OnClickListener ok = v -> {
            switch (v.getId()) {
                case R.id.sign1:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "广告");
                    break;
                case R.id.sign2:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "敏感内容");
                    break;
                case R.id.sign3:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "无效内容");
                    break;
                case R.id.sign4:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "违法内容");
                    break;
                case R.id.sign5:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "不适内容");
                    break;
                case R.id.sign6:
                    presenter.reportComment2(SPStaticUtils.getString("u"), forum_id, "其他");
                    break;
                case R.id.back:
                    break;
                default:
                    break;
            }
            popupWindow.dismiss();
            restoreWindowAlpha();

        };
        contentView.findViewById(R.id.sign1).setOnClickListener(ok);
        contentView.findViewById(R.id.sign2).setOnClickListener(ok);
        contentView.findViewById(R.id.sign3).setOnClickListener(ok);
        contentView.findViewById(R.id.sign4).setOnClickListener(ok);
        contentView.findViewById(R.id.sign5).setOnClickListener(ok);
        contentView.findViewById(R.id.sign6).setOnClickListener(ok);
        contentView.findViewById(R.id.back).setOnClickListener(ok);

        // 设置视图
        popupWindow.setContentView(contentView);
        // 设置弹出窗体的宽和高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        popupWindow.setOutsideTouchable(true);

        // 点击弹窗上方区域时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch y is measured from the popup's own top, so a negative y is a tap above the
                // sheet; it is consumed and closes the sheet.
                if (event.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // 设置好参数之后再show
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Action sheet for someone else's post, with the same dimming, layout and touch-above-to-close
     * handling as the report sheet.
     */
    public void showMorePopup(String forumId , int position) {
        dimWindow();

        // 一个自定义的布局，作为显示的内容
        PopupWindow popupWindow = new PopupWindow(getContext());
        // 设置弹出窗口特征
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // 设置点击窗口外边窗口消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置视图
        View contentView =LayoutInflater.from(getContext()).inflate(R.layout.pop_all, null);
        View.OnClickListener ok = v -> {
            switch (v.getId()) {
                case R.id.back:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    break;
                case R.id.sign1:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    // This sheet is closed and the alpha restored before the report sheet opens
                    // and dims the window again.
                    showCommentPopup(forumId);
                    break;
                case R.id.sign2:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    // Hides the post only in the local list; no request is sent, and a reload from
                    // the server can bring it back.
                    homeData.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
            }

        };

        contentView.findViewById(R.id.sign1).setOnClickListener(ok);
        contentView.findViewById(R.id.sign2).setOnClickListener(ok);
        contentView.findViewById(R.id.back).setOnClickListener(ok);

        // 设置视图
        popupWindow.setContentView(contentView);
        // 设置弹出窗体的宽和高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        popupWindow.setOutsideTouchable(true);

        // 点击弹窗上方区域时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // 设置好参数之后再show
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * True when the last update popup was shown with isUpdate false.
     */
    public boolean isForceUpdate(){
        return !isUpdate;
    }

    /**
     * Stores isUpdate and refreshes the adapter before building the popup. Once updatePopup
     * exists, later calls only show it again, so the text, buttons and download link from the
     * first build stay in place.
     */
    public void showUpdatePopup(String content , boolean isUpdate , String downloadUrl) {
        dimWindow();
        this.isUpdate = isUpdate;
        if (adapter !=null){
            adapter.notifyDataSetChanged();
        }
        if (updatePopup!=null){
            updatePopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            return;
        }
        // 一个自定义的布局，作为显示的内容
        updatePopup = new PopupWindow(getContext());
        // 设置弹出窗口特征
        updatePopup.setAnimationStyle(R.style.pop_animation);
        updatePopup.showAtLocation(add, Gravity.CENTER, 0, 0);
        updatePopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置视图
        View contentView =LayoutInflater.from(getContext()).inflate(R.layout.pop_update, null);
        TextView back = contentView.findViewById(R.id.back);
        View view = contentView.findViewById(R.id.view);
        TextView del = contentView.findViewById(R.id.del);
        RelativeLayout rl = contentView.findViewById(R.id.rl);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView textView = contentView.findViewById(R.id.content);

        if (content!=null){
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }

        // With isUpdate true, the back button and its divider view are shown so the popup can be
        // closed. Otherwise they are hidden, and with outside taps disabled below, the popup stays
        // open.
        if (isUpdate){
            back.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }else {
            back.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
                restoreWindowAlpha();
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens downloadUrl with ACTION_VIEW. The popup closes only for an update that can
                // be skipped; a forced one stays on screen.
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                if (isUpdate){
                    updatePopup.dismiss();
                    restoreWindowAlpha();
                }

            }
        });

        // 设置视图
        updatePopup.setContentView(contentView);
        // 设置弹出窗体的宽和高
        updatePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        updatePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Taps outside the popup do not dismiss it.
        updatePopup.setOutsideTouchable(false);

        // 设置好参数之后再show
        updatePopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);


    }



    /**
     * This method and the delegating callbacks that follow pass this fragment and the result
     * straight to the matching HomeViewHelper method.
     */
    public void refreshForum(ForumEntity data) {
        HomeViewHelper.refreshForum(this,data);
    }

    @Override
    public void showForum(ForumEntity data) {
        HomeViewHelper.showForum(this,data);
    }

    public void refreshAddComment(AddCommentEntity data) {
        HomeViewHelper.refreshAddComment(this,data);
    }

    @Override
    public void showSetGoalsResult(BaseEntity data) {
        // A null result or code -200 leaves the post unchanged.
        if (data == null) {
            return;
        }
        if (data.getCode() == -200){
            return;
        }
        int praise_status;
        int praise_num;
        // Flips the praise state and adjusts the count to match. Example: is_praise 1 with
        // praise_num 5 becomes 0 and 4, while is_praise 0 with praise_num 5 becomes 1 and 6.
        if (homeData.get(praisePosition).getIs_praise() == 1){
            praise_status = 0;
            praise_num = homeData.get(praisePosition).getPraise_num() - 1;
        }else {
            praise_status = 1;
            praise_num = homeData.get(praisePosition).getPraise_num() + 1;
        }

        homeData.get(praisePosition).setIs_praise(praise_status);
        homeData.get(praisePosition).setPraise_num(praise_num);


        // 列表第 0 项是头部视图，数据下标需加一
        adapter.notifyItemChanged(praisePosition+1);
    }

    @Override
    public void showDeleteResult(DelEntity data) {
        // Removes the post at the index stored by the delete dialog and animates only that row.
        if (data!=null){
            homeData.remove(position);
            // 列表第 0 项是头部视图，数据下标需加一
            adapter.notifyItemRemoved(position+1);
        }
    }

    @Override
    public void showHome(HomeEntity data) {

        // Both spinners are stopped before the null checks, so a failed or empty response still
        // ends the refresh or load-more animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (data == null) {
            return;
        }
        if (data.getData() ==null){
            return;
        }
        List<HomeEntity.DataBean> newsItems = data.getData();
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1){
            homeData.clear();
        }

        int size = newsItems.size();
        homeData.addAll(newsItems);

        if (size == 0){
            showToast("没有更多了...");
            // An empty page steps pageNum back so the next load-more asks for the same page again.
            // Example: page 3 empty sets pageNum to 2, and the next loadMore requests page 3
            // again; an empty page 1 leaves pageNum at 1.
            if (pageNum-1 >0){
                pageNum = pageNum-1;

            }
        }

        // After the step-back above, an empty page 2 has pageNum 1 here and goes through
        // notifyDataSetChanged. Non-empty later pages notify just the new rows. Example: 10 posts
        // plus 5 new gives a start of 15 - 5 + 1 = 11 and a count of 5.
        if (pageNum == 1){

            adapter.notifyDataSetChanged();
        }else {
            // 列表第 0 项是头部视图，数据下标需加一
            adapter.notifyItemRangeInserted(homeData.size() - size + 1, size);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        if (editionEntity == null) {
            return;
        }
        if (editionEntity.getData() ==null){
            return;
        }

    editionData = editionEntity.getData();

        // Without banner data the method stops here, so the version check, the stored settings and
        // the index-ad callback are all skipped.
        if (editionData.getBanner() == null ) return;
        bannerList = editionData.getBanner();

        // Any difference between the server's version_code string and the installed version
        // counts. update_type 2 shows the update popup with a back button, 3 shows it without one,
        // and other types show nothing.
        if (!editionData.getVersion_code().equals(AppUtils.getAppVersion(App.getContext()))){
            Log.e("====", "showEdition: "+editionData.getUpdate_type() );
            if (editionData.getUpdate_type() == 2){
                showUpdatePopup(editionData.getUpdate_content(),true, editionData.getDownload_url());
            } else if (editionData.getUpdate_type() == 3){
                showUpdatePopup(editionData.getUpdate_content(),false, editionData.getDownload_url());
            }
        }

        // Copies the wx number, the speaking-correction reminder count, the jingpin entry and the
        // share fields into SPStaticUtils under fixed keys.
        SPStaticUtils.put("wx_number",editionData.getWx_number());
        SPStaticUtils.put("KY_num",editionData.getKouyu_corr_remind_num());
        SPStaticUtils.put("jp_num",editionData.getJingpin().getWx_number());
        SPStaticUtils.put("jp_url",editionData.getJingpin().getUrl());
        Log.e("====", "showEdition: "+editionData.getJingpin().getUrl() );
        SPStaticUtils.put("share_title",editionData.getShare().getTitle());
        SPStaticUtils.put("share_str",editionData.getShare().getDesc());
        SPStaticUtils.put("share_url",editionData.getShare().getLink());
        SPStaticUtils.put("share_img",editionData.getPunch_the_clock_img());
        SPStaticUtils.put("share_qr",editionData.getApp_qr_code_img());
        SPStaticUtils.put("share_15",editionData.getTopic_share_url());
        SPStaticUtils.put("share_ky",editionData.getRegister_share_url());

        // Each banner's image path is prefixed with ApiConfig.baseUrl(), keeping the same index as
        // bannerList for click handling.
        for (int i = 0 ; i < bannerList.size() ; i++){
            bannerUrls.add(ApiConfig.baseUrl()+bannerList.get(i).getImg_url());
        }

        initBanner();

        // An index_ad_switch of "1" reports true and any other value reports false; both pass the
        // ad image URL.
        if (editionData.getIndex_ad_switch().equals("1")){
            if (statusCallback!=null){
                statusCallback.onStatus(true,editionData.getIndex_ad().getImg_url());
            }
        } else {
            if (statusCallback != null) {
                statusCallback.onStatus(false,editionData.getIndex_ad().getImg_url());
            }
        }
    }

    /**
     * Uses the same three-way dispatch as a banner click, on the index ad stored by showEdition,
     * so it needs editionData to be set first.
     */
    public void onIndexAdClick() {
        if (editionData.getIndex_ad().getType().equals("web_wx")){
            startPage(WebActivity.class,LoginActivity.class);
            jumpIntent.putExtra("url", toAbsoluteUrl(editionData.getIndex_ad().getJump_url()));
            jumpIntent.putExtra("num",editionData.getIndex_ad().getWx_number());
            jumpIntent.putExtra("title",editionData.getIndex_ad().getTitle());
            startJumpActivity();
        }else if (editionData.getIndex_ad().getType().equals("web")){
            startPage(WebActivity.class,null);
            jumpIntent.putExtra("url", toAbsoluteUrl(editionData.getIndex_ad().getJump_url()));
            jumpIntent.putExtra("type" ,"null");
            jumpIntent.putExtra("title",editionData.getIndex_ad().getTitle());
            startJumpActivity();
        }else {
            kcId = ""+editionData.getIndex_ad().getKc_id();
            presenter.loadObject(""+editionData.getIndex_ad().getKc_id());
        }

    }

    @Override
    public void showObj(ObjEntity data) {
        // Opens course enrolment with the kcId stored by the last course banner or ad click and
        // the result's data as the "Sign" string.
        startPage(EnlistCourseActivity.class,null);
        jumpIntent.putExtra("id",kcId);
        jumpIntent.putExtra("Sign",""+data.getData());
        startJumpActivity();

    }

    public void clearBase(BaseEntity data) {
        HomeViewHelper.clearBase(this,data);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity data) {
        HomeViewHelper.showQueryRoom(this,data);
    }

    @Override
    public void showFollowUp(FollowUpEntity data) {
        HomeViewHelper.showFollowUp(this,data);
    }

    @Override
    public void showSynonym(SynonymEntity data) {
        HomeViewHelper.showSynonym(this,data);
    }

    @Override
    public void showWord(WordEntity data) {
        HomeViewHelper.showWord(this,data);
    }

    @Override
    public void showWordData(WordDataEntity data) {
        HomeViewHelper.showWordData(this,data);
    }

    @Override
    public void showUser(UserEntity data) {

        if (data == null) {
            return;
        }
        if (data.getData() ==null){
            return;
        }

        // Stores the profile; the study-plan listener in the header reads it on each click.
        userData = data.getData();

        // Adds the tag "Android" and sets the user's uid as an alias of type "Android" through the
        // push service; both callbacks ignore the result.
        PushAgent mPushAgent = PushAgent.getInstance(getContext());
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {

            }
        },"Android");


        mPushAgent.setAlias(""+userData.getUid(), "Android", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });


        // Stores the user's word list in the shared StringListStore instance.
        StringListStore.SingletonHolder.getInstance().setItems(userData.getWord());

        // A null or empty exam date leaves examCountdownText unchanged. A date not in the form
        // yyyy年MM月dd日 shows "考试日期".
        if (userData.getXuaxiang3()!=null && !userData.getXuaxiang3().equals("")){
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date date = format.parse(userData.getXuaxiang3());
                long s = System.currentTimeMillis();
                // The millisecond difference is divided down to days and cut toward zero by the
                // int cast. Example: an exam 36 hours ahead shows 1 day, and a date already past
                // gives 0 or a negative number.
                int d = (int) ((date.getTime()-s)/1000/60/60/24);
                examCountdownText.setText("距离考试"+d+"天");
            } catch (ParseException e) {
                e.printStackTrace();
                examCountdownText.setText("考试日期");
            }
        }

        if (userData.getXuaxiang2()!=null &&!userData.getXuaxiang2().equals("")){
            // The value "没确定" is shown as it is; any other non-empty value gets the 目标分 prefix.
            if (userData.getXuaxiang2().equals("没确定")){
                targetNum.setText("没确定");
            }else {
                targetNum.setText("目标分"+userData.getXuaxiang2());
            }

        }

        // is_clock_in 1 shows the grey style with the streak count; any other value shows the blue
        // invitation style.
        if (userData.getIs_clock_in() == 1){
            clock.setBackgroundResource(R.drawable.grey_r50);
            clock.setText("已打卡"+userData.getContinuous_clock_in_num()+"天");
            clock.setTextColor(getResources().getColor(R.color.black));
        }else {
            clock.setText("打卡有礼");
            clock.setBackgroundResource(R.drawable.blue_r50);
            clock.setTextColor(getResources().getColor(R.color.white));
        }

        // is_lelts_level 0 shows the rl2 entry and any other value hides it. isSetLevel is also
        // kept so that a later initHeaderViews applies the same choice, and rl2 may still be null
        // if the header is not bound yet.
        if (userData.getIs_lelts_level() == 0){
            isSetLevel = false;
            if (rl2!=null){
                rl2.setVisibility(View.VISIBLE);
            }

        }else {
            isSetLevel = true;
            if (rl2!=null){
                rl2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Delegates to HomeViewHelper, like the other single-line callbacks down to the end of the
     * class.
     */
    public void showBase(BaseEntity data) {
        HomeViewHelper.showBase(this,data);
    }

    public void hideBase(BaseEntity data) {
        HomeViewHelper.hideBase(this,data);
    }

    public void handleBase(BaseEntity data) {
        HomeViewHelper.handleBase(this,data);
    }

    @Override
    public void showAddComment(AddCommentEntity data) {
        HomeViewHelper.showAddComment(this,data);
    }

    public void hideAddComment(AddCommentEntity data) {
        HomeViewHelper.hideAddComment(this,data);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity data) {
        HomeViewHelper.showAddNewWord(this,data);
     }

    @Override
    public void showAddTest(AddTestEntity data) {
        HomeViewHelper.showAddTest(this,data);
    }

    @Override
    public void showClockIn(ClockInEntity data) {
        HomeViewHelper.showClockIn(this,data);
    }

    public void showDel(DelEntity data) {
        HomeViewHelper.showDel(this,data);
    }

    @Override
    public void showLeltsLevel(LeltsLevel data) {
        HomeViewHelper.showLeltsLevel(this,data);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity data) {
        HomeViewHelper.showPracticeWord(this,data);
    }

    @Override
    public void showWordClass(WordClassEntity data) {
        HomeViewHelper.showWordClass(this,data);
    }


}
