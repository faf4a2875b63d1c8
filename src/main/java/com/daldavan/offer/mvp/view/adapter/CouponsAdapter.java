/*
 * Binds coupon entries to card rows showing the title, a start-to-end date range, and a background
 * and badge chosen by the coupon's state.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.share.TimeUtils;
import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<MyCouponsEntity.DataBean, BaseViewHolder> {

    public CouponsAdapter(int layoutResId, @Nullable List<MyCouponsEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyCouponsEntity.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        long star = item.getStart_time();
        long end = item.getEnd_time();
        // Start and end times are in seconds; each is turned into milliseconds before formatting,
        // and the two are joined with a hyphen.
        helper.setText(R.id.time, TimeUtils.formatDate(star * 1000) + "-" + TimeUtils.formatDate(end * 1000));
        RelativeLayout rl = helper.getView(R.id.rl);
        ImageView img = helper.getView(R.id.img);
        // State 1 uses the first card background with no badge. State 2 and every other state
        // share the second background and differ only in which badge image is loaded, so any new
        // state value falls into the last branch.
        if (item.getState() == 1) {
            rl.setBackgroundResource(R.mipmap.e_card_bg_a);
            img.setVisibility(View.GONE);
        } else if (item.getState() == 2) {
            rl.setBackgroundResource(R.mipmap.e_card_bg_b);
            ImageLoader.Builder.create().target(img).load(R.mipmap.e_card_icon_a).show();
            img.setVisibility(View.VISIBLE);
        } else {
            rl.setBackgroundResource(R.mipmap.e_card_bg_b);
            ImageLoader.Builder.create().target(img).load(R.mipmap.e_card_icon).show();
            img.setVisibility(View.VISIBLE);
        }
    }
}
