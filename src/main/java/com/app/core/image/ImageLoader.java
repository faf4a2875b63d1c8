/*
 * Every factory here returns a fresh Builder, so requests never share state. A Builder records a
 * target view, a resource id, a URL string and a center-crop flag. Its many setter names all
 * funnel into target, load(int) or load(String), and each terminal reaches request with its own
 * RequestOptions. request shows a resource directly when no URL was given; otherwise it passes the
 * URL to Glide and adds center-crop when the flag is set and no transformation was chosen.
 */
package com.app.core.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * One-shot image request: pick the view, the source (a resource id or a URL/path), then a terminal
 * that loads it. The screens name the same steps in several ways; every name here is one of them.
 * A resource id is set at once; a URL goes through Glide. Avatars are cropped to a circle,
 * banners get rounded corners.
 */
public class ImageLoader {

    public static Builder getInstance() {
        return new Builder();
    }

    public static Builder get() {
        return new Builder();
    }

    public static Builder getImageLoader() {
        return new Builder();
    }

    /**
     * Returns a new Builder on each call; nothing is held statically.
     */
    public static class Holder {
        public static Builder getInstance() {
            return new Builder();
        }
    }

    public static class Builder {
        private ImageView view;
        /**
         * Boxed so that null means no resource id was given; request relies on this check.
         */
        private Integer resId;
        private String url;
        /**
         * Set only by cropCenter; it affects both the rounded-corner options and the plain Glide
         * path.
         */
        private boolean centerCrop;

        public static Builder create() {
            return new Builder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder getInstance() {
            return new Builder();
        }

        public static Builder with() {
            return new Builder();
        }

        public static Builder instance() {
            return new Builder();
        }

        /**
         * The only entry point that turns centerCrop on, so a cropped load must start here.
         */
        public static Builder cropCenter() {
            Builder builder = new Builder();
            builder.centerCrop = true;
            return builder;
        }

        // The view to load into.

        public Builder target(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder into(ImageView view) {
            return target(view);
        }

        public Builder with(ImageView view) {
            return target(view);
        }

        public Builder view(ImageView view) {
            return target(view);
        }

        public Builder load(ImageView view) {
            return target(view);
        }

        // The source.

        public Builder load(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * Unboxes the Integer, so a null argument throws NullPointerException before anything is
         * stored.
         */
        public Builder load(Integer resId) {
            return load(resId.intValue());
        }

        public Builder source(int resId) {
            return load(resId);
        }

        public Builder resource(int resId) {
            return load(resId);
        }

        /**
         * Stores resId in the same field as load(int), so it becomes the image source rather than
         * a Glide placeholder; if a URL is also set, request loads the URL and ignores this id.
         */
        public Builder placeholder(int resId) {
            return load(resId);
        }

        public Builder placeHolder(int resId) {
            return load(resId);
        }

        /**
         * When both a URL and a resource id are set, request follows the URL through Glide.
         */
        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            return load(url);
        }

        public Builder path(String path) {
            return load(path);
        }

        // Terminals.

        public void show() {
            // Options carry no transformation, so a builder from cropCenter gets center-crop added
            // in request.
            request(new RequestOptions());
        }

        /** With rounded corners of the given radius in pixels. */
        public void show(int radius) {
            request(rounded(radius));
        }

        public void display() {
            show();
        }

        public void displayPlain() {
            show();
        }

        public void start() {
            show();
        }

        public void commit() {
            show();
        }

        public void into() {
            show();
        }

        public void load() {
            show();
        }

        public void initView() {
            show();
        }

        public void showIcon() {
            show();
        }

        public void showWithPlaceholder() {
            // The grey placeholder shows only on the Glide path while the URL is loading; a
            // resource-only request sets the image at once and ignores it.
            request(new RequestOptions().placeholder(android.R.color.darker_gray));
        }

        public void showAvatar() {
            // Circle-crop counts as a set transformation, so center-crop is not added even after
            // cropCenter.
            request(RequestOptions.circleCropTransform());
        }

        public void displayAvatar() {
            showAvatar();
        }

        public void intoCircle() {
            showAvatar();
        }

        public void showBanner() {
            // A fixed 10-pixel corner radius.
            request(rounded(10));
        }

        private RequestOptions rounded(int radius) {
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the image
            // already cropped to the view's size and stay visible.
            return centerCrop
                    ? RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)))
                    : RequestOptions.bitmapTransform(new RoundedCorners(radius));
        }

        private void request(RequestOptions options) {
            // The resource shortcut skips Glide entirely, so any options passed in, including
            // rounding or circle crop, have no effect on a resource id.
            if (resId != null && url == null) {
                view.setImageResource(resId);
                return;
            }
            // For example, cropCenter().showBanner() already crops through rounded(), so
            // center-crop is not applied twice.
            if (centerCrop && !options.isTransformationSet()) {
                options = options.centerCrop();
            }
            // Glide.with(view) ties the load to the view's screen lifecycle, and into(view)
            // replaces any load still pending on that view.
            RequestBuilder<?> request = Glide.with(view).load(url).apply(options);
            request.into(view);
        }
    }
}
