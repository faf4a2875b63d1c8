/*
 * Runs on the adapter's handler when a word slide ends: it removes the last translate popup, if
 * one was built, and sets the row view's text back to the item's sections.
 */
package com.daldavan.offer.mvp.view.adapter;

public class ResetTextRunnable implements Runnable {
    public final WordSlideListener slideListener;

    public ResetTextRunnable(WordSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void run() {
        if (slideListener.adapter.translatePopup != null) {
            slideListener.adapter.translatePopup.removeLastPopup();
        }
        slideListener.view.setText(slideListener.bean.getSections());

    }
}
