/*
 * Shows a list of images in a ViewPager. initData copies the paths from the intent into list, and
 * an inline PagerAdapter builds an ImageView for each page when it is needed and loads it through
 * ImageLoader. A page listener plus one direct call keep the counter text current. initData uses
 * the views found in initView, so initView must run first.
 */
package com.daldavan.offer.mvc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.core.image.ImageLoader;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;

import java.util.ArrayList;

/**
 * Full-screen image viewer. The images come as a string list under "list" (web URLs or local file
 * paths) and the page to open first under "num". Swiping moves between them; a tap closes the
 * viewer.
 */
public class LockImgActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView indexText;
    public ArrayList<String> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_img;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        indexText = findViewById(R.id.num);
    }

    @Override
    public void initData() {
        // A missing extra leaves list empty: the pager gets no pages and showIndex clears the
        // counter.
        ArrayList<String> images = getIntent().getStringArrayListExtra("list");
        if (images != null) {
            list.addAll(images);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(LockImgActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.getInstance().into(imageView).load(list.get(position)).show();
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps the start page to the list, so num 5 with three images opens page 2;
        // false skips the scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("num", 0), false);
        // Called directly because page 0 is already current when num is 0, so onPageSelected does
        // not fire for the first page.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position 0 of three images reads "1/3".
        indexText.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
    }
}
