/*
 * Lists model essays with a read/unread marker, an essay title that may end in an inline picture
 * link, and a button. Tapping the text or the button opens the essay URL in WebActivity and marks
 * the row as read on screen. For items with images, appendImageLink appends a four-character link
 * text and covers it with ClickableImageSpan, which draws an inflated layout as a bitmap in place
 * of those characters. The span's shared linkMovement turns touches on it into a click that opens
 * LockImgActivity with the comma-separated image URLs.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvc.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WritingAdapter extends BaseQuickAdapter<WritingListEntity.DataBean, BaseViewHolder> {

    public WritingAdapter(int layoutResId, @Nullable List<WritingListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WritingListEntity.DataBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView title = helper.getView(R.id.title);
        TextView content = helper.getView(R.id.content);
        TextView but = helper.getView(R.id.but);
        // The divider view is hidden only for the first row, so no separator sits above the top
        // item.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(item, icon, title);
            }
        });

        // Only is_read 1 shows the read icon, label and grey color; any other value shows the
        // unread ones in orange.
        if (item.getIs_read() == 1) {
            ImageLoader.Holder.getInstance().with(icon).load(R.mipmap.c_ex_icon_c).show();
            title.setText("已读");
            title.setTextColor(mContext.getResources().getColor(R.color.grey2));
        } else {
            ImageLoader.Holder.getInstance().with(icon).load(R.mipmap.c_ex_icon_cc).show();
            title.setText("未读");
            title.setTextColor(mContext.getResources().getColor(R.color.orange4));
        }

        // Only is_img 1 appends the picture link; other items show the bare title.
        if (item.getIs_img() == 1) {
            appendImageLink(content, item.getTitle(), item.getImg_url());
        } else {
            content.setText(item.getTitle());
        }

        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(item, icon, title);
            }
        });

    }

    /**
     * Opens WebActivity with the item's URL, the string null as type and a fixed page title. It
     * then switches the icon, label and color of the given views to the read state. The item's
     * is_read field is left as it is, and convert draws the marker from that field on each bind.
     */
    private void openArticle(WritingListEntity.DataBean item, ImageView icon, TextView title) {
        Intent i = new Intent(mContext, WebActivity.class);
        i.putExtra("url", item.getUrl());
        i.putExtra("type", "null");
        i.putExtra("title", "范文");
        mContext.startActivity(i);
        ImageLoader.Holder.getInstance().with(icon).load(R.mipmap.c_ex_icon_c).show();
        title.setText("已读");
        title.setTextColor(mContext.getResources().getColor(R.color.grey2));
    }

    private void appendImageLink(TextView textView, String text, String imageUrl) {
        // The link text is four characters long, which is why the span end below is its index plus
        // 4. For a 10-character title, the span covers 10 to 14.
        String originString = text + "查看图片";
        SpannableString spannableString = new SpannableString(originString);
        ClickableImageSpan clickableImgSpan = new ClickableImageSpan(mContext);
        clickableImgSpan.setOnSpanClickListener(new ClickableImageSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(TextView textView, int id, ClickableImageSpan span) {
                // The URL string is split on commas, so a,b gives a two-entry list. It is wrapped
                // in an ArrayList because putStringArrayListExtra takes only that type, and 0 goes
                // under num.
                Intent i = new Intent(mContext, LockImgActivity.class);
                i.putExtra("num", 0);
                String[] urls = imageUrl.split(",");
                List<String> urlList = new ArrayList<>(Arrays.asList(urls));
                i.putStringArrayListExtra("list", (ArrayList<String>) urlList);
                mContext.startActivity(i);
            }
        });

        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the span, but not text
        // inserted at its end.
        spannableString.setSpan(clickableImgSpan, originString.indexOf("查看图片"), originString.indexOf("查看图片") + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span reacts to touches only through this movement method. A plain LinkMovementMethod
        // looks for ClickableSpan, which this span is not.
        textView.setMovementMethod(ClickableImageSpan.linkMovement);
        textView.setText(spannableString);
    }

    /**
     * Replaces the characters it covers with a picture of the item_lock_img layout, reserving that
     * layout's measured width plus padding on the line.
     */
    public static class ClickableImageSpan extends ReplacementSpan {

        public interface OnSpanClickListener {
            void onSpanClick(TextView textView, int id, ClickableImageSpan span);
        }

        public final View view;
        public final int width;
        /**
         * This is five dp in pixels, used as the left gap in both getSize and draw. At density 2.0
         * it is 5*2+0.5 = 10.5, truncated to 10.
         */
        public final int padding = dpToPx(5);
        public OnSpanClickListener listener;

        public ClickableImageSpan(Context ctx) {
            // The layout is inflated without a parent and measured with UNSPECIFIED specs, so the
            // stored width is its natural size.
            view = LayoutInflater.from(ctx).inflate(R.layout.item_lock_img, null);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
        }

        public void setOnSpanClickListener(OnSpanClickListener listener) {
            this.listener = listener;
        }

        /**
         * The listener gets id 0 and this span, on release only (pressed false). The coordinates,
         * line and offset are not passed on.
         */
        public void dispatchClick(TextView textView, Spannable buffer, boolean pressed, int x, int y, int line, int off) {
            if (listener != null && !pressed) {
                listener.onSpanClick(textView, 0, this);
            }
        }

        // Routes touch events that land on this span to its click listener.
        public static LinkMovementMethod linkMovement = new LinkMovementMethod() {

            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // Only down and up are handled; any other action returns false without reaching
                // the superclass.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        return false;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                // These steps turn the touch point into text-layout coordinates: subtract the
                // padding and compound drawables around the text, then add the scroll offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Only the first span found at that character offset receives the event.
                ClickableImageSpan[] links = buffer.getSpans(off, off, ClickableImageSpan.class);
                if (links.length != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        links[0].dispatchClick(widget, buffer, false, x, y, line, off);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        links[0].dispatchClick(widget, buffer, true, x, y, line, off);
                    }
                    // Returning true consumes a down or up that hit the span; touches that miss
                    // return false.
                    return true;
                }
                return false;
            }
        };


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            paint.setAntiAlias(true);
            Bitmap b = drawViewToBitmap(view);
            // The layout is re-rendered to a bitmap on every draw. Its top is the baseline plus
            // the negative ascent, so with baseline 50 and ascent -30 the picture starts at 20,
            // shifted right by padding.
            float transY = y + paint.ascent();
            canvas.drawBitmap(b, x + padding, transY, paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // fm is left untouched, so the line height comes from the text rather than from the
            // view's height.
            return width + padding;
        }
    }

    // Renders the view into a bitmap, preferring its drawing cache.
    public static Bitmap drawViewToBitmap(View view) {
        if (view == null) {
            return null;
        }

        // Both cache flags are saved here and restored before returning, so the view keeps its own
        // settings.
        boolean cacheEnabled = view.isDrawingCacheEnabled();
        boolean skipCache = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();

        Bitmap bitmap;
        if (drawingCache != null && !drawingCache.isRecycled()) {
            bitmap = Bitmap.createBitmap(drawingCache);
        } else {
            // When no cache is available, the view is measured and laid out at its natural size,
            // then the cache is built again.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(cacheBitmap);
            } else {
                // As a last resort the view draws straight into a new bitmap. RGB_565 has no alpha
                // channel, so transparent parts come out opaque.
                bitmap = Bitmap.createBitmap(
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight(),
                        Bitmap.Config.RGB_565
                );
                view.draw(new Canvas(bitmap));
            }
        }
        view.setWillNotCacheDrawing(skipCache);
        view.setDrawingCacheEnabled(cacheEnabled);

        return bitmap;
    }

    public static int dpToPx(float dp) {
        // Uses the system display density rather than a Context. Adding 0.5 before the int cast
        // rounds positive values to the nearest pixel.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
