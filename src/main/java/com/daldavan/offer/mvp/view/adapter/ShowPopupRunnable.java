/*
 * Keeps the selected area's edges and the popup position from a word slide. When run on the
 * adapter's handler, it captures that rectangle of the row's item view as a bitmap and shows it as
 * the translate popup at posX, posY. The float edges are cut to int before the capture.
 */
package com.daldavan.offer.mvp.view.adapter;

import app.support.ImagePopup;

public class ShowPopupRunnable implements Runnable {

    public final float left, top, right, bottom;
    public final float posX, posY;
    public final WordSlideListener slideListener;

    public ShowPopupRunnable(WordSlideListener slideListener, float left, float top, float right, float bottom, float posX, float posY) {
        this.slideListener = slideListener;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void run() {
        slideListener.adapter.showTranslatePopup(slideListener.view, ImagePopup.captureView(slideListener.holder.itemView, (int) left, (int) top, (int) right, (int) bottom), posX, posY);
    }
}
