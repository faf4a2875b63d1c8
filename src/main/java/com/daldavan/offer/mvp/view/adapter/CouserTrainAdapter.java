/*
 * Fills each training-group row with its title, name, join count, label, cover and start date. It
 * also registers the row's button with the adapter's child-click handling.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouserTrainAdapter extends BaseQuickAdapter<TrainCouresEntity.DataBean, BaseViewHolder> {

    public CouserTrainAdapter(int layoutResId, @Nullable List<TrainCouresEntity.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, TrainCouresEntity.DataBean item) {
        // Taps on the button go to the adapter's item-child-click listener, not to a listener
        // created here.
        helper.addOnClickListener(R.id.but);
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.comtent,item.getBm_num()+" 人已报团");
        helper.setText(R.id.tips,item.getLabel());
        ImageView imageView = helper.getView(R.id.img);
        ImageLoader.get().with( imageView).load(item.getImg_url()).display();

        TextView time = helper.getView(R.id.time);
        // Shown on every bind, so a reused view never keeps another visibility.
        time.setVisibility(View.VISIBLE);
        Log.e(TAG, "convert: "+item.getStart_time() );
        // The start time is in seconds. Multiplying by 1000L keeps the product a long: for
        // example, 1,600,000,000 s becomes 1,600,000,000,000 ms, which is beyond the int range.
        long timeStart = item.getStart_time()*1000L;
        Log.e(TAG, "convert: "+timeStart );
        time.setText(TimeUtils.formatDate(timeStart)+"  开团");

    }

}
