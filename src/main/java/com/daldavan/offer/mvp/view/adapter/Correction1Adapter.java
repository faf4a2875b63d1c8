/*
 * Binds each correction audio entry into a row with avatar, username and duration. An entry of
 * type 1 shows a grey in-progress label and hides the detail block. Any other type shows its score
 * in red along with the assessment text and an expand/collapse button. Every row also gets a seek
 * bar and a play button tied to the shared audioPlayer, and playStates keeps one play/idle flag
 * per position that decides what a tap on play does.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;

import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * Description  今日批改-批改详情适配器
 *
 */

public class Correction1Adapter extends BaseQuickAdapter<TodayCorrectEntity.DataBean.MyaudioBean, BaseViewHolder> {

    /**
     * Used on every bind without a null check, so it must be set before the first row is bound.
     */
    public Callbacks.ImageLoadListener audioPlayer;
    //未播放状态
    public List<Boolean> playStates;

    /**
     * Passed to onFullUpdate as its fourth argument, ahead of the row position.
     */
    public int audioSource = 0;

    public Correction1Adapter(int layoutResId, @Nullable List<TodayCorrectEntity.DataBean.MyaudioBean> data, List<Boolean> playStates, int audioSource) {
        super(layoutResId, data);
        this.playStates = playStates;
        this.audioSource = audioSource;
    }

    public void setAudioPlayer(Callbacks.ImageLoadListener audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void convert(BaseViewHolder helper, TodayCorrectEntity.DataBean.MyaudioBean item) {

        ImageView imageView = helper.getView(R.id.img);
        ImageLoader.Builder.create().target(imageView).load(item.getAvatar()).showAvatar();

        helper.setText(R.id.name, item.getUsername());
        // Shows the audio length followed by a ” mark.
        helper.setText(R.id.time, item.getAudio_time() + "”");
        final TextView tv = helper.getView(R.id.content);//分析内容
        //展开收起按钮
        final TextView but = helper.getView(R.id.but);

        // Type 1 marks an entry still being corrected, so it gets no score, no assessment and no
        // toggle button.
        if (item.getType() == 1) {
            helper.setText(R.id.all, "批改中");
            helper.setTextColor(R.id.all, mContext.getResources().getColor(R.color.grey2));
            helper.getView(R.id.rl1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl1).setVisibility(View.VISIBLE);
            helper.setText(R.id.all, item.getCorrect_fraction() + "分");
            helper.setTextColor(R.id.all, mContext.getResources().getColor(R.color.red1));

            tv.setText(item.getCorrect_assess());

            // A text longer than three lines starts expanded, with its height capped at the screen
            // height and the button reading 收起; otherwise it is held to three lines and the button
            // reads 展开.
            if (tv.getLineCount() > 3) {
                tv.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                but.setText("收起");
            } else {
                but.setText("展开");
                tv.setMaxLines(3);
            }
            // The button reads its own label to decide the direction, so the label text is the
            // only expand state.
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (but.getText().toString().equals("收起")) {
                        but.setText("展开");
                        tv.setMaxLines(3);

                    } else {
                        but.setText("收起");
                        tv.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    }
                }
            });

        }

        final SeekBar seekBar = (SeekBar) helper.getView(R.id.seekBar);

        // Consuming every touch makes the bar display-only, so progress moves only through the
        // player.
        seekBar.setOnTouchListener((v, event) -> {
            return true;
        });

        // The seek bar's id becomes the row position.
        seekBar.setId(helper.getAdapterPosition());
        audioPlayer.onSeekBarReady(seekBar);
        final ImageView playView = (ImageView) helper.getView(R.id.play);
        audioPlayer.onImageCleared(playView);
        // A true flag means idle: the tap flips it to false and starts playback, or shows a toast
        // when there is no URL. A false flag flips back to true and calls onImageReady.
        playView.setOnClickListener(v -> {
            if (playStates.get(helper.getAdapterPosition())) {
                playStates.set(helper.getAdapterPosition(), false);
                if (item.getAudio_url() != null) {
                    // The audio id is turned into a string by concatenating it with an empty
                    // string.
                    audioPlayer.onFullUpdate(item.getAudio_url(), seekBar, playView, audioSource, helper.getAdapterPosition(), item.getAudio_id() + "");
                } else {
                    Toast.makeText(mContext, "播放失败,请稍后尝试!", Toast.LENGTH_SHORT).show();
                }
            } else {
                playStates.set(helper.getAdapterPosition(), true);
                audioPlayer.onImageReady(playView);
            }
        });
    }

}
