/*
 * Binds a titled group and fills its LinearLayout with one inflated sub-row per class entry,
 * showing its title, answered count, accuracy value and question count. Clicking a sub-row reports
 * the group's adapter position and the sub-row index to itemClickListener, which must be set
 * before any tap.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadAdapter extends BaseQuickAdapter<ReadList2Entity.DataBeanX, BaseViewHolder> {
    public ReadAdapter(int layoutResId, @Nullable List<ReadList2Entity.DataBeanX> data) {
        super(layoutResId, data);
    }
    
    public Callbacks.SizeCallback itemClickListener;
    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder holder, ReadList2Entity.DataBeanX item) {
        //标题
        holder.setText(R.id.title,item.getTitle());
        
        LinearLayout ll = holder.getView(R.id.ll);
        // Recycled holders still hold the previous group's sub-rows, so they are cleared before
        // rebuilding; otherwise rows would pile up.
        ll.removeAllViews();
        
        List<ReadList2Entity.DataBeanX.ClassBean> list = item.getClassX();
        
        for (int i = 0; i < list.size(); i++) {
            
            // With a null parent, layout_* attributes on the sub-row's root are not applied when
            // it is inflated.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.item_hearing_sub, null);
            
            RelativeLayout all = childView.findViewById(R.id.rl);
            ImageView img = childView.findViewById(R.id.img);
            ImageLoader.Builder.create().target(img)
                    .load(R.mipmap.c_ex_icon_b)
                    .display();
            TextView name = childView.findViewById(R.id.name);
            TextView content = childView.findViewById(R.id.content);
            TextView num = childView.findViewById(R.id.num);
            
            
            name.setText(list.get(i).getTitle());
            content.setText("已答"+list.get(i).getExer_num()+" 准确率"+list.get(i).getExer_noun());
            num.setText("共"+list.get(i).getTopic_count()+"题");
            
            ImageLoader.Builder.create().target(img)
                    .load(R.mipmap.c_ex_icon_b)
                    .display();
            
            // A per-iteration copy of i for the lambda, while the group position is read at click
            // time. For example, tapping the third sub-row of the second group reports (1, 2).
            int position = i;
            all.setOnClickListener(v -> {
                itemClickListener.onSize(holder.getAdapterPosition(),position);
            });
            
            ll.addView(childView);
            
        }
    
    }
    
    public void setItemClickListener(Callbacks.SizeCallback listener) {
        this.itemClickListener = listener;
    }
}
