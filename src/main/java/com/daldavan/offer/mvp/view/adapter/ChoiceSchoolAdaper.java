/*
 * Shows each school entity's name in the row's name view and registers that view as a child click
 * target. Taps on the name then reach the adapter's child-click listener instead of the row's
 * item-click listener.
 */
package com.daldavan.offer.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description 学校列表适配器
 *
 */

public class ChoiceSchoolAdaper extends BaseQuickAdapter<SchoolEntity.DataBeanXX.DataBeanX.DataBean, BaseViewHolder> {

    public ChoiceSchoolAdaper(int layoutId, @Nullable List<SchoolEntity.DataBeanXX.DataBeanX.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final SchoolEntity.DataBeanXX.DataBeanX.DataBean item) {

        helper.setText(R.id.name, item.getName());
        //添加子项的点击事件 addOnClickListener()
        helper.addOnClickListener(R.id.name);

    }

}
