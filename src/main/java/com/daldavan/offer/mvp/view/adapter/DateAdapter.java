/*
 * Shows each day item's text in a cell, colors it by the item's type, and gives the selected item
 * a highlight background.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.offer.R;
import com.daldavan.offer.mvp.view.activity.home.ClockInActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DateAdapter extends BaseQuickAdapter<ClockInActivity.DayItem, BaseViewHolder> {

    public DateAdapter(int layoutResId, @Nullable List<ClockInActivity.DayItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClockInActivity.DayItem item) {
        TextView view = helper.getView(R.id.title);
        view.setText(item.getText());


        // Type 0 is white, 1 is black, 2 is blue2, and any other value is grey2.
        if (item.getType() == 0) {
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.getType() == 1) {
            view.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (item.getType() == 2) {
            view.setTextColor(mContext.getResources().getColor(R.color.blue2));
        }else {
            view.setTextColor(mContext.getResources().getColor(R.color.grey2));
        }

        // Both branches set a background, so a reused cell never keeps the highlight of another
        // day.
        if (item.isSelected()) {
            view.setBackgroundResource(R.mipmap.time_bg_selet);
        } else {
            view.setBackgroundResource(R.color.null_color);
        }

        helper.setText(R.id.title,item.getText());

    }
}
