/*
 * Fills each row with its cover, title and name, and alternates the row background by adapter
 * position.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouserMy3Adapter extends BaseQuickAdapter<AllCourseEntity.DataBean.DatalistBean, BaseViewHolder> {

    public CouserMy3Adapter(int layoutResId, @Nullable List<AllCourseEntity.DataBean.DatalistBean> data) {
        super(layoutResId, data);
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, AllCourseEntity.DataBean.DatalistBean item) {

        RelativeLayout rl = helper.getView(R.id.rl);
        int adapterPosition = helper.getAdapterPosition();
        // Position 0 gives blue3 and position 1 gives pink2. The background is set on every bind,
        // so a reused row never keeps the other color.
        if (adapterPosition%2==0) {
            rl.setBackgroundResource(R.color.blue3);
        }else {
            rl.setBackgroundResource(R.color.pink2);
        }

        ImageView view = helper.getView(R.id.img);
        ImageLoader.get().with(view).load(item.getImg_url()).show();
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.name,item.getName());
    }

}
