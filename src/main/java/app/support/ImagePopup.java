package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The magnifier bubble over an article row: shows a captured piece of the row, enlarged, just
 * above a point of its anchor view. Only one bubble is up at a time; a new one replaces it.
 */
public class ImagePopup {

    private static final float SCALE = 1.5f;
    private static PopupWindow lastPopup;

    private final View anchor;

    private ImagePopup(View anchor) {
        this.anchor = anchor;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shows the bitmap enlarged, centred on x and ending just above y (both in the anchor's
     * coordinates). A null bitmap shows nothing.
     */
    public void show(Bitmap bitmap, float x, float y) {
        removeLastPopup();
        if (bitmap == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int width = Math.round(bitmap.getWidth() * SCALE);
        int height = Math.round(bitmap.getHeight() * SCALE);
        ImageView image = new ImageView(anchor.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(2, Color.GRAY);
        frame.setCornerRadius(8);
        image.setBackground(frame);
        image.setPadding(2, 2, 2, 2);

        PopupWindow popup = new PopupWindow(image, width + 4, height + 4);
        popup.setTouchable(false);
        int[] origin = new int[2];
        anchor.getLocationInWindow(origin);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                origin[0] + Math.round(x) - width / 2, origin[1] + Math.round(y) - height - 8);
        lastPopup = popup;
    }

    /**
     * Takes down the bubble shown last, if it is still up.
     */
    public void removeLastPopup() {
        if (lastPopup != null) {
            if (lastPopup.isShowing()) {
                lastPopup.dismiss();
            }
            lastPopup = null;
        }
    }

    /**
     * Draws the part of the view between the two corners (in the view's coordinates, any order,
     * cut to the view's bounds) into a bitmap; null when nothing of it is inside the view.
     */
    public static Bitmap captureView(View view, int x1, int y1, int x2, int y2) {
        int left = Math.max(0, Math.min(x1, x2));
        int top = Math.max(0, Math.min(y1, y2));
        int right = Math.min(view.getWidth(), Math.max(x1, x2));
        int bottom = Math.min(view.getHeight(), Math.max(y1, y2));
        if (right <= left || bottom <= top) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-left, -top);
        view.draw(canvas);
        return bitmap;
    }

    public static class Builder {
        private View anchor;

        public Builder anchorTo(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public ImagePopup build() {
            return new ImagePopup(anchor);
        }
    }
}
