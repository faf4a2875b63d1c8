/*
 * Lists country calling codes: each row shows an entity's name and its code with a plus sign in
 * front, so a code of 86 is shown as "+86".
 */
package com.daldavan.offer.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description 国家区号适配器
 *
 */

public class CodeAdapter extends BaseQuickAdapter<EditionEntity.DataBean.QyBean, BaseViewHolder> {

    public CodeAdapter(int layoutId, @Nullable List<EditionEntity.DataBean.QyBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final EditionEntity.DataBean.QyBean item) {

        helper.setText(R.id.name, item.getName());
        // The plus sign is added here rather than kept in the data.
        helper.setText(R.id.code, "+" + item.getCodeX());
    }

}
