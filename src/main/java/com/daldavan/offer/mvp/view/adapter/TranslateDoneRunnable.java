package com.daldavan.offer.mvp.view.adapter;

/**
 * Posted after a translation arrives. It drops the last translate popup, if there is one, and
 * restores the row text from the item's sections if the view still shows that item.
 */
public class TranslateDoneRunnable implements Runnable {
    public final WordTranslateListener translateListener;

    public TranslateDoneRunnable(WordTranslateListener translateListener) {
        this.translateListener = translateListener;
    }

    @Override
    public void run() {
        if (translateListener.clickListener.adapter.translatePopup != null) {
            translateListener.clickListener.adapter.translatePopup.removeLastPopup();
        }
        if (translateListener.clickListener.view.getText().toString().equals(translateListener.clickListener.bean.getSections())) {
            translateListener.clickListener.view.setText(translateListener.clickListener.bean.getSections());
        }
    }
}
