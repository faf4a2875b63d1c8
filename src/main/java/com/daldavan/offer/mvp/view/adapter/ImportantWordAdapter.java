/*
 * Fills each key-word row with the entry's title, its description and an image loaded from the
 * entry's URL; the adapter sets no click handling of its own.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImportantWordAdapter extends BaseQuickAdapter<WordEntity.DataBean, BaseViewHolder> {
    public ImportantWordAdapter(int layoutResId, @Nullable List<WordEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WordEntity.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getDescribe());
        ImageView img = helper.getView(R.id.img);
        // Unlike the rows that call showWithPlaceholder, this load shows nothing until the image
        // arrives.
        ImageLoader.Builder.create().target(img).load(item.getImg_url()).show();
    }
}
