/*
 * Shows each video category's title and its cover, loaded from a path appended to
 * ApiConfig.baseUrl(). Items whose lb_id is -123 get a larger title and no image. Every position
 * has its own view type, so a row view is reused only at the position it was made for.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.ApiConfig;
import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouserVideoAdapter extends BaseQuickAdapter<VideoAllEntity.DataBean.VideoBean, BaseViewHolder> {


    public CouserVideoAdapter( int layoutResId, @Nullable List<VideoAllEntity.DataBean.VideoBean> data) {
        super(layoutResId, data);

    }
    @Override
    public void convert(BaseViewHolder helper, VideoAllEntity.DataBean.VideoBean item) {
        helper.setText(R.id.title,item.getLb_name());
        TextView view = helper.getView(R.id.title);
        view.setTextSize(14);
        ImageView imageView = helper.getView(R.id.img);
        ImageLoader.get().with( imageView).load(ApiConfig.baseUrl()+item.getImg_url()).show(20);


        // For this id the image is hidden and the title grows to 18. The title's bottom margin is
        // set equal to its left margin, and its top margin is copied from the image's top margin.
        if (item.getLb_id()==-123){



            view.setTextSize(18);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.bottomMargin=params.leftMargin;

            params.topMargin= params2.topMargin;
            view.setLayoutParams(params);
            imageView.setVisibility(View.GONE);
        }else {

            // Every field the -123 branch changes is reset here, because the layout params object
            // is edited in place and could otherwise keep those margins.
            view.setTextSize(14);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin=0;
            params.topMargin=0;
            view.setLayoutParams(params);
            imageView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position makes every row a distinct view type, so a holder is never
        // rebound to a different position.
        return position;
    }

}
