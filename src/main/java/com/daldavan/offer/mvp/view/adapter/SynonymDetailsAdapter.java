/*
 * Binds each detail entry of a synonym group to a row, putting its title and its translation into
 * the title and content text views; nothing else is bound.
 */
package com.daldavan.offer.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SynonymDetailsAdapter extends BaseQuickAdapter<SynonymEntity.DataBeanXX.DataBeanX.DataBean, BaseViewHolder> {
    public SynonymDetailsAdapter(int layoutResId, @Nullable List<SynonymEntity.DataBeanXX.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SynonymEntity.DataBeanXX.DataBeanX.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.content,item.getTranslate());
    }
}
