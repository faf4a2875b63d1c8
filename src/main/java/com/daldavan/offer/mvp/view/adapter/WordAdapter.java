/*
 * Binds word-class rows with a title, a known/total counter and a progress bar, and shows the ll
 * block only for finished classes.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WordAdapter extends BaseQuickAdapter<WordClassEntity.DataBean, BaseViewHolder> {
    public WordAdapter(int layoutResId, @Nullable List<WordClassEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WordClassEntity.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        // For known 5 of total 20 this shows 5/20. Below, the bar gets max 20 and progress 5, so
        // it is a quarter full.
        helper.setText(R.id.num,item.getKnow_number()+"/"+item.getTotal_number());
        LinearLayout llView = helper.getView(R.id.ll);
        ProgressBar pb = helper.getView(R.id.bar);
        pb.setMax(item.getTotal_number());
        pb.setProgress(item.getKnow_number());
        // The counter and bar are set on every row, but only is_done 1 makes their ll container
        // visible.
        if (item.getIs_done()==1){
            llView.setVisibility(View.VISIBLE);
        }else{
            llView.setVisibility(View.GONE);
        }
    }
}
