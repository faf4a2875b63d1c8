/*
 * Binds speaking-practice entries: a new marker when is_new is 1, a read or unread badge from
 * is_read, the practice and question titles, a time string, and progress as my_num over num. Each
 * flag sets both of its states, so recycled rows carry nothing over from the entry bound before.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PracticeMouthAdapter extends BaseQuickAdapter<PrecticeKyEntity.DataBean, BaseViewHolder> {
    public PracticeMouthAdapter(int layoutResId, @Nullable List<PrecticeKyEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PrecticeKyEntity.DataBean item) {
        TextView isNew = helper.getView(R.id.isNew);
        TextView isLook = helper.getView(R.id.isLook);
        if (item.getIs_new() == 1) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            isNew.setVisibility(View.GONE);
        }
        // is_read 1 gives a grey "已读" badge; any other value gives an orange "未读" badge, with
        // text, colour and background all reset.
        if (item.getIs_read() == 1) {
            isLook.setText("已读");
            isLook.setTextColor(mContext.getResources().getColor(R.color.grey3));
            isLook.setBackgroundResource(R.drawable.grey_r50);
        } else {
            isLook.setText("未读");
            isLook.setTextColor(mContext.getResources().getColor(R.color.orange4));
            isLook.setBackgroundResource(R.drawable.orange_r50);
        }
        helper.setText(R.id.title, item.getKy_title());
        helper.setText(R.id.content, item.getTi_title());
        helper.setText(R.id.time, item.getTime());
        // Progress is plain concatenation, e.g. my_num 3 and num 10 give "3/10".
        helper.setText(R.id.num, item.getMy_num() + "/" + item.getNum());
    }
}
