/*
 * Binds word rows with a title, a translation and an icon that shows whether the word is known.
 * Taps on the img and icon child views are routed to the adapter's child-click listener, where the
 * caller handles them.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Word3Adapter extends BaseQuickAdapter<WordDataEntity.DataBean, BaseViewHolder> {
    public Word3Adapter(int layoutResId, @Nullable List<WordDataEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WordDataEntity.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.content,item.getTranslate());
        ImageView view = helper.getView(R.id.icon);
        // Only is_know 1 loads icon_collection; any other value loads icon_collection_a. Either
        // branch replaces whatever image a recycled row showed before.
        if (item.getIs_know()==1){
            ImageLoader.Holder.getInstance().with(view).load(R.mipmap.icon_collection).show();
        }else{
            ImageLoader.Holder.getInstance().with(view).load(R.mipmap.icon_collection_a).show();
        }
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.icon);
    }
}
