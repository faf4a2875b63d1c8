/*
 * Shows a grid of local images for a post. An item with no path shows a built-in add-picture icon,
 * and any other item loads the image at its path through the shared image loader. Each bound image
 * view is made square once its width is known.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.offer.R;
import com.daldavan.offer.mvp.view.activity.home.AddPostBarActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddPostBarAdapter extends BaseQuickAdapter<AddPostBarActivity.LocalImage, BaseViewHolder> {

    public AddPostBarAdapter(int layoutResId, @Nullable List<AddPostBarActivity.LocalImage> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddPostBarActivity.LocalImage item) {
        // The view is resized on every bind, so a recycled view is squared again for its new item.
        ImageView imageView = helper.getView(R.id.img);
        setSquareHeight(imageView);
        // A null path marks the add slot rather than a real picture.
        if (item.getPath() == null) {
            ImageLoader.Holder.getInstance().into(imageView).load(R.mipmap.bbs_btn_addpic).show();
        } else {
            ImageLoader.Holder.getInstance().into(imageView).load(item.getPath()).show();
        }
    }

    /**
     * Height can't be set from width at bind time because the view isn't measured yet. So a
     * pre-draw listener sets height equal to measured width, e.g. a width of 240 px gives a height
     * of 240 px. The listener then removes itself, so it runs once per bind and not on every
     * frame.
     */
    private void setSquareHeight(final ImageView imageView) {
        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int width = imageView.getMeasuredWidth();
                        params.height = width;
                        imageView.setLayoutParams(params);
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets the current draw go ahead with the new height.
                        return true;
                    }
                });
    }

}
