/*
 * Shows each plain string in the name text view of a row and forces that text to white, whatever
 * color the layout gives it.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,item);
        TextView tv = helper.getView(R.id.name);
        // The color is set on every bind, so recycled rows stay white too.
        tv.setTextColor(Color.WHITE);
    }
}
