/*
 * Binds home feed posts: author, title, share, comment and praise counts, the avatar, a praise
 * icon for the user's own praise state, and a strip of up to three square thumbnails. The first
 * row to reach a pre-draw pass measures its container into itemWidth, and each thumbnail, on its
 * own pre-draw, sets its width and height to that value. Tapping a thumbnail opens LockImgActivity
 * with all of the post's image URLs and the tapped index, while share, comment, praise and "all"
 * taps go to the adapter's child click listener.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.LockImgActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeEntity.DataBean, BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<HomeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    // -123 means the width has not been measured yet
    public int itemWidth = -123;

    @Override
    public void convert(BaseViewHolder helper, HomeEntity.DataBean item) {
        helper.setText(R.id.name, item.getUsername());
        helper.setText(R.id.content, item.getTitle());
        helper.setText(R.id.shareNum, item.getShare_num() + "");
        helper.setText(R.id.commentNum, item.getComment_num() + "");
        helper.setText(R.id.praiseNum, item.getPraise_num() + "");

        // These ids are forwarded to the listener set through BaseQuickAdapter's child click API,
        // not handled here.
        helper.addOnClickListener(R.id.share).addOnClickListener(R.id.comment).addOnClickListener(R.id.praise).addOnClickListener(R.id.all);

        ImageView icon = helper.getView(R.id.icon);
        ImageView img = helper.getView(R.id.img);
        RelativeLayout rl = helper.getView(R.id.rl);
        // The listener runs once, on the next draw, then detaches. Only the first run stores a
        // value, so every row reuses that first measurement.
        rl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The bottom padding is the spacing unit: two paddings for the outer edges and 1.8
                // paddings for the gaps are taken from the measured width, and the rest is split
                // three ways. Example: width 1080, padding 30 gives wl 54, ww2 1080 - 60 - 54 =
                // 966, ww3 322.
                double wl = rl.getPaddingBottom() * 1.8;
                double ww2 = (rl.getMeasuredWidth() - rl.getPaddingBottom() * 2) - wl;
                double ww3 = ww2 / 3;
                if (itemWidth == -123) {
                    // The cast truncates, so 322.67 would become 322.
                    itemWidth = (int) ww3;
                    Log.e(TAG, "convert: " + wl);
                    Log.e(TAG, "convert: " + ww2);
                    Log.e(TAG, "convert: " + ww3);
                }
                // Detaching keeps the listener from running before every frame; returning true
                // lets the pending draw go ahead.
                rl.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        ImageView img3 = helper.getView(R.id.img3);
        // The avatar goes into the view held as img, and the praise state into the view held as
        // icon.
        ImageLoader.Builder.create().target(img).load(item.getAvatar()).showWithPlaceholder();
        if (item.getIs_praise() == 1) {
            ImageLoader.Builder.create().target(icon).load(R.mipmap.praise_blue).show();
        } else {
            ImageLoader.Builder.create().target(icon).load(R.mipmap.praise).show();
        }

        // With no image list the strip is hidden, and no thumbnail listeners are set.
        if (item.getImg_url() == null) {
            // Early return means thumbnail click listeners from a previous bind of this holder
            // stay in place.
            helper.getView(R.id.ll).setVisibility(View.GONE);
            return;
        }
        List<HomeEntity.DataBean.ImgUrlBean> imgUrls = item.getImg_url();
        // Every branch sets the strip's visibility, because a recycled row may still show the
        // previous post's state.
        if (imgUrls.size() == 0) {
            helper.getView(R.id.ll).setVisibility(View.GONE);
        } else if (imgUrls.size() == 1) {
            // With one image all three slots load index 0 so they get the same size, and slots 2
            // and 3 are INVISIBLE, which keeps their space so the first slot stays at one third of
            // the width.
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            loadImage(img1, 0, item);
            loadImage(img2, 0, item);
            loadImage(img3, 0, item);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
        } else if (imgUrls.size() == 2) {
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            loadImage(img1, 0, item);
            loadImage(img2, 1, item);
            // With two images the third slot reloads index 0 only to get sized, and stays
            // INVISIBLE.
            loadImage(img3, 0, item);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            // With three or more images only the first three are shown here, although openImage
            // passes every URL.
            loadImage(img1, 0, item);
            loadImage(img2, 1, item);
            loadImage(img3, 2, item);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
        }

        // Each thumbnail opens the viewer at its own index; invisible slots take no touches, so
        // indexes 1 and 2 fire only when those images are shown.
        img1.setOnClickListener(v -> openImage(item, 0));
        img2.setOnClickListener(v -> openImage(item, 1));
        img3.setOnClickListener(v -> openImage(item, 2));
    }

    /**
     * Sizes the view to itemWidth x itemWidth on its next pre-draw, then detaches, and starts
     * loading image num. The callers pass only indexes below the list size.
     */
    private void loadImage(ImageView imageView, int num, HomeEntity.DataBean item) {
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = params.height = itemWidth;
                imageView.setLayoutParams(params);
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        ImageLoader.Builder.create().target(imageView).load(item.getImg_url().get(num).getImgUrl()).show();
    }

    /**
     * Copies every image URL of the post into a string list and starts LockImgActivity with it
     * under "list" and the tapped index under "num".
     */
    private void openImage(HomeEntity.DataBean item, int num) {
        Intent intent = new Intent(mContext, LockImgActivity.class);
        intent.putExtra("num", num);
        List<HomeEntity.DataBean.ImgUrlBean> imgUrls = item.getImg_url();
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            strings.add(imgUrls.get(i).getImgUrl());
        }
        intent.putStringArrayListExtra("list", strings);
        mContext.startActivity(intent);
    }
}
