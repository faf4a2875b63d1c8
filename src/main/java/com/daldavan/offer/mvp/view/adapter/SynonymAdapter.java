/*
 * Binds synonym rows to an item with two containers. Rows whose id is -1 fill rl2 with a title, a
 * text that can blur, and a collection icon; every other row only shows rl1. Taps on the icon go
 * to the adapter's child-click listener. Taps on the text flip the item's show flag and redraw the
 * list.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SynonymAdapter extends BaseQuickAdapter<SynonymEntity.DataBeanXX.DataBeanX, BaseViewHolder> {
    public boolean blurEnabled = true;
    public SynonymAdapter(int layoutResId, @Nullable List<SynonymEntity.DataBeanXX.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SynonymEntity.DataBeanXX.DataBeanX item) {
        helper.addOnClickListener(R.id.icon);
        // Only an id of -1 gets its title, text and icon bound; any other id only swaps which
        // container is visible.
        if (item.getId()==-1){
            helper.getView(R.id.rl1).setVisibility(View.GONE);
            helper.getView(R.id.rl2).setVisibility(View.VISIBLE);
            helper.setText(R.id.title,item.getTitle());
            helper.setText(R.id.content,"  "+item.getWords()+"  ");
            TextView tv = helper.getView(R.id.content);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored on the item, so it outlives view recycling.
                    // notifyDataSetChanged rebinds every row, and convert then applies or clears
                    // the blur from the new flag.
                    item.setShow(!item.isShow());
                    notifyDataSetChanged();
                }
            });
            // The blur radius is a quarter of the text size in pixels, so 40px text gives a 10px
            // radius.
            float radius = tv.getTextSize() / 4;
            BlurMaskFilter.Blur defaultStyle = BlurMaskFilter.Blur.NORMAL;
            // A set show flag blurs the text. The null branch is needed because a recycled row's
            // TextView keeps the filter on its paint.
            if (item.isShow()){
                tv.getPaint().setMaskFilter(new BlurMaskFilter(radius, defaultStyle));
            }else{
                tv.getPaint().setMaskFilter(null);
            }
            ImageView view = helper.getView(R.id.icon);
            // Only an is_done of 1 shows icon_collection; any other value shows icon_collection_a.
            if (item.getIs_done()!=1){
                ImageLoader.Holder.getInstance().with(view).load(R.mipmap.icon_collection_a).show();
            }else{
                ImageLoader.Holder.getInstance().with(view).load(R.mipmap.icon_collection).show();
            }
            helper.addOnClickListener(R.id.icon);
        }else {
            helper.getView(R.id.rl1).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl2).setVisibility(View.GONE);
        }
    }
}
