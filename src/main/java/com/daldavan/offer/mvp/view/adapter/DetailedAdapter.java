/*
 * Binds a forum comment row with the poster's name, avatar, text, a relative age label and,
 * beneath them, a nested list of replies built by hand inside a LinearLayout. Reply lines and the
 * trailing "view all" line are inflated from item_detailed_text and coloured with spans. Taps go
 * out through two optional callbacks: replyListener for a reply line and moreListener for the
 * "view all" line. Each callback gets the row's adapter position at tap time. Both listeners must
 * be set before rows are bound, because convert attaches click handlers only when they are
 * non-null.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.share.TimeUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailedAdapter extends BaseQuickAdapter<ForumEntity.DataBean, BaseViewHolder> {

    /**
     * Receives the adapter position of the row whose "view all replies" line was tapped.
     */
    public Callbacks.IndexCallback moreListener;

    public void setMoreListener(Callbacks.IndexCallback moreListener) {
        this.moreListener = moreListener;
    }

    public void setReplyListener(Callbacks.ProgressCallback replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the row position, the tapped reply's comment id and its poster's name, so a caller
     * can start a reply to that reply.
     */
    public Callbacks.ProgressCallback replyListener;

    public DetailedAdapter(int layoutResId, @Nullable List<ForumEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder h, ForumEntity.DataBean item) {
        h.addOnClickListener(R.id.all);
        ImageView icon = h.getView(R.id.imgs);

        h.setText(R.id.name, item.getComment_uname());
        h.setText(R.id.content, item.getContent());
        // create_time is compared with the current time in whole seconds, so it is read as epoch
        // seconds.
        long toll = item.getCreate_time();
        long l = System.currentTimeMillis() / 1000;
        // Hides the divider of the row whose layout position equals the item count. With one
        // header ahead of five items, that is the fifth item, at layout position 5.
        if (h.getLayoutPosition() == getData().size()) {
            h.getView(R.id.view).setVisibility(View.GONE);
        }

        // The four cells are read as days, hours, minutes and seconds, and the largest nonzero
        // unit wins: {0,2,30,0} shows "2小时前", {0,0,0,3} shows "刚刚" and {0,0,0,40} shows "40秒前".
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


        ImageLoader.Builder.create().into(icon).load(item.getComment_uavatar()).display();
        LinearLayout container = h.getView(R.id.ll);

        // Holders are reused, so the previous row's reply lines must be cleared before new ones
        // are added.
        container.removeAllViews();

        // A null or empty reply list hides the container entirely.
        if (item.getComment() == null) {
            container.setVisibility(View.GONE);
        } else {
            if (item.getComment().size() < 1) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);

                for (int i = 0; i < item.getComment().size(); i++) {
                    ForumEntity.DataBean.CommentBean commentBean = item.getComment().get(i);
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_detailed_text, null);

                    TextView text = inflate.findViewById(R.id.name);
                    // The handler is attached only if a listener exists at bind time. Setting one
                    // later affects rows only after they are bound again.
                    if (replyListener != null) {
                        text.setOnClickListener(v -> {
                            // the current user's own comments are not replied to
                            if (!(commentBean.getComment_uid() + "").equals(SPStaticUtils.getString("u")))
                                replyListener.onProgress(h.getAdapterPosition(), commentBean.getComment_id(), commentBean.getComment_uname());
                        });
                    }
                    String one = commentBean.getComment_uname() + ": ";
                    String two = "@" + commentBean.getComment_cuname() + " ";
                    // For poster "A", addressee "B" and text "hi", s is "A: @B hi" and the blue
                    // span covers "@B " at characters 3 to 6.
                    String s = one + two + commentBean.getContent();
                    SpannableString spannableString = new SpannableString(s);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.blue2));
                    spannableString.setSpan(colorSpan, s.indexOf(two),
                            s.indexOf(two) + two.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(spannableString);


                    container.addView(inflate);
                }
                // The footer depends on the reported total comment_num, not on how many replies
                // the list holds, so a total of 5 shows "查看全部5条回复" whatever the list contains.
                if (item.getComment_num() > 3) {

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_detailed_text, null);

                    TextView text = inflate.findViewById(R.id.name);

                    if (moreListener != null) {
                        text.setOnClickListener(v -> {
                            moreListener.onIndex(h.getAdapterPosition());
                        });
                    }
                    String s = "查看全部" + item.getComment_num() + "条回复";
                    SpannableString span = new SpannableString(s);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.blue2));
                    span.setSpan(colorSpan, 0, s.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(span);
                    container.addView(inflate);
                }
            }
        }

    }
}
