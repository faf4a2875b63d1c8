/*
 * Binds a plain list of strings into rows, putting each string into the row's name view and
 * centring it there on every bind, so the centring holds for recycled rows as well.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoiceTextAdaper extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChoiceTextAdaper(int layoutId, @Nullable List<String> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
        ((TextView) helper.getView(R.id.name)).setGravity(Gravity.CENTER);
    }

}
