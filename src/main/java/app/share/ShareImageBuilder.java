/*
 * Builds a shareable image by inflating the share_img layout and filling in its title, number and
 * content texts. Glide then loads the QR image and the main image into the layout's views.
 * pendingImages counts the loads still running, and once it reaches zero with a callback set, the
 * view is laid out off-screen and drawn into a bitmap for BitmapCallback. load() must run first to
 * create the view, and setCallback may come before or after the loads finish.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavan.lib_core.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShareImageBuilder {
    public ShareImageBuilder(Context context, String imageUrl, String qrcodeUrl, String title, String text1, String text2, String content) {
        this.context = context;
        this.qrUrl = qrcodeUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.num1Text = text1;
        this.num2Text = text2;
        this.contentText = content;
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Setting this field directly skips the delivery check in setCallback, so a bitmap that is
     * already ready waits for the next finished image.
     */
    public BitmapCallback callback;

    public View view;
    public Context context;
    public String imageUrl = "";
    public String qrUrl = "";//二维码图片
    public String title = "";//标题
    public String num1Text = "";
    public String num2Text = "";
    public String contentText = "";//主内容

    /**
     * Before load() this is 0, but view is null then, so deliverBitmap still does nothing.
     */
    private int pendingImages;

    /**
     * Delivery runs once both the main image and the QR image have finished loading, or from
     * setCallback if it is called after that.
     */
    public void load() {
        view = LayoutInflater.from(context).inflate(R.layout.share_img, null);
        // Set before either Glide request starts, so that each completion callback decrements from
        // 2.
        pendingImages = 2;

        ImageView imageView = view.findViewById(R.id.img);
        ImageView qrImageView = view.findViewById(R.id.qr);
        TextView titleTv = view.findViewById(R.id.title);
        TextView num1Tv = view.findViewById(R.id.num1);
        TextView num2Tv = view.findViewById(R.id.num2);
        TextView contentTv = view.findViewById(R.id.content);

        titleTv.setText(title);//标题

        num1Tv.setText(num1Text);
        num2Tv.setText(num2Text);

        contentTv.setText(contentText);

        // 加载图片
        Glide.with(context).load(qrUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                qrImageView.setImageDrawable(resource);
                onImageDone();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed QR load still counts as done, so it does not hold back delivery. The
                // view shows Glide's error drawable instead.
                qrImageView.setImageDrawable(errorDrawable);
                onImageDone();
            }
        });
        Glide.with(context).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                onImageDone();
            }
        });

    }

    public static void triggerDeliver(ShareImageBuilder builder) {
        builder.deliverBitmap();
    }

    /**
     * For example, the first load brings the count from 2 to 1 and delivery returns early, while
     * the second brings it to 0 and delivers.
     */
    private void onImageDone() {
        pendingImages--;
        triggerDeliver(this);
    }

    /**
     * Returns while images are outstanding, with no callback, or before load(). A null drawing
     * cache is logged and nothing is delivered.
     */
    private void deliverBitmap() {
        if (pendingImages > 0 || callback == null || view == null) {
            return;
        }
        Bitmap ret = viewToBitmap(view);
        if (null == ret) {
            Log.e("====","ret: ");
            return;
        }
         callback.onBitmap(viewToBitmap(view));
    }

    /**
     * The view is never attached to a window, so it is measured UNSPECIFIED at its preferred size
     * and laid out at the origin before its drawing cache is read.
     */
    private Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Covers a callback registered after both images have already finished. Otherwise the last
     * onImageDone call delivers.
     */
    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
        if (callback != null && view != null && pendingImages == 0) {
            deliverBitmap();
        }
    }
}
