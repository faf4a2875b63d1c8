/*
 * Binds one reply row with the poster's name, avatar, relative age and a "回复 <target>: <text>"
 * line whose target is coloured blue. The target reads 楼主 when the replied-to user's id matches
 * ownerUid, and otherwise shows the replied-to user's name. The age label and the divider rule
 * follow the same steps as the comment rows in DetailedAdapter.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailedAllAdapter extends BaseQuickAdapter<ForumEntity.DataBean, BaseViewHolder> {

    /**
     * Holds the starter's uid as a string. It must be non-null, since convert calls equals on it.
     */
    public String ownerUid;

    public DetailedAllAdapter(int layoutResId, @Nullable List<ForumEntity.DataBean> data, String ownerUid) {
        super(layoutResId, data);
        this.ownerUid = ownerUid;
    }

    @Override
    public void convert(BaseViewHolder h, ForumEntity.DataBean item) {
        h.addOnClickListener(R.id.all);
        ImageView icon = h.getView(R.id.imgs);

        h.setText(R.id.name, item.getComment_uname());

        TextView content = h.getView(R.id.content);
        String tag;
        // The numeric uid is turned into a string for the match, so ownerUid "7" matches
        // comment_cuid 7.
        if (ownerUid.equals(item.getComment_cuid() + ""))
            tag = "楼主: ";
        else
            tag = item.getComment_cuname() + ": ";
        String s2 = "回复 " + tag + item.getContent();
        SpannableString spannableString = new SpannableString(s2);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.blue2));
        // "回复 " is three characters, so with the 楼主 tag the span runs from 3 to 7 and covers "楼主:
        // ".
        spannableString.setSpan(colorSpan, s2.indexOf(tag),
                s2.indexOf(tag) + tag.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);


        long toll = item.getCreate_time();
        long l = System.currentTimeMillis() / 1000;
        if (h.getLayoutPosition() == getData().size()) {
            h.getView(R.id.view).setVisibility(View.GONE);
        }

        int[] diff = TimeUtils.toDhms(l - toll);

        if (diff[0] > 0) {
            h.setText(R.id.sign1, diff[0] + "天前");
        } else {
            if (diff[1] > 0) {
                h.setText(R.id.sign1, diff[1] + "小时前");
            } else {
                if (diff[2] > 0) {
                    h.setText(R.id.sign1, diff[2] + "分钟前");
                } else if (diff[3] < 5)
                    h.setText(R.id.sign1, "刚刚");
                else {
                    h.setText(R.id.sign1, diff[3] + "秒前");

                }
            }
        }


        ImageLoader.Builder.create().into(icon).load(item.getComment_uavatar()).displayPlain();

    }
}
