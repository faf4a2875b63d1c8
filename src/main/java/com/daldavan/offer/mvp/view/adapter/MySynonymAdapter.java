/*
 * Binds synonym entries: title, the words padded with two spaces on each side, and a collection
 * icon picked by is_done. Tapping the words toggles the item's show flag and rebinds all rows, and
 * while the flag is set the words are drawn blurred. Icon taps go to the adapter's child click
 * listener.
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

public class MySynonymAdapter extends BaseQuickAdapter<SynonymEntity.DataBeanXX.DataBeanX, BaseViewHolder> {
    public MySynonymAdapter(int layoutResId, @Nullable List<SynonymEntity.DataBeanXX.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SynonymEntity.DataBeanXX.DataBeanX item) {

        helper.addOnClickListener(R.id.icon);
        // In this adapter rl1 is always hidden and rl2 always shown.
        helper.getView(R.id.rl1).setVisibility(View.GONE);
        helper.getView(R.id.rl2).setVisibility(View.VISIBLE);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, "  " + item.getWords() + "  ");
        TextView textView = helper.getView(R.id.content);
        textView.setOnClickListener(v -> {
            // The flag lives on the data item, so it survives view recycling; the rebind then
            // applies or clears the blur.
            item.setShow(!item.isShow());
            notifyDataSetChanged();
        });
        // blur the words while the item is marked as shown
        float defaultSize = textView.getTextSize();
        BlurMaskFilter.Blur style = BlurMaskFilter.Blur.NORMAL;
        if (item.isShow()) {
            // Blur radius is a quarter of the text size in pixels, e.g. 48 px text gives a 12 px
            // radius. Both branches set the filter because the TextView's paint is reused across
            // items.
            textView.getPaint().setMaskFilter(new BlurMaskFilter(defaultSize / 4, style));
        } else {
            textView.getPaint().setMaskFilter(null);
        }
        ImageView img = helper.getView(R.id.icon);
        // is_done 2 shows icon_collection_a; any other value shows icon_collection.
        if (item.getIs_done() == 2) {
            ImageLoader.Builder.create().target(img).load(R.mipmap.icon_collection_a).show();
        } else {
            ImageLoader.Builder.create().target(img).load(R.mipmap.icon_collection).show();
        }
        helper.addOnClickListener(R.id.icon);
    }
}
