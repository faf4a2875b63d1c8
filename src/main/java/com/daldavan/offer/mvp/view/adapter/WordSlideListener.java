/*
 * Handles word-slide events from one row's text view. Each selection notifies the adapter's slide
 * listener and posts a ShowPopupRunnable that captures the selected area. The end of a slide posts
 * a ResetTextRunnable that removes the popup and restores the text. Both runnables read the
 * adapter, view, holder and item from this object's fields.
 */
package com.daldavan.offer.mvp.view.adapter;

import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.widget.text.SelectWordTextView;
import com.chad.library.adapter.base.BaseViewHolder;

public class WordSlideListener implements SelectWordTextView.OnSlideWordListener {

    public final ArticleAdapter adapter;
    public final SelectWordTextView view;
    public final BaseViewHolder holder;
    public final HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean bean;

    public WordSlideListener(ArticleAdapter adapter, SelectWordTextView view, BaseViewHolder holder, HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
        this.bean = bean;
    }

    // The popup position comes before the right/bottom edges of the selected area
    @Override
    public void onSlideWord(float left, float top, float posX, float posY, float right, float bottom) {
        // Passes a fixed index of 1, not the row position.
        if (adapter.slideListener != null) {
            adapter.slideListener.onIndex(1);
        }

        // The popup is posted to the adapter's handler rather than shown here, so it runs later on
        // that handler's thread. The arguments are put back into the runnable's order of left,
        // top, right, bottom, posX, posY.
        adapter.handler.post(new ShowPopupRunnable(this, left, top, right, bottom, posX, posY));
    }

    @Override
    public void onSlideEnd() {
        // Posted to the same handler after any earlier ShowPopupRunnable, so the reset runs after
        // that popup is shown.
        adapter.handler.post(new ResetTextRunnable(this));
    }
}
