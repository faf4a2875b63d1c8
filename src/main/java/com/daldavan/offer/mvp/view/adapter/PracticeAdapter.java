/*
 * Binds course listings: a cover image with placeholder, title, teacher name after a fixed label,
 * a new marker shown only when is_new is 1, and a time span from live_time to end_time. Both times
 * are in seconds and are scaled to milliseconds before TimeUtils.formatRange formats them.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<PracticeEntity.DataBean.LbBean, BaseViewHolder> {
    public PracticeAdapter(int layoutResId, @Nullable List<PracticeEntity.DataBean.LbBean> data) {
        super(layoutResId, data);


    }

    @Override
    public void convert(BaseViewHolder helper, PracticeEntity.DataBean.LbBean item) {
        ImageView img = helper.getView(R.id.img);
        ImageView imageView = helper.getView(R.id.isNew);
        // Both branches set visibility, so a recycled row never keeps the previous course's
        // marker.
        if (item.getIs_new() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        ImageLoader.Builder.create().target(img).load(item.getKc_img()).showWithPlaceholder();
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.name, "主讲老师:" + item.getName());
        // Seconds become milliseconds, e.g. 3,600 gives 3,600,000; the long literal keeps the
        // product from overflowing int.
        helper.setText(R.id.time, TimeUtils.formatRange(item.getLive_time() * 1000L, item.getEnd_time() * 1000L));
    }
}
