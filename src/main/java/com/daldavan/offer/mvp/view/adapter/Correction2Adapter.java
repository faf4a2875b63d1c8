/*
 * Binds correction entries to rows that show avatar, name and audio length, then either an
 * in-progress label or a score with a collapsible assessment. Playback goes through an externally
 * supplied listener. Each bind hands that listener the row's seek bar and play image. A tap on
 * play flips that row's flag in playStates, a shared list indexed by adapter position, and then
 * either starts audio or calls back to reset the image. setAudioPlayer must run before any row is
 * bound, because convert calls the listener unconditionally.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.share.Callbacks.ImageLoadListener;
import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Correction2Adapter extends BaseQuickAdapter<CorrectAudioEntity.DataBean, BaseViewHolder> {

    public ImageLoadListener audioPlayer;
    /**
     * One flag per row, read and written by adapter position, so the list must be at least as long
     * as the data list when a play button is tapped.
     */
    public List<Boolean> playStates;
    /**
     * Passed through unchanged to the listener's onFullUpdate on each play tap.
     */
    public int playType = 0;


    public Correction2Adapter(int layoutResId, @Nullable List<CorrectAudioEntity.DataBean> data, List<Boolean> playStates, int playType) {
        super(layoutResId, data);
        this.playStates = playStates;
        this.playType = playType;
    }

    @Override
    public void convert(BaseViewHolder helper, CorrectAudioEntity.DataBean item) {
        ImageView img = helper.getView(R.id.img);
        ImageLoader.Builder.create().target(img).load(item.getAvatar()).showAvatar();
        helper.setText(R.id.name, item.getUsername());
        helper.setText(R.id.time, item.getAudio_time() + "”");
        TextView comtent = helper.getView(R.id.content);
        TextView but = helper.getView(R.id.but);
        // Type 1 hides the assessment block and shows a grey status label. Every other type shows
        // the score in red and the assessment text.
        if (item.getType() == 1) {
            helper.setText(R.id.all, "批改中");
            helper.setTextColor(R.id.all, mContext.getResources().getColor(R.color.grey2));
            helper.getView(R.id.rl1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl1).setVisibility(View.VISIBLE);
            helper.setText(R.id.all, item.getCorrect_fraction() + "分");
            helper.setTextColor(R.id.all, mContext.getResources().getColor(R.color.red1));
            comtent.setText(item.getCorrect_assess());
            // Text longer than three lines starts expanded, capped only by screen height, and the
            // button offers to collapse it. Otherwise the text is held at three lines.
            if (comtent.getLineCount() > 3) {
                comtent.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                but.setText("收起");
            } else {
                but.setText("展开");
                comtent.setMaxLines(3);
            }
            // The button's own text is the toggle state. When it reads the collapse label the text
            // shrinks to three lines; otherwise it grows to screen height.
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (but.getText().toString().equals("收起")) {
                        but.setText("展开");
                        comtent.setMaxLines(3);
                    } else {
                        but.setText("收起");
                        comtent.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    }
                }
            });
        }

        SeekBar seekBar = helper.getView(R.id.seekBar);
        // Returning true consumes every touch, so the bar only reflects playback progress and
        // cannot be dragged.
        seekBar.setOnTouchListener((v, event) -> true);

        // The bar's view id is replaced by the row's adapter position; for example, row 4 gets id
        // 4.
        seekBar.setId(helper.getAdapterPosition());


        audioPlayer.onSeekBarReady(seekBar);

        ImageView play = helper.getView(R.id.play);
        audioPlayer.onImageCleared(play);

        play.setOnClickListener(v -> {
            // A true flag means the tap starts playback: the flag drops to false and the listener
            // gets the URL, views, playType, position and audio id. A false flag is set back to
            // true, and the listener is told to reset the play image.
            if (playStates.get(helper.getAdapterPosition())) {
                playStates.set(helper.getAdapterPosition(), false);

                // With no audio URL the flag has still been set to false, and only a toast is
                // shown.
                if (item.getAudio_url() != null) {
                    audioPlayer.onFullUpdate(item.getAudio_url(), seekBar, play, playType, helper.getAdapterPosition(), "" + item.getAudio_id());
                } else {
                    Toast.makeText(mContext, "播放失败,请稍后尝试!", Toast.LENGTH_SHORT).show();
                }


            } else {
                playStates.set(helper.getAdapterPosition(), true);
                audioPlayer.onImageReady(play);
            }
        });

    }

    public void setAudioPlayer(ImageLoadListener playerHelper) {
        this.audioPlayer = playerHelper;

    }
}
