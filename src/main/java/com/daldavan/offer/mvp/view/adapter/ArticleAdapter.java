/*
 * Binds each original-text item into a list row: the sentence text goes into a word-selectable
 * view, and the analysis line shows only while showAnalysis is on. When a score list is set and a
 * row's score is checked, the row also shows a recording panel with its duration, a seek bar, a
 * play button and three like icons chosen from the summed scores. Word taps and slides go to
 * WordClickListener and WordSlideListener, which read this adapter's handler, popupShowing flag
 * and translatePopup. setScores, setPlayStates and setAudioPlayer must all be called before any
 * row with a checked score is bound.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.support.ImagePopup;

import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.widget.text.SelectWordTextView;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youdao.sdk.ydtranslate.Translate;

import java.util.List;

/**
 *
 * Description 听力哥-文章列表适配器
 *
 */

public class ArticleAdapter extends BaseQuickAdapter<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean, BaseViewHolder> {

    /**
     * Called with the row's adapter position when the row text is tapped, but only while no score
     * popup is open.
     */
    public Callbacks.IndexCallback itemClickListener;
    /**
     * WordSlideListener calls this with a fixed index of 1 each time a word slide reports a
     * selection.
     */
    public Callbacks.IndexCallback slideListener;
    /**
     * Replaced on each showTranslatePopup call; ResetTextRunnable and TranslateDoneRunnable remove
     * the last popup through it when it is not null.
     */
    public ImagePopup translatePopup;
    public TranslateResultCallback translateCallback;
    /**
     * True from showScorePopup until that popup is dismissed; while set, row taps and word lookups
     * return early.
     */
    public boolean popupShowing;
    /**
     * The word listeners post their popup runnables to this handler, so it must be non-null before
     * any slide or translation result arrives.
     */
    public Handler handler;
    /**
     * Indexed by adapter position, so when it is not null it must hold at least one entry per row.
     */
    public List<SentenceScore> scores;

    /**
     * -1 means no row is selected, and the text colour is then left untouched.
     */
    public int selectedPosition = -1;
    public boolean showAnalysis = false;
    /**
     * Per position: true means the next tap on play starts playback through onFullUpdate, and
     * false means the tap calls onImageReady.
     */
    public List<Boolean> playStates;
    public Callbacks.ImageLoadListener audioPlayer;

