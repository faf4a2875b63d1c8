/*
 * Binds article sentences into a list. Each row shows the sentence with words from a shared
 * keyword list coloured, plus an analysis text that appears only while showAnalysis is on. Tapping
 * a word looks it up through a translation helper. The result goes to translateCallback, and then
 * a task on mainHandler clears the last popup and colours the keywords again. Sliding across text
 * posts a task that captures the swept part of the row as a bitmap and shows it in a popup.
 * Tapping the row reports its position to wordClickListener. readOnly blocks word lookups and row
 * taps, but not slides.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks.IndexCallback;
import app.share.StringListStore;
import app.support.ImagePopup;
import app.support.TranslateHelper;

import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.widget.text.SelectWordTextView;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.util.List;

/**
 * Adapter for displaying articles with translation and analysis features.
 */
public class Article2Adapter extends BaseQuickAdapter<ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean, BaseViewHolder> {

    /**
     * Read when a tap happens, not at bind time, so changing it takes effect without a rebind.
     */
    public boolean readOnly;
    public boolean showAnalysis;

    /**
     * Every UI task from the listeners is posted here without a null check, so it must be non-null
     * before any slide or word result.
     */
    public Handler mainHandler;
    /**
     * Called with no null check when a word lookup returns, so it must be set before a word can be
     * tapped while readOnly is false.
     */
    public TranslateResultHandler translateCallback;
    public IndexCallback wordClickListener;

    /**
     * Holds only the newest popup, because each call to showTranslatePopup replaces it. Tasks that
     * remove a popup act on this one.
     */
    public ImagePopup translatePopup;

    /**
     * Interface for handling translation results.
     */
    public interface TranslateResultHandler {
        /**
         * Runs before the UI refresh is posted to the handler.
         */
        void onTranslated(Translate result);
    }

    public Article2Adapter(int layoutResId, @Nullable List<ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> data, boolean readOnly, Handler handler) {
        super(layoutResId, data);
        this.readOnly = readOnly;
        this.mainHandler = handler;
    }

