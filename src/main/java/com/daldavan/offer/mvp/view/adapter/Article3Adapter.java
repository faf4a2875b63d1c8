/*
 * Binds each sentence of a follow-up reading text to a list row, and each row can show an analysis
 * and a recorded-attempt panel. The panel has a time label, a play button, a progress bar and
 * three like icons driven by that sentence's scores. The host pushes state in through setters:
 * scores and playStates are lists read by adapter position, so the host keeps them aligned with
 * the data. Word taps go through the translation helper, and word slides build a magnified
 * snapshot of the row. Both kinds of event are posted to the injected Handler, so popup and text
 * changes run on that handler's thread.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks;
import com.app.core.image.ImageLoader;
import app.support.ImagePopup;
import app.support.TranslateHelper;

import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.widget.text.SelectWordTextView;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.util.List;

/**
 * Items are the sentence beans from the follow-up entity, and the host injects all listeners and
 * per-row state after construction.
 */
public class Article3Adapter extends BaseQuickAdapter<FollowUpEntity.DataBean.OriginalTextBean, BaseViewHolder> {
    /**
     * When true, word lookups and row clicks are ignored; slides, playback and score popups still
     * respond.
     */
    public boolean readOnly = false;
    public Handler handler;
    public TranslateResultListener translateResultListener;
    public boolean showAnalysis = false;
    public Callbacks.ImageLoadListener player;
    public List<SentenceScore> scores;
    /**
     * One flag per row that records which player call the next play-button tap makes.
     */
    public List<Boolean> playStates;
    /**
     * Row whose sentence text is drawn in the highlight colour; -1 means no row is marked.
     */
    public int selectedPosition = -1;
    public Callbacks.IndexCallback slideListener;
    public Callbacks.IndexCallback clickListener;
    /**
     * The latest magnifier popup, replaced on every slide update and closed when a slide ends or a
     * translation arrives.
     */
    public ImagePopup magnifier;

    /**
     * readOnly and the Handler are fixed here, and every other collaborator comes later through
     * setters or the public fields.
     */
    public Article3Adapter(int layoutResId, @Nullable List<FollowUpEntity.DataBean.OriginalTextBean> data, boolean readOnly, Handler handler) {
        super(layoutResId, data);
        this.readOnly = readOnly;
        this.handler = handler;
    }

    public void setTranslateResultListener(TranslateResultListener translateResultListener) {
        this.translateResultListener = translateResultListener;
    }

    /**
     * Rebinds every row so each one shows or hides its analysis text.
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the old selection drops its highlight and the new one gets it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSlideListener(Callbacks.IndexCallback slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Does not notify the adapter, so new scores only appear when rows are next bound.
     */
    public void setScores(List<SentenceScore> scores) {
        this.scores = scores;
    }

    public void setPlayStates(List<Boolean> playStates) {
        this.playStates = playStates;
    }

