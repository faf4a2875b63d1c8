/*
 * Binds vocabulary rows showing a word and a label picked from is_know. An adapter-wide isExpanded
 * flag switches every row between the bare title and a panel with the word and its translation;
 * setExpanded changes it and rebinds all rows. Taps on the label go to the adapter's child click
 * listener.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPracticeWordAdapter extends BaseQuickAdapter<WordDataEntity.DataBean, BaseViewHolder> {
    public MyPracticeWordAdapter(int layoutResId, @Nullable List<WordDataEntity.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Public, so writing it directly changes nothing on screen until the next rebind; setExpanded
     * also refreshes.
     */
    public boolean isExpanded = false;

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
        // Rebinds every visible row so the new mode shows at once.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, WordDataEntity.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        TextView sign = helper.getView(R.id.sign);
        // is_know 1 gives a blue "认识" badge, 2 a grey "模糊" one, and any other value hides the
        // label.
        if (item.getIs_know() == 1) {
            sign.setVisibility(View.VISIBLE);
            sign.setText("认识");
            sign.setBackgroundResource(R.drawable.blue3_r5);
            sign.setTextColor(mContext.getResources().getColor(R.color.blue2));
        } else if (item.getIs_know() == 2) {
            sign.setVisibility(View.VISIBLE);
            sign.setText("模糊");
            sign.setBackgroundResource(R.drawable.grey_r5);
            sign.setTextColor(mContext.getResources().getColor(R.color.grey3));
        } else {
            // Every branch sets visibility, so a recycled row never keeps the previous word's
            // label.
            sign.setVisibility(View.GONE);
        }


        helper.addOnClickListener(R.id.sign);
        View title = helper.getView(R.id.title);
        View ll = helper.getView(R.id.ll);
        helper.setText(R.id.text1, item.getTitle());
        helper.setText(R.id.text2, item.getTranslate());
        Log.e(TAG, "convert: " + isExpanded);
        // Title and panel are always set opposite to each other, so exactly one of them shows.
        if (isExpanded) {
            title.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        }
    }
}
