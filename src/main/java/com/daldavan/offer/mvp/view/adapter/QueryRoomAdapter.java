/*
 * Renders a mixed list in which each entry is either a time divider or a school detail row, chosen
 * by whether isTime is null.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QueryRoomAdapter extends BaseQuickAdapter<QueryRoomEntity.DataBeanX.DataBean, BaseViewHolder> {

    public QueryRoomAdapter(int layoutResId, @Nullable List<QueryRoomEntity.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QueryRoomEntity.DataBeanX.DataBean item) {
        // Both containers are toggled on every bind because the same holder may switch between a
        // divider and a detail entry.
        if(item.getIsTime()!=null){
            //时间
            helper.getView(R.id.rl1).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl2).setVisibility(View.GONE);
            helper.setText(R.id.time,item.getIsTime());
        }else{
            //详细
            helper.getView(R.id.rl1).setVisibility(View.GONE);
            helper.getView(R.id.rl2).setVisibility(View.VISIBLE);
            //类型
            helper.setText(R.id.type,item.getType());
            //学校名称
            helper.setText(R.id.name,item.getSchool_name());
            if(item.getIs_any()==1){
                helper.getView(R.id.sign).setVisibility(View.VISIBLE);
                
            }else{
                // INVISIBLE rather than GONE keeps the marker's space, so the detail layout does
                // not shift when is_any is not 1.
                helper.getView(R.id.sign).setVisibility(View.INVISIBLE);
            }
        }
        
        
    }
}
