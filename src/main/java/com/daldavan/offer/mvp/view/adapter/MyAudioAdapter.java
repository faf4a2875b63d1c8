/*
 * Binds the user's recorded answers: date, question title, class type, duration, praise and play
 * counts, plus a seek bar and a play button whose work is handed to the audioPlayer listener.
 * playStates holds one toggle per row and is indexed by adapter position, so the host must keep
 * its size in step with the data. audioPlayer is called on every bind, so it must be set before
 * the first row binds.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.share.TimeUtils;
import app.share.Callbacks.ImageLoadListener;

import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAudioAdapter extends BaseQuickAdapter<MyAudioEntity.DataBean, BaseViewHolder> {
    /**
     * For each row, true means the next tap goes through onFullUpdate and flips the entry to
     * false; false means the next tap calls onImageReady and flips it back to true.
     */
    public List<Boolean> playStates;

    public MyAudioAdapter(int layoutResId, @Nullable List<MyAudioEntity.DataBean> data, List<Boolean> playStates) {
        super(layoutResId, data);
        this.playStates = playStates;
    }

    public ImageLoadListener audioPlayer;

    public void setAudioPlayer(ImageLoadListener audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void convert(BaseViewHolder helper, MyAudioEntity.DataBean item) {
        // Creation time is in seconds and is scaled to milliseconds, e.g. 1,500 s gives 1,500,000
        // ms; the long literal makes the product a long, so large values do not overflow int.
        helper.setText(R.id.time2, TimeUtils.formatDate(item.getCreate_time() * 1000L));
        helper.setText(R.id.content1, item.getTi_title());
        helper.setText(R.id.content2, item.getClass_type());
        helper.setText(R.id.time, item.getAudio_time() + "’");
        helper.setText(R.id.num, item.getPraise_num() + "");
        helper.setText(R.id.num2, "已播放" + item.getPlay_num() + "次");
        SeekBar seekBar = helper.getView(R.id.seekBar);
        // the seek bar only shows progress and ignores touches
        seekBar.setOnTouchListener((v, event) -> true);
        // The bar handed to onSeekBarReady carries the row's adapter position as its id in place
        // of its layout id.
        seekBar.setId(helper.getAdapterPosition());
        audioPlayer.onSeekBarReady(seekBar);
        ImageView img = helper.getView(R.id.play);
        // The play button goes through onImageCleared on every bind, before its click handler is
        // attached.
        audioPlayer.onImageCleared(img);
        img.setOnClickListener(v -> {
            // Position is read at tap time, so the toggle used is the one for the row's current
            // position.
            if (playStates.get(helper.getAdapterPosition())) {
                playStates.set(helper.getAdapterPosition(), false);
                // The flag is flipped before the URL is checked, so a row with no URL shows the
                // toast and its next tap takes the onImageReady branch.
                if (item.getAudio_url() != null) {
                    // Passes the URL, the bar, the button, 0, the row position and the audio id as
                    // a string.
                    audioPlayer.onFullUpdate(item.getAudio_url(), seekBar, img, 0, helper.getAdapterPosition(), item.getAudio_id() + "");
                } else {
                    Toast.makeText(mContext, "播放失败,请稍后尝试!", Toast.LENGTH_SHORT).show();
                }
            } else {
                playStates.set(helper.getAdapterPosition(), true);
                audioPlayer.onImageReady(img);
            }
        });
    }
}
