/*
 * Shows a feed with a header above a list of HomeEntity.DataBean rows; the header holds eight
 * entry icons, an image banner and a two-tab strip. initView builds the header and the list,
 * initListener builds the Dagger component with this fragment as the view, and initData asks the
 * presenter for data for this fragment's position. showHome then copies the result into the same
 * list the adapter reads. While the list scrolls, the fragment tells listener whether the list
 * item at position 1 has reached the tab strip's height. ksTimeView and targetNumView are bound
 * but not set in this code.
 */
package com.daldavan.offer.mvp.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks.FlagCallback;
import app.inject.DaggerHomeComponent;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.MyImgTextView;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.adapter.HomeAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.lzj.gallery.library.views.BannerViewPager;

import app.di.provider.HomeModule;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment<HomePresenter> implements ContractHome.HomeView {


    /**
     * Sent to loadHome as the page number; nothing in this class changes it from 1.
     */
    public int page = 1;
    public int position;
    public FlagCallback listener;

    /**
     * Used when the system re-creates the fragment; position then comes back from the arguments in
     * onCreate, and the host gives the listener again.
     */
    public ForumFragment() {
    }

    /**
     * listener is called on scroll with no null check, so it must be non-null. position is sent to
     * loadHome as a string, and is also kept in the arguments for a re-created fragment.
     */
    public ForumFragment(int position, FlagCallback listener) {
        this.position = position;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default is the field's current value, so if the key is missing, the value from
            // the constructor (or 0) stays.
            position = getArguments().getInt("position", position);
        }
    }

    public TextView ksTimeView;
    public TextView targetNumView;
    public MyImgTextView homeEntry1;
    public MyImgTextView homeEntry2;
    public MyImgTextView homeEntry3;
    public MyImgTextView homeEntry4;
    public MyImgTextView homeEntry5;
    public MyImgTextView homeEntry6;
    public MyImgTextView homeEntry7;
    public MyImgTextView homeEntry8;
    public CommonTabLayout tabLayout;
    public BannerViewPager bannerViewPager;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;

    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * This is the same list instance given to the adapter in initView, so showHome must change it
     * in place and notify, not assign a new list.
     */
    public List<HomeEntity.DataBean> dataList = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();

    private void initBanner() {
        // With no URLs the banner is left without setup; bindViews fills four URLs just before
        // calling this, so setup normally runs.
        if (bannerUrls.size() <= 0) return;
        bannerViewPager.initBanner(bannerUrls, true)
                .addRoundCorners(20)
                .addScaleTransformer()
                .addStartTimer(3)
                .addPageMargin(-10, 20);
    }

    private void initTabs() {
        // Clearing first keeps exactly two tabs if this runs more than once.
        tabEntities.clear();
        tabEntities.add(new MyCustomTabEntity("最新"));
        tabEntities.add(new MyCustomTabEntity("精华"));
        tabLayout.setTabData(tabEntities);
        // Both callbacks are empty, so choosing or reselecting a tab starts no reload.
        OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        };
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.getLayoutManager() == null) return;
                // The cast holds because initView gives the list a LinearLayoutManager before it
                // adds this listener.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Returns null when the item at position 1 is not laid out, for example after it
                // scrolls far off screen; the flag is then not sent.
                View viewByPosition = layoutManager.findViewByPosition(1);
                if (viewByPosition != null) {
                    // For example, with top 80 and tab height 100, 80 - 100 = -20, so toChange is
                    // true; with top 150 the result is 50, so it is false. The flag is sent on
                    // every scroll event, so the same value can repeat.
                    boolean toChange = (viewByPosition.getTop() - tabLayout.getLayoutParams().height) <= 0;
                    listener.onFlag(toChange);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
    }

    @Override
    public void initView() {
        // Inflated with no parent because the adapter owns this header once it is added at the end
        // of this method.
        View handHome = LayoutInflater.from(getContext()).inflate(R.layout.hand_home, null);
        // Must run before the entry icons and initTabs use their fields, since all of those views
        // come from the header; it also sets up the banner.
        bindViews(handHome);
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps dataList, so rows shown later come from showHome filling that list.
        adapter = new HomeAdapter(R.layout.item_home, dataList);
        recyclerView.setAdapter(adapter);
        initScrollListener();
        //--------设置入口界面--------
        homeEntry1.setIconAndText(R.mipmap.home_icon_1, " 语料库 ").build().setBadgeCount(0);
        homeEntry2.setIconAndText(R.mipmap.home_icon_2, "魔鬼跟读").build().setBadgeCount(0);
        homeEntry3.setIconAndText(R.mipmap.home_icon_3, "口语机经").build().setBadgeCount(0);
        homeEntry4.setIconAndText(R.mipmap.home_icon_4, "写作机经").build().setBadgeCount(0);
        homeEntry5.setIconAndText(R.mipmap.home_icon_5, "必备词汇").build().setBadgeCount(0);
        homeEntry6.setIconAndText(R.mipmap.home_icon_6, "口语批改").build().setBadgeCount(0);
        homeEntry7.setIconAndText(R.mipmap.home_icon_7, "阅读真题").build().setBadgeCount(0);
        homeEntry8.setIconAndText(R.mipmap.home_icon_8, "听力真题").build().setBadgeCount(0);
        // Added only after the entry icons are configured, so the header already has its final
        // content.
        adapter.addHeaderView(handHome);
        initTabs();
    }


    @Override
    public void initListener() {
        // The module gets this fragment as the view, so presenter results come back through
        // showHome.
        DaggerHomeComponent.builder()
                .module(new HomeModule(this))
                .build()
                .inject(this);
    }

    private void bindViews(View handHome) {
        homeEntry1 = handHome.findViewById(R.id.imgT1);
        homeEntry2 = handHome.findViewById(R.id.imgT2);
        homeEntry3 = handHome.findViewById(R.id.imgT3);
        homeEntry4 = handHome.findViewById(R.id.imgT4);
        homeEntry5 = handHome.findViewById(R.id.imgT5);
        homeEntry6 = handHome.findViewById(R.id.imgT6);
        homeEntry7 = handHome.findViewById(R.id.imgT7);
        homeEntry8 = handHome.findViewById(R.id.imgT8);
        ksTimeView = handHome.findViewById(R.id.ksTime);
        targetNumView = handHome.findViewById(R.id.targetNum);
        tabLayout = handHome.findViewById(R.id.ctl);
        bannerViewPager = handHome.findViewById(R.id.banner);
        //-------初始化图片-----
        bannerUrls.clear();
        // The banner shows these four fixed addresses in this order; nothing loads banner images
        // from the server.
        bannerUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.article.pchome.net%2F00%2F34%2F09%2F06%2Fpic_lib%2Fs960x639%2Fjmfj061s960x639.jpg&refer=http%3A%2F%2Fimg.article.pchome.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1614505652&t=12f517cd8169012b899b83ee1038c8e5");
        bannerUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.wallcoo.com%2Fnature%2F2009_Landscape_1680_Desktop_03%2Fwallpapers%2F1680x1050%2FWild%2520Goose%2520Island%2520on%2520Saint%2520Mary%2520Lake%2520at%2520Sunrise%2520Glacier%2520National%2520Park%2520Montana.jpg&refer=http%3A%2F%2Fwww.wallcoo.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1614505657&t=c709713d4a36bfa98f9e673db885a483");
        bannerUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic30.nipic.com%2F20130601%2F7456054_084545954000_2.jpg&refer=http%3A%2F%2Fpic30.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1614505659&t=3a3f0425566d43b688e7c40859afa196");
        bannerUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20190623%2F22%2F1561298984-bAuNFdmJok.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1614505662&t=f96c91bdb14e6de23e3a46e8d41a0497");
        initBanner();
    }

    @Override
    public void initData() {
        // The position becomes text for the request, so position 2 is sent as "2".
        presenter.loadHome(position + "", page);
    }

    @Override
    public void showHome(HomeEntity entity) {
        // A null entity or null data leaves the current rows as they are; an empty list clears all
        // rows.
        if (entity == null) return;
        if (entity.getData() == null) return;
        List<HomeEntity.DataBean> data = entity.getData();
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

}