    /**
     * Rebinding every row lets convert show or hide each content view to match the new flag.
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
        notifyDataSetChanged();
    }

    /**
     * Highlights keywords in the text.
     *
     * @param beanX           Data model containing the text.
     * @param selectWordTextView TextView to highlight keywords.
     */
    private void highlightKeywords(ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX, SelectWordTextView selectWordTextView) {
        int color = Color.argb(255, 220, 108, 11);
        // The spannable is rebuilt from the plain sections text each time. Setting it replaces
        // whatever was on the view before.
        SpannableString spannableString = new SpannableString(beanX.getSections());
        // A null keyword list leaves the text uncoloured, but it is still set.
        List<String> keywords = StringListStore.SingletonHolder.getInstance().getList();
        if (keywords != null) {
            for (int i = 0; i < keywords.size(); i++) {
                // Matching is by plain substring, so a keyword also matches inside longer words.
                // indexOf colours only the first occurrence. For example, with "a cat and a cat"
                // and keyword "cat", only indices 2 to 5 are coloured.
                if (beanX.getSections().contains(keywords.get(i))) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(color),
                            beanX.getSections().indexOf(keywords.get(i)),
                            beanX.getSections().indexOf(keywords.get(i)) + keywords.get(i).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        selectWordTextView.setText(spannableString);
    }

    /**
     * Displays the translation popup at a given location.
     *
     * @param view       Anchor view for the popup.
     * @param image      Bitmap to display in the popup.
     * @param popX       X coordinate for the popup.
     * @param popY       Y coordinate for the popup.
     */
    public void showTranslatePopup(View view, Bitmap image, float popX, float popY) {
        // A new popup anchored to the given view is built on each call.
        ImagePopup.Builder builder = ImagePopup.builder();
        builder.anchorTo(view);
        translatePopup = builder.build();
        translatePopup.show(image, popX, popY);
    }

    @Override
    public void convert(BaseViewHolder helper, ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX) {
        // Plain text is set first. highlightKeywords then replaces it with the coloured version.
        helper.setText(R.id.name, beanX.getSections());
        SelectWordTextView nameView = helper.getView(R.id.name);
        TextView contentView = helper.getView(R.id.content);

        highlightKeywords(beanX, nameView);

        if (showAnalysis) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(beanX.getAnalysis());
        } else {
            contentView.setVisibility(View.GONE);
        }

        // New listeners are made on each bind, holding this row's view, holder and item. A
        // recycled view therefore always points at its latest item.
        nameView.setOnClickWordListener(new WordClickListener(this, nameView, beanX));
        nameView.setOnSlideWordListener(new SlideWordListener(this, nameView, helper, beanX));
        nameView.setmOnClickListener(new SelectWordTextView.OnTextClickListener() {
            @Override
            public void onClick() {
                Log.e(TAG, "onClick: " + readOnly);
                if (readOnly) {
                    return;
                }
                if (wordClickListener != null) {
                    // The position is read at tap time, so it reflects any moves made since
                    // binding.
                    wordClickListener.onIndex(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Custom OnClickWordListener implementation.
     */
    private static class WordClickListener implements SelectWordTextView.OnClickWordListener {

        /**
         * Kept so the lookup result can reach the adapter's handler, popup and callback.
         */
        private final Article2Adapter adapter;
        private final SelectWordTextView nameView;
        private final ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX;

        public WordClickListener(Article2Adapter adapter, SelectWordTextView nameView, ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX) {
            this.adapter = adapter;
            this.nameView = nameView;
            this.beanX = beanX;
        }

        @Override
        public void onClickWord(String word) {
            if (adapter.readOnly) {
                return;
            }
            // The lookup returns its result through the callback, which keeps this listener to
            // reach the adapter, view and item.
            TranslateHelper.Holder.getInstance().lookup(word, new TranslateCallback(this));
        }

        /**
         * Callback for translation results.
         */
        private static class TranslateCallback implements TranslateListener {

            private final WordClickListener wordClickListener;

            public TranslateCallback(WordClickListener wordClickListener) {
                this.wordClickListener = wordClickListener;
            }

            @Override
            public void onResult(Translate result, String input, String requestId) {
                // The single-word result goes to the owner's handler first. The view refresh
                // follows on mainHandler.
                wordClickListener.adapter.translateCallback.onTranslated(result);
                Handler handler = wordClickListener.adapter.mainHandler;
                handler.post(new TranslationDisplayTask(this));
            }

            /**
             * Batch results are ignored.
             */
            @Override
            public void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errorCodes, String requestId) {
            }

            /**
             * Errors are ignored, so a failed lookup leaves any popup and colouring as they were.
             */
            @Override
            public void onError(TranslateErrorCode error, String requestId) {
            }

            /**
             * Runnable for displaying the translated text.
             */
            private static class TranslationDisplayTask implements Runnable {

                private final TranslateCallback callback;

                public TranslationDisplayTask(TranslateCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void run() {
                    // Clears the previous capture popup, then highlights the keywords again if the
                    // view still shows this row.
                    if (callback.wordClickListener.adapter.translatePopup != null) {
                        callback.wordClickListener.adapter.translatePopup.removeLastPopup();
                    }
                    // The view's current text is compared with this item's sections. If the view
                    // now shows a different row, it is left untouched.
                    if (callback.wordClickListener.nameView.getText().toString().equals(callback.wordClickListener.beanX.getSections())) {
                        callback.wordClickListener.adapter.highlightKeywords(callback.wordClickListener.beanX, callback.wordClickListener.nameView);
                    }
                }
            }
        }
    }

    /**
     * Custom OnSlideWordListener implementation.
     */
    private static class SlideWordListener implements SelectWordTextView.OnSlideWordListener {

        private final Article2Adapter adapter;
        private final SelectWordTextView nameView;
        /**
         * The holder is needed so the capture can cover the whole row view rather than just the
         * text view.
         */
        private final BaseViewHolder helper;
        private final ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX;

        public SlideWordListener(Article2Adapter adapter, SelectWordTextView nameView, BaseViewHolder helper, ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean beanX) {
            this.adapter = adapter;
            this.nameView = nameView;
            this.helper = helper;
            this.beanX = beanX;
        }

        @Override
        public void onSlideWord(float startX, float startY, float popX, float popY, float endX, float endY) {
            // The task's constructor takes end coordinates before popup coordinates, unlike this
            // callback. The arguments are reordered to match.
            adapter.mainHandler.post(new SlideTranslateTask(this, startX, startY, endX, endY, popX, popY));
        }

        @Override
        public void onSlideEnd() {
            // Highlighting happens at once. Popup removal and a repeated highlight wait in the
            // handler's queue and run after it.
            adapter.highlightKeywords(beanX, nameView);
            adapter.mainHandler.post(new ClickRefreshTask(this));
        }

        /**
         * Runnable for slide translation functionality.
         */
        private static class SlideTranslateTask implements Runnable {

            private final SlideWordListener listener;
            private final float startX;
            private final float startY;
            private final float endX;
            private final float endY;
            private final float popX;
            private final float popY;

            public SlideTranslateTask(SlideWordListener listener, float startX, float startY, float endX, float endY, float popX, float popY) {
                this.listener = listener;
                this.startX = startX;
                this.startY = startY;
                this.endX = endX;
                this.endY = endY;
                this.popX = popX;
                this.popY = popY;
            }

            @Override
            public void run() {
                // Coordinates are cut to ints for the capture, e.g. startX 12.7 becomes 12. The
                // capture comes from the row's itemView, while the popup is anchored to the text
                // view.
                listener.adapter.showTranslatePopup(
                        listener.nameView,
                        ImagePopup.captureView(listener.helper.itemView, (int) startX, (int) startY, (int) endX, (int) endY),
                        popX,
                        popY);
            }
        }

        /**
         * Runnable for refreshing after click.
         */
        private static class ClickRefreshTask implements Runnable {

            private final SlideWordListener listener;

            public ClickRefreshTask(SlideWordListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // A slide can end before any popup was ever built, so the field may still be null.
                if (listener.adapter.translatePopup != null) {
                    listener.adapter.translatePopup.removeLastPopup();
                }
                // Colouring again after the popup is removed leaves the row's keywords coloured
                // once the slide is over.
                listener.adapter.highlightKeywords(listener.beanX, listener.nameView);
            }
        }
    }

    /**
     * Sets the translation result handler.
     *
     * @param handler Callback for translation events.
     */
    public void setTranslateCallback(TranslateResultHandler handler) {
        // Only one handler is kept, and a later call replaces an earlier one.
        this.translateCallback = handler;
    }

    /**
     * Sets the listener for index click events.
     *
     * @param listener Callback for index events.
     */
    public void setWordClickListener(IndexCallback listener) {
        // Row taps report their adapter position through this listener. While it is null, taps do
        // nothing.
        this.wordClickListener = listener;
    }
}
