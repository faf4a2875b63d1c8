// Stand-in for the ViewPagerGallery banner (BannerViewPager), written for this app.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images loaded from URLs, set up by a chain of calls: initBanner, then rounded
 * corners, the scaled gallery look, the auto-advance timer and the page margins.
 */
public class BannerViewPager extends ViewPager {

    private final List<String> urls = new ArrayList<>();
    private boolean gallery;
    private int cornerRadiusPx;
    private int intervalMs;
    private OnBannerItemClickListener itemClickListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, intervalMs);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these image URLs, one page each; a gallery also shows the edges of its neighbours. */
    public BannerViewPager initBanner(List<String> imageUrls, boolean isGallery) {
        urls.clear();
        urls.addAll(imageUrls);
        gallery = isGallery;
        setClipToPadding(!isGallery);
        setAdapter(new ImagePagerAdapter());
        return this;
    }

    public BannerViewPager addRoundCorners(int radiusDp) {
        cornerRadiusPx = dp(radiusDp);
        return this;
    }

    /** Pages beside the current one are drawn smaller, so a gallery shows them behind it. */
    public BannerViewPager addScaleTransformer() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float scale = 1f - 0.1f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        return this;
    }

    /** Turns to the next page every so many seconds, from the last page back to the first. */
    public BannerViewPager addStartTimer(int seconds) {
        removeCallbacks(advance);
        intervalMs = seconds * 1000;
        if (intervalMs > 0) {
            postDelayed(advance, intervalMs);
        }
        return this;
    }

    /** Space between pages, and for a gallery the width of the neighbours shown at each side. */
    public BannerViewPager addPageMargin(int pageMarginDp, int sideDp) {
        setPageMargin(dp(pageMarginDp));
        if (gallery) {
            setPadding(dp(sideDp), getPaddingTop(), dp(sideDp), getPaddingBottom());
        }
        return this;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (intervalMs > 0) {
            removeCallbacks(advance);
            postDelayed(advance, intervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBannerItemClick(position);
                    }
                }
            });
            if (cornerRadiusPx > 0) {
                Glide.with(image).load(urls.get(position))
                        .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx)).into(image);
            } else {
                Glide.with(image).load(urls.get(position)).into(image);
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
