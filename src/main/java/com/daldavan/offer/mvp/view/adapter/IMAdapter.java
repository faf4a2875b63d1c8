/*
 * Renders chat lines as coloured HTML in one TextView: a string with the "_:_" separator becomes a
 * grey sender label followed by white text, and any other string is shown whole in a green tone.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IMAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.name);
        // messages arrive as "sender_:_text"; anything else is shown as a notice
        String[] strings = item.split("_:_");
        // For "A_:_hi" split gives ["A", "hi"], shown as grey "A : " then white "hi"; anything
        // after a second separator is dropped because only parts 0 and 1 are used.
        if (strings.length > 1) {
            String name = "<font color=\"#BDBDBD\">" + strings[0] + " : </font>";
            String content = "<font color=\"#FFFFFF\">" + strings[1] + "</font>";
            textView.setText(Html.fromHtml(name + content));
        } else {
            // Without a separator split returns the whole string as its only element, so
            // strings[0] is always present.
            textView.setText(Html.fromHtml("<font color=\"#7CE0C3\">" + strings[0] + "</font>"));
        }
    }
}
