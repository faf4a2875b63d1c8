/*
 * Starts a translation lookup through the shared TranslateHelper when the row text reports a
 * tapped word. It skips the lookup while the score popup is open. The WordTranslateListener it
 * creates reaches the adapter, view and item through this object's public fields.
 */
package com.daldavan.offer.mvp.view.adapter;

import app.support.TranslateHelper;

import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.widget.text.SelectWordTextView;

/**
 * 选择单词的时候开始翻译
 *
 */

public class WordClickListener implements SelectWordTextView.OnClickWordListener {

    public final ArticleAdapter adapter;
    public final SelectWordTextView view;
    public final HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean bean;

    public WordClickListener(ArticleAdapter adapter, SelectWordTextView view, HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClickWord(String word) {
        // The same popupShowing check guards row taps, so a tap made to close the score popup
        // starts no lookup.
        if (adapter.popupShowing) {
            return;
        }
        TranslateHelper.Holder.getInstance().lookup(word, new WordTranslateListener(this));
    }
}