    @Override
    public void convert(final BaseViewHolder holder, FollowUpEntity.DataBean.OriginalTextBean bean) {

        holder.setText(R.id.name, bean.getSections());
        final SelectWordTextView view = (SelectWordTextView) holder.getView(R.id.name);
        TextView content = (TextView) holder.getView(R.id.content);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.rl);
        if (showAnalysis) {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getAnalysis());
        } else {
            content.setVisibility(View.GONE);
        }

        // With no score list the panel's visibility is left as the recycled view had it.
        if (scores != null) {
            if (SentenceScore.isEntryValid(scores.get(holder.getAdapterPosition()))) {
                ll.setVisibility(View.VISIBLE);
                holder.setText(R.id.time, scores.get(holder.getAdapterPosition()).getTime() + "’");
                final SeekBar seekBar = (SeekBar) holder.getView(R.id.seekBar);
                final ImageView playBtn = holder.getView(R.id.play);
                // Hands the bar and the play button to the player callback on every bind, before
                // any tap.
                player.onSeekBarReady(seekBar);
                player.onImageCleared(playBtn);
                // Consuming every touch stops the user from dragging the bar, so only code moves
                // its progress.
                seekBar.setOnTouchListener((v, event) -> true);
                // Stamps the row's adapter position as the bar's view id.
                seekBar.setId(holder.getAdapterPosition());
                // The listener reads holder.getAdapterPosition() at tap time, not at bind time, so
                // it follows the row if items shift.
                playBtn.setOnClickListener(v -> {
                    // Each tap flips this row's flag. A true flag hands the recording path, bar and
                    // button to onFullUpdate, and a false flag goes to onImageReady.
                    if (playStates.get(holder.getAdapterPosition())) {
                        playStates.set(holder.getAdapterPosition(), false);
                        player.onFullUpdate(scores.get(holder.getAdapterPosition()).getAudioPath(), seekBar, playBtn, holder.getAdapterPosition(), 0, "");
                    } else {
                        playStates.set(holder.getAdapterPosition(), true);
                        player.onImageReady(playBtn);
                    }
                });
                ImageView like1 = holder.getView(R.id.img1);
                ImageView like2 = holder.getView(R.id.img2);
                ImageView like3 = holder.getView(R.id.img3);
                // One shared listener opens the score breakdown popup under whichever like icon
                // was tapped.
                View.OnClickListener ractListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScorePopupWindow(Article3Adapter.this.mContext, v, holder.getAdapterPosition());
                    }
                };
                like1.setOnClickListener(ractListener);
                like2.setOnClickListener(ractListener);
                like3.setOnClickListener(ractListener);
                // The sum of the three scores decides how many icons are highlighted
                if (scores.get(holder.getAdapterPosition()).fluency + scores.get(holder.getAdapterPosition()).integrity + scores.get(holder.getAdapterPosition()).accuracy >= 300) {
                    ImageLoader.Builder
                            .create().target(like1).source(R.mipmap.c_ex_icon_like_blue).load();
                    ImageLoader.Builder
                            .create().target(like2).source(R.mipmap.c_ex_icon_like_blue).load();
                    ImageLoader.Builder
                            .create().target(like3).source(R.mipmap.c_ex_icon_like_blue).load();
                } else if (scores.get(holder.getAdapterPosition()).fluency + scores.get(holder.getAdapterPosition()).integrity + scores.get(holder.getAdapterPosition()).accuracy >= 200) {
                    ImageLoader.Builder
                            .create().target(like1).source(R.mipmap.c_ex_icon_like_blue).load();
                    ImageLoader.Builder
                            .create().target(like2).source(R.mipmap.c_ex_icon_like_blue).load();
                    ImageLoader.Builder
                            .create().target(like3).source(R.mipmap.c_ex_icon_like).load();
                } else if (scores.get(holder.getAdapterPosition()).fluency + scores.get(holder.getAdapterPosition()).integrity + scores.get(holder.getAdapterPosition()).accuracy >= 100) {
                    ImageLoader.Builder
                            .create().target(like1).source(R.mipmap.c_ex_icon_like_blue).load();
                    ImageLoader.Builder
                            .create().target(like2).source(R.mipmap.c_ex_icon_like).load();
                    ImageLoader.Builder
                            .create().target(like3).source(R.mipmap.c_ex_icon_like).load();
                } else {
                    ImageLoader.Builder
                            .create().target(like1).source(R.mipmap.c_ex_icon_like).load();
                    ImageLoader.Builder
                            .create().target(like2).source(R.mipmap.c_ex_icon_like).load();
                    ImageLoader.Builder
                            .create().target(like3).source(R.mipmap.c_ex_icon_like).load();
                }
            } else {
                // Rows whose score entry is not valid hide the whole panel.
                ll.setVisibility(View.GONE);
            }
        }

        // With no selection the colour is not reset, so a recycled row keeps whatever colour it
        // was last given.
        if (selectedPosition != -1) {
            if (selectedPosition == holder.getAdapterPosition()) {
                view.setTextColor(mContext.getResources().getColor(R.color.orange4));
            } else {
                view.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        // Listeners are created per bind so they capture this row's view and bean, not those of
        // the row the view served before.
        view.setOnClickWordListener(new WordClickListener(this, view, bean));
        view.setOnSlideWordListener(new WordSlideListener(this, view, holder, bean));


        view.setmOnClickListener(new SelectWordTextView.OnTextClickListener() {
            @Override
            public void onClick() {
                Log.e(TAG, "onClick: " + readOnly);
                // Read-only mode swallows the row click before it reaches clickListener.
                if (readOnly) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onIndex(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setPlayer(Callbacks.ImageLoadListener player) {
        this.player = player;
    }

    public void setClickListener(Callbacks.IndexCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds a new popup on each tap, with each score truncated to an int by its getter, so
     * fluency 87.6 appears as 87%.
     */
    private void showScorePopupWindow(Context context, View view, int position) {
        PopupWindow popupWindow = new PopupWindow(context);
        // A transparent drawable leaves only the inflated layout visible around the text.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_score, null);
        ((TextView) contentView.findViewById(R.id.title)).setText("流畅性" + scores.get(position).getFluency() + "%,完整性" + scores.get(position).getIntegrity() + "%,准确性"
                + scores.get(position).getAccuracy() + "%");
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Touches outside the popup are allowed to reach the window behind it.
        popupWindow.setOutsideTouchable(true);
        // Placed 50 pixels below the tapped icon's bottom edge.
        popupWindow.showAsDropDown(view, 0, 50);//设置显示位置
    }

    /**
     * Turns slide events from the sentence view into magnifier updates for one row; all UI work is
     * posted through the adapter's Handler.
     */
    private class WordSlideListener implements SelectWordTextView.OnSlideWordListener {
        private final Article3Adapter adapter;
        private final SelectWordTextView view;
        private final BaseViewHolder holder;
        private final FollowUpEntity.DataBean.OriginalTextBean bean;

        public WordSlideListener(Article3Adapter adapter, SelectWordTextView view, BaseViewHolder holder, FollowUpEntity.DataBean.OriginalTextBean bean) {
            this.adapter = adapter;
            this.view = view;
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onSlideWord(float startX, float startY, float left, float top, float currentX, float currentY) {
            if (slideListener != null) {
                slideListener.onIndex(1);

            }
            // 显示气泡
            handler.post(new SlideBubbleRunnable(startX, startY, currentX, currentY, left, top));
        }

        @Override
        public void onSlideEnd() {
            // 关闭气泡
            handler.post(new SlideEndRunnable());
        }

        /**
         * Copies the slide coordinates when it is created, so the later run uses the values from
         * that move event.
         */
        private class SlideBubbleRunnable implements Runnable {
            private final float startX;
            private final float startY;
            private final float currentX;
            private final float currentY;
            private final float left;
            private final float top;

            public SlideBubbleRunnable(float startXf, float startYf, float currentXf, float currentYf, float leftf, float topf) {
                this.startX = startXf;
                this.startY = startYf;
                this.currentX = currentXf;
                this.currentY = currentYf;
                this.left = leftf;
                this.top = topf;
            }

            @Override
            public void run() {
                // Coordinates are truncated to ints before captureView cuts the bitmap from the
                // row's item view, and a new magnifier anchored to the text view shows it.
                adapter.showMagnifier(view, ImagePopup.captureView(holder.itemView, (int) startX, (int) startY, (int) currentX, (int) currentY), left, top);
            }
        }

        /**
         * Runs after the slide ends: it closes the magnifier if one was ever built and puts back
         * the bean's sentence text.
         */
        private class SlideEndRunnable implements Runnable {
            @Override
            public void run() {
                if (adapter.magnifier != null) {
                    adapter.magnifier.removeLastPopup();
                }
                view.setText(bean.getSections());
            }
        }


    }

    /**
     * Each call builds a fresh popup and overwrites magnifier, so only the most recent one is
     * still reachable for removal.
     */
    public void showMagnifier(View view, Bitmap magnifierBitmap, float eventX, float eventY) {
        final ImagePopup.Builder builder = ImagePopup.builder();
        // 指放大view的共同父类
        builder.anchorTo(view);

        magnifier = builder.build();
        // 展示放大bitmap，放大图的约束坐标
        magnifier.show(magnifierBitmap, eventX, eventY);
    }

    /**
     * Sends a tapped word to the translation helper; the result goes back to the host and the
     * magnifier is closed afterwards.
     */
    private class WordClickListener implements SelectWordTextView.OnClickWordListener {
        private final Article3Adapter adapter;
        private final SelectWordTextView view;
        private final FollowUpEntity.DataBean.OriginalTextBean bean;

        public WordClickListener(Article3Adapter adapter, SelectWordTextView view, FollowUpEntity.DataBean.OriginalTextBean bean) {
            this.adapter = adapter;
            this.view = view;
            this.bean = bean;
        }

        @Override
        public void onClickWord(String word) {
            // Read-only mode stops the lookup before any translation request is made.
            if (readOnly) {
                return;
            }
            // The callback keeps a link to this listener so its runnable can reach the adapter's
            // magnifier.
            TranslateHelper.Holder.getInstance().lookup(word, new TranslateCallback(this));
        }

        /**
         * Only the single-result callback does any work.
         */
        private class TranslateCallback implements TranslateListener {
            private final WordClickListener outer;

            public TranslateCallback(WordClickListener outer) {
                this.outer = outer;
            }


            @Override
            public void onResult(Translate result, String input, String language) {
                // The result goes straight to the host listener on whatever thread the SDK
                // delivers it on, and only the popup cleanup goes through the Handler.
                translateResultListener.onTranslateResult(result);
                handler.post(new ShowTranslationRunnable(this));
            }

            @Override
            public void onResult(List<Translate> results, List<String> input, List<TranslateErrorCode> errors, String language) {
                }

            @Override
            public void onError(TranslateErrorCode error, String language) {
                }

            /**
             * Runs on the Handler's thread, where it closes the magnifier through the chain of
             * outer references.
             */
            private class ShowTranslationRunnable implements Runnable {
                private final TranslateCallback callback;

                public ShowTranslationRunnable(TranslateCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void run() {
                    if (callback.outer.adapter.magnifier != null) {
                        callback.outer.adapter.magnifier.removeLastPopup();
                    }
                    if (view.getText().toString().equals(bean.getSections())) {
                        view.setText(bean.getSections());
                    }
                }
            }

        }
    }

    /**
     * Implemented by the host to receive each single-word translation result.
     */
    public interface TranslateResultListener {
        void onTranslateResult(Translate translate);
    }

    /**
     * One attempt per sentence: the recording path, its time label value, whether the panel is
     * shown, and three scores whose sum sets the like icons.
     */
    public static class SentenceScore {
        public String audioPath;
        public int time;
        public boolean valid;
        public double fluency;
        public double integrity;
        public double accuracy;

        /**
         * Full form that carries the three scores used for the icons and the popup.
         */
        public SentenceScore(String audioPath, int time, boolean valid, double fluency, double integrity, double accuracy) {
            this.audioPath = audioPath;
            this.time = time;
            this.valid = valid;
            this.fluency = fluency;
            this.integrity = integrity;
            this.accuracy = accuracy;
        }

        /**
         * Short form that leaves all three scores at 0.0, so a valid entry shows no blue icons and
         * 0% in the popup.
         */
        public SentenceScore(String audioPath, int time, boolean valid) {
            this.audioPath = audioPath;
            this.time = time;
            this.valid = valid;
        }

        /**
         * Reads the flag directly, so the row's score entry must be present in the list.
         */
        public static boolean isEntryValid(SentenceScore score) {
            return score.valid;
        }

        /**
         * The int getters cut off fractions instead of rounding, for example 99.9 becomes 99,
         * while the icon sums use the raw doubles.
         */
        public int getIntegrity() {
            return (int) integrity;
        }

        public int getAccuracy() {
            return (int) accuracy;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public int getTime() {
            return time;
        }

        public boolean isValid() {
            return valid;
        }

        public int getFluency() {
            return (int) fluency;
        }

        public void setIntegrity(double integrity) {
            this.integrity = integrity;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
