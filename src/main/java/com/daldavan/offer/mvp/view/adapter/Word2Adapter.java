/*
 * Binds word-class rows with a title, a sign view and a summary line that is chosen by the item's
 * done flag.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Word2Adapter extends BaseQuickAdapter<WordClassEntity.DataBean, BaseViewHolder> {
    public Word2Adapter(int layoutResId, @Nullable List<WordClassEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WordClassEntity.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        View view = helper.getView(R.id.sign);
        // Only is_done 1 shows the sign and the counts; for example, total 20 and known 5 give
        // 共计:20, two tabs, then 认识:5. Any other value hides the sign and shows the not-started
        // text.
        if (item.getIs_done()==1){
            view.setVisibility(View.VISIBLE);
            helper.setText(R.id.content,"共计:"+item.getTotal_number()+"\t\t"+"认识:"+item.getKnow_number());
        }else{
            view.setVisibility(View.GONE);
            helper.setText(R.id.content,"未开始练习");
        }
    }
}