    public ArticleAdapter(int layoutResId, @Nullable List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> data, boolean popupShowing, Handler handler) {
        super(layoutResId, data);
        this.popupShowing = popupShowing;
        this.handler = handler;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row so the analysis line appears or hides at once.
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so only the new position takes the highlight colour.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setAudioPlayer(Callbacks.ImageLoadListener audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setSlideListener(Callbacks.IndexCallback slideListener) {
        this.slideListener = slideListener;
    }

    public void setTranslateCallback(TranslateResultCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    public void setItemClickListener(Callbacks.IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Unlike the two setters above, this one and setPlayStates do not refresh the list, so the new
     * lists take effect on the next bind.
     */
    public void setScores(List<SentenceScore> scores) {
        this.scores = scores;
    }

    public void setPlayStates(List<Boolean> playStates) {
        this.playStates = playStates;
    }

    @Override
    public void convert(BaseViewHolder helper, final HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean item) {

        helper.setText(R.id.name, item.getSections());

        final SelectWordTextView textView = helper.getView(R.id.name);
        final TextView tv = helper.getView(R.id.content);
        final LinearLayout rl =helper.getView(R.id.rl);
        if (showAnalysis) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getAnalysis());
        } else {
            tv.setVisibility(View.GONE);
        }

        if (scores != null) {

            // The score is read at the holder's current adapter position, not through the item, so
            // scores must stay in the same order as the data.
            if (SentenceScore.isItemChecked(scores.get(helper.getAdapterPosition()))) {

                rl.setVisibility(View.VISIBLE);
                // Shows the recorded length in seconds followed by a ’ mark, so 12 becomes "12’".
                helper.setText(R.id.time, scores.get(helper.getAdapterPosition()).getSeconds() + "’");

                final SeekBar seekBar = (SeekBar) helper.getView(R.id.seekBar);
                final ImageView img1 = (ImageView) helper.getView(R.id.play);
                // Hands this row's seek bar and play image to the player before the listeners are
                // wired.
                audioPlayer.onSeekBarReady(seekBar);
                audioPlayer.onImageCleared(img1);
                // Consuming every touch stops the user from dragging the bar, so its progress
                // changes only through code.
                seekBar.setOnTouchListener((v, event) -> {
                    return true;
                });
                // The seek bar's view id becomes the row position, so the bar carries its row
                // index.
                seekBar.setId(helper.getAdapterPosition());
                // Reads the position again on each tap rather than capturing it, so the toggle
                // follows the row even after items move.
                img1.setOnClickListener(v -> {
                    if (playStates.get(helper.getAdapterPosition())) {
                        playStates.set(helper.getAdapterPosition(), false);
                        audioPlayer.onFullUpdate(scores.get(helper.getAdapterPosition()).getAudioPath(), seekBar, img1, helper.getAdapterPosition(), 0, "");
                    } else {
                        playStates.set(helper.getAdapterPosition(), true);
                        audioPlayer.onImageReady(img1);
                    }
                });
                final ImageView img2 = (ImageView) helper.getView(R.id.img1);
                final ImageView img3 = (ImageView) helper.getView(R.id.img2);
                final ImageView img4 = (ImageView) helper.getView(R.id.img3);

                // One listener is shared by all three icons, and each opens the same score popup
                // for this row.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScorePopup(mContext, v, helper.getAdapterPosition());
                    }
                };
                img2.setOnClickListener(listener);
                img3.setOnClickListener(listener);
                img4.setOnClickListener(listener);

                // The three scores are summed and compared with 300, 200 and 100 to light three,
                // two, one or no blue icons; for example 90 + 80 + 70 = 240 reaches 200, which
                // gives two blue icons and one plain icon.
                if (scores.get(helper.getAdapterPosition()).fluency + scores.get(helper.getAdapterPosition()).integrity + scores.get(helper.getAdapterPosition()).accuracy >= 100 * 3) {
                    ImageLoader.Builder.create().target(img2).load(R.mipmap.c_ex_icon_like_blue).show();
                    ImageLoader.Builder.create().target(img3).load(R.mipmap.c_ex_icon_like_blue).show();
                    ImageLoader.Builder.create().target(img4).load(R.mipmap.c_ex_icon_like_blue).show();
                } else if (scores.get(helper.getAdapterPosition()).fluency + scores.get(helper.getAdapterPosition()).integrity + scores.get(helper.getAdapterPosition()).accuracy >= 100 * 2) {
                    ImageLoader.Builder.create().target(img2).load(R.mipmap.c_ex_icon_like_blue).show();
                    ImageLoader.Builder.create().target(img3).load(R.mipmap.c_ex_icon_like_blue).show();
                    ImageLoader.Builder.create().target(img4).load(R.mipmap.c_ex_icon_like).show();
                } else if (scores.get(helper.getAdapterPosition()).fluency + scores.get(helper.getAdapterPosition()).integrity + scores.get(helper.getAdapterPosition()).accuracy >= 100 * 1) {
                    ImageLoader.Builder.create().target(img2).load(R.mipmap.c_ex_icon_like_blue).show();
                    ImageLoader.Builder.create().target(img3).load(R.mipmap.c_ex_icon_like).show();
                    ImageLoader.Builder.create().target(img4).load(R.mipmap.c_ex_icon_like).show();
                } else {
                    ImageLoader.Builder.create().target(img2).load(R.mipmap.c_ex_icon_like).show();
                    ImageLoader.Builder.create().target(img3).load(R.mipmap.c_ex_icon_like).show();
                    ImageLoader.Builder.create().target(img4).load(R.mipmap.c_ex_icon_like).show();
                }

            } else {
                rl.setVisibility(View.GONE);
            }

        }

        if (selectedPosition != -1) {
            if (selectedPosition == helper.getAdapterPosition()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.orange4));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        // New listeners are made on every bind so they hold this row's view, holder and item
        // rather than those of an earlier row.
        textView.setOnClickWordListener(new WordClickListener(this, textView, item));
        textView.setOnSlideWordListener(new WordSlideListener(this, textView, helper, item));
        textView.setmOnClickListener(new SelectWordTextView.OnTextClickListener() {
            @Override
            public void onClick() {
                // A tap that only closes the score popup must not open the item.
                Log.e(TAG, "onClick: " + popupShowing);
                // 點擊關閉PopupWindow 不會點開新的頁面
                if (popupShowing)
                    return;
                if (itemClickListener != null) {
                    itemClickListener.onIndex(helper.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Builds a new transparent PopupWindow on each call, fills its title with the three scores cut
     * to whole percents by the getters (87.6 shows as 87), and drops it 50 px below the anchor.
     * Because it is touchable outside, a tap outside dismisses it, and the dismiss listener then
     * clears popupShowing.
     */
    private void showScorePopup(Context context, View anchorView, int index) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_score, null);
        TextView title = contentView.findViewById(R.id.title);
        title.setText("流畅性" + scores.get(index).getFluency() + "%,完整性" + scores.get(index).getIntegrity() + "%,准确性" + scores.get(index).getAccuracy() + "%");
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> popupShowing = false);
        popupWindow.showAsDropDown(anchorView, 0, 50);
        // Set only after showAsDropDown returns; the flag stays true until dismissal.
        popupShowing = true;
    }

    /**
     * Builds a new ImagePopup anchored to the row's text view, stores it in translatePopup so it
     * can be removed later, and shows the captured bitmap at x, y.
     */
    public void showTranslatePopup(View anchorView, Bitmap bitmap, float x, float y) {
        ImagePopup.Builder stringBuilder = ImagePopup.builder();
        stringBuilder.anchorTo(anchorView);
        translatePopup = stringBuilder.build();
        translatePopup.show(bitmap, x, y);
    }

    /**
     * Receives the translation result, which WordTranslateListener passes on before it posts its
     * cleanup.
     */
    public interface TranslateResultCallback {
        void onResult(Translate translation);
    }

    /**
     * Holds one sentence's recording: the path and length, whether the panel is shown (checked),
     * and three double scores that decide the like icons.
     */
    public static class SentenceScore {
        public String audioPath;
        public int seconds;
        public boolean checked;
        public double fluency, integrity, accuracy;

        /**
         * Leaves all three scores at 0.0, so a checked row built this way sums to 0 and shows only
         * plain icons.
         */
        public SentenceScore(String audioPath, int seconds, boolean checked) {
            this.audioPath = audioPath;
            this.seconds = seconds;
            this.checked = checked;
        }

        public SentenceScore(String audioPath, int seconds, boolean checked, double fluency, double integrity, double accuracy) {
            this.audioPath = audioPath;
            this.seconds = seconds;
            this.checked = checked;
            this.fluency = fluency;
            this.integrity = integrity;
            this.accuracy = accuracy;
        }

        public static boolean isItemChecked(SentenceScore item) {
            return item.checked;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public int getSeconds() {
            return seconds;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The cast cuts off the fraction, so 99.9 gives 99; the raw double fields are used for the
         * icon sums.
         */
        public int getFluency() {
            return (int) fluency;
        }

        public int getIntegrity() {
            return (int) integrity;
        }

        public int getAccuracy() {
            return (int) accuracy;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public void setIntegrity(double integrity) {
            this.integrity = integrity;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }
    }
}
