/*
 * Wires the bottom tab bar to a pager of five fragments created in initView, in the same order as
 * the tab titles, and switches pages when a tab is picked. The home fragment's status callback
 * drives the ad overlay, and a tap on the ad image goes back to that fragment. The login receiver
 * is registered in initListener and unregistered in onDestroy. loginOpened is cleared in onResume,
 * so the receiver opens the login page at most once each time this screen is shown.
 */
package com.daldavan.offer.mvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.core.image.ImageLoader;
import com.daldavan.lib_core.base.MyCustomTabEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.CustomViewPager;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.fragment.CourseFragment;
import com.daldavan.offer.mvp.view.fragment.FindFragment;
import com.daldavan.offer.mvp.view.fragment.HomeFragment;
import com.daldavan.offer.mvp.view.fragment.MyFragment;
import com.daldavan.offer.mvp.view.fragment.PracticeFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login (or as a guest): hosts the five tabs, shows the home page's index
 * ad over everything, and opens the login page when a request meets an expired token (the
 * ordered broadcast "android.beiqin.offer.login" that the observers send through requestLogin).
 * No component injects it, so it has no presenter.
 */
public class MainActivity extends BaseActivity<IPresenter> {

    /**
     * Broadcast senders must use this exact string, or their expired-token events do not reach the
     * receiver.
     */
    public static final String LOGIN_ACTION = "android.beiqin.offer.login";

    public CustomViewPager viewPager;
    public CommonTabLayout tabLayout;
    public View adLayout;
    public ImageView adImage, adClose;

    public HomeFragment homeFragment;
    public CourseFragment courseFragment;
    public PracticeFragment practiceFragment;
    public FindFragment findFragment;
    public MyFragment myFragment;
    /**
     * A fragment's index here is its tab position, so this list and the tab titles must keep the
     * same order and length.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Set when the login page has been opened, so a burst of expired answers opens it once;
     * cleared when this screen shows again.
     */
    public boolean loginOpened;

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!loginOpened) {
                loginOpened = true;
                startPage(LoginActivity.class, null);
                startTargetActivity();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {
        // onDestroy unregisters this receiver, and unregistering a receiver that was never
        // registered throws IllegalArgumentException, so this call must run before the screen can
        // be destroyed.
        registerReceiver(loginReceiver, new IntentFilter(LOGIN_ACTION));
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.bar);
        adLayout = findViewById(R.id.pop);
        adImage = findViewById(R.id.img);
        adClose = findViewById(R.id.del);

        homeFragment = new HomeFragment();
        courseFragment = new CourseFragment();
        practiceFragment = new PracticeFragment();
        findFragment = new FindFragment();
        myFragment = new MyFragment();
        fragments.add(homeFragment);
        fragments.add(courseFragment);
        fragments.add(practiceFragment);
        fragments.add(findFragment);
        fragments.add(myFragment);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new MyCustomTabEntity("首页"));
        tabs.add(new MyCustomTabEntity("课程"));
        tabs.add(new MyCustomTabEntity("练习"));
        tabs.add(new MyCustomTabEntity("发现"));
        tabs.add(new MyCustomTabEntity("我的"));
        tabLayout.setTabData(tabs);

        // The pager hands setUserVisibleHint to the tabs, which is what starts their lazy loading.
        viewPager.setOffscreenPageLimit(fragments.size());
        // FragmentPagerAdapter calls getItem only when its manager has no fragment at that
        // position; after the activity is recreated, the manager restores its own instances, which
        // are not the ones held in these fields.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without smooth-scrolling through the pages in between.
                viewPager.setCurrentItem(position, false);
                if (fragments.get(position) == courseFragment) {
                    // Because of that restoring, the course fragment is looked up among the
                    // manager's live fragments rather than reached through courseFragment.
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        if (f instanceof CourseFragment) {
                            ((CourseFragment) f).refreshMyCourse();
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The overlay keeps its last state until the home fragment calls again or one of the two
        // buttons hides it.
        homeFragment.setStatusCallback((show, imgUrl) -> {
            if (show) {
                adLayout.setVisibility(View.VISIBLE);
                ImageLoader.Builder.create().target(adImage).load(imgUrl).show();
            } else {
                adLayout.setVisibility(View.GONE);
            }
        });
        // A tap on the ad hides the overlay before the home fragment handles the ad, while the
        // close button only hides it.
        adImage.setOnClickListener(v -> {
            adLayout.setVisibility(View.GONE);
            homeFragment.onIndexAdClick();
        });
        adClose.setOnClickListener(v -> adLayout.setVisibility(View.GONE));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on return so that a later expired token can open the login page again.
        loginOpened = false;
    }

    /**
     * While the home page shows a forced update, back does not leave the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so super does not see it and the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && homeFragment.isForceUpdate()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so that no broadcast reaches a destroyed screen.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
