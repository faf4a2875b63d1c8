/*
 * Binds a ranked topic row with its title, a 1-based rank taken from the row's position, and its
 * exam count.
 */
package com.daldavan.offer.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindPartAdapter extends BaseQuickAdapter<FindPartEntity.DataBean, BaseViewHolder> {
    public FindPartAdapter(int layoutResId, @Nullable List<FindPartEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder h, FindPartEntity.DataBean item) {
        h.setText(R.id.title, item.getKy_title());
        // Addition runs left to right, so position 0 becomes the number 1 before it turns into the
        // string "1".
        h.setText(R.id.id,h.getAdapterPosition()+1+"");
        h.setText(R.id.num,item.getExam_count()+"");
    }
}
