/*
 * Binds a titled group of schools and rebuilds its LinearLayout with one inflated name row per
 * school in the group's data. Tapping a row passes that school's id and name to
 * schoolClickListener, which must be set before any tap.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks;

import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolAdaper extends BaseQuickAdapter<SchoolEntity.DataBeanXX, BaseViewHolder> {
    
    public Callbacks.ResultCallback schoolClickListener;
    public SchoolAdaper(int layoutResId, @Nullable List<SchoolEntity.DataBeanXX> data) {
        super(layoutResId, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SchoolEntity.DataBeanXX item) {
        helper.setText(R.id.title,item.getName());
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);


        // With null data only the title is set, and ll is emptied.
        if(item.getData() == null){
            ll.removeAllViews();
            return;
        }
        List<SchoolEntity.DataBeanXX.DataBeanX> list = item.getData();
        
        // Cleared on every bind because holders are reused; without it the previous group's names
        // would stay above the new ones.
        ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflated with a null parent, so the row root's layout params from XML are not
            // applied, and addView supplies default params instead.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.item_school_text, null);

            // Per-iteration copy, so each click handler reads its own entry from list, the group's
            // data captured at bind time.
            int position = i;
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里是点击事件处理
                    schoolClickListener.onResult(list.get(position).getSchool_id(),
                            ((list.get(position)).getName()));
                }
            });

            TextView name = childView.findViewById(R.id.name);
            name.setText(list.get(i).getName());
            
            ll.addView(childView);
        }
    }
    
    public void setSchoolClickListener(Callbacks.ResultCallback listener) {
        this.schoolClickListener = listener;
    }
}
