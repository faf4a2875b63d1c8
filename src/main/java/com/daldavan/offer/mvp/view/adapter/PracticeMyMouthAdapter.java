/*
 * Binds an audio answer row with name, duration, month-day date and avatar. It uses the same
 * seek-bar, play-button and playingFlags toggle as PracticeMouthListAdapter, but has no praise
 * controls and always passes play mode 0 to onFullUpdate. audioListener must be set before binding
 * because convert calls it directly.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.share.Callbacks;

import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PracticeMyMouthAdapter extends BaseQuickAdapter<MouthAnswerListEntity.DataBean, BaseViewHolder> {
    
    public Callbacks.ImageLoadListener audioListener;
    
    public PracticeMyMouthAdapter(int layoutResId, @Nullable List<MouthAnswerListEntity.DataBean> data,
                                List<Boolean> flags) {
        super(layoutResId, data);
        this.playingFlags = flags;
    }
    public List<Boolean> playingFlags;
    
    
    @Override
    public void convert(BaseViewHolder helper, MouthAnswerListEntity.DataBean item) {
        
        // Row clicks are not handled here: registering R.id.all routes them to the item-child
        // click listener that the owner sets on the adapter.
        helper.addOnClickListener(R.id.all);
    
        //用户名
        helper.setText(R.id.name, item.getUsername());
        //音频时长
        helper.setText(R.id.time, item.getAudio_time() + "”");
    
        // Seconds are scaled to milliseconds; e.g. 3600 becomes 3600000 ms, shown as 01-01 in UTC.
        long timestamp = item.getCreate_time();
    
        // 转换为Date对象
        Date date = new Date(timestamp*1000);
        // 设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // 格式化日期
        String formattedDate = sdf.format(date);
    
        helper.setText(R.id.date,formattedDate);
        
        //头像
        ImageView img = (ImageView) helper.getView(R.id.img);
        ImageLoader.Builder.create().target(img)
                .load(item.getAvatar())
                .displayAvatar();
        
        
        SeekBar seekBar = (SeekBar) helper.getView(R.id.seekBar);
        // Consuming all touches keeps the bar read-only; its id is then overwritten with the
        // adapter position before it goes to onSeekBarReady.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setId(helper.getAdapterPosition());
    
        audioListener.onSeekBarReady(seekBar);
        
        
        ImageView play = (ImageView) helper.getView(R.id.play);
        audioListener.onImageCleared(play);
    
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are indexed by the adapter position at click time. A true flag is set
                // false and the URL is sent to onFullUpdate, or a toast is shown if the URL is
                // null. A false flag is set true and the button is passed to onImageReady.
                if(playingFlags.get(helper.getAdapterPosition())){
                    playingFlags.set(helper.getAdapterPosition(),false);
                    if(item.getAudio_url()!=null){
                        audioListener.onFullUpdate(item.getAudio_url(),seekBar,play,
                                0,helper.getAdapterPosition(),item.getAudio_id()+"");
                    }else{
                        Toast.makeText(mContext, "播放失败,请稍后尝试!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    playingFlags.set(helper.getAdapterPosition(),true);
                    audioListener.onImageReady(play);
                }
            
            
            }
        });
    }
    
    public void setAudioListener(Callbacks.ImageLoadListener listener) {
        this.audioListener = listener;
    }
}
