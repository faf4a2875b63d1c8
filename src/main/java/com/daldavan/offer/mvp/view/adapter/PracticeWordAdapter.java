/*
 * Binds a word title and a status tag whose text, background and colour follow is_know, and
 * registers the tag as a clickable child view.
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

public class PracticeWordAdapter extends BaseQuickAdapter<WordDataEntity.DataBean, BaseViewHolder> {
    
    public PracticeWordAdapter(int layoutResId, @Nullable List<WordDataEntity.DataBean> data) {
        super(layoutResId, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, WordDataEntity.DataBean item) {
        
        helper.setText(R.id.title,item.getTitle());
        TextView sign = (TextView)helper.getView(R.id.sign);
        // Values 1 and 2 each get their own label and style. Any other value hides the tag with
        // GONE, which frees its space and also undoes a visible tag left on a recycled holder.
        if(item.getIs_know()==1){
            sign.setVisibility(View.VISIBLE);
            sign.setText("认识");
            sign.setBackgroundResource(R.drawable.blue3_r5);
            sign.setTextColor(mContext.getResources().getColor(R.color.blue2));
        }else if(item.getIs_know()==2){//word词汇模糊
            sign.setVisibility(View.VISIBLE);
            sign.setText("模糊");
            sign.setBackgroundResource(R.drawable.grey_r5);
            sign.setTextColor(mContext.getResources().getColor(R.color.grey3));
            
        }else {//word词汇不认识
            sign.setVisibility(View.GONE);
        }
        Log.e(TAG, "convert: "+item.getIs_know() );
        // Tag clicks go to the adapter's item-child click listener rather than to a handler set
        // here.
        helper.addOnClickListener(new int[]{R.id.sign});
    }
}
