/*
 * Binds one practice-audio answer per row: name, duration, play count, praise count, a month-day
 * date, avatar, and a praise control whose look and clickability depend on whether the answer is
 * public and already praised. Each bind hands the row's seek bar and play button to the audio
 * listener. A play click toggles the row's entry in playingFlags and, by the old value, calls
 * either onFullUpdate or onImageReady. All three listeners are called without null checks, so they
 * must be set before rows are bound or tapped.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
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

public class PracticeMouthListAdapter extends BaseQuickAdapter<MouthAnswerListEntity.DataBean, BaseViewHolder> {

    public Callbacks.ImageLoadListener audioListener;

    public int playMode = 0;
    public Callbacks.FileInfoCallback praiseListener;
    public Callbacks.SizeCallback itemClickListener;

    public PracticeMouthListAdapter(int layoutResId, @Nullable List<MouthAnswerListEntity.DataBean> data,
                                    List<Boolean> flags, int mode) {
        super(layoutResId, data);
        this.playingFlags = flags;
        this.playMode = mode;
    }
    /**
     * One flag per row, indexed by adapter position, so it needs at least as many entries as the
     * data list. When a flag is true, the next play click sends the URL to onFullUpdate; when it
     * is false, the click goes to onImageReady.
     */
    public List<Boolean> playingFlags;


    @Override
    public void convert(BaseViewHolder helper, MouthAnswerListEntity.DataBean item) {

        ImageView all =  helper.getView(R.id.all);
        all.setOnClickListener(v ->{
            itemClickListener.onSize(item.getAudio_id(),helper.getAdapterPosition());
        });

        //用户名
        helper.setText(R.id.name, item.getUsername());
        //音频时长
        helper.setText(R.id.time, item.getAudio_time() + "”");
        //已经播放xx次
        helper.setText(R.id.playNum, "已经播放"+item.getPlay_num()+"次");
        //点赞数
        helper.setText(R.id.num, item.getPraise_num()+"");

        // create_time is in seconds and Date wants milliseconds; e.g. 90000 becomes 90000000 ms,
        // which formats as 01-02 in UTC (the formatter uses the device's default time zone).
        long timestamp = item.getCreate_time();

        // 转换为Date对象
        Date date = new Date(timestamp*1000);
        // 设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // 格式化日期
        String formattedDate = sdf.format(date);

        helper.setText(R.id.date,formattedDate);


        // Answers this user has already praised (praise_sign 1) return at once, so repeat taps
        // send no second callback. Otherwise the id as text, avatar, name, current count and
        // click-time position go to praiseListener.
        View.OnClickListener listener = v -> {
            if(item.getPraise_sign()==1){
                return;
            }

            praiseListener.onFileInfo(item.getAudio_id()+"",
                    item.getAvatar(),
                    item.getUsername(),
                    item.getPraise_num(),
                    helper.getAdapterPosition());


        };

        TextView num = (TextView) helper.getView(R.id.num);
        ImageView praise = (ImageView) helper.getView(R.id.praise);




        // Listeners, colour and icon are set in both branches because holders are reused: a holder
        // that showed a public answer would otherwise keep its click handlers and tint after being
        // rebound to a private one.
        if(item.getIs_show() == 1){//公开
            num.setOnClickListener(listener);
            praise.setOnClickListener(listener);
            //是否被本人点过赞（1=是）


            if(item.getPraise_sign()==1){
                num.setTextColor(mContext.getResources().getColor(R.color.blue2));
                ImageLoader.Builder.create().target(praise)
                        .load(R.mipmap.c_ex_icon_like_blue)
                        .display();
            }else{
                num.setTextColor(mContext.getResources().getColor(R.color.grey3));
                ImageLoader.Builder.create().target(praise)
                        .load(R.mipmap.c_ex_icon_like)
                        .display();
            }
        }else{
            // Overwrites the praise count set earlier in this method, so private answers show a
            // fixed label instead of a number.
            num.setText("私密");
            num.setOnClickListener(null);
            praise.setOnClickListener(null);
            num.setTextColor(mContext.getResources().getColor(R.color.grey3));
            ImageLoader.Builder.create().target(praise)
                    .load(R.mipmap.c_ex_icon_lock)
                    .display();
        }



        //头像
        ImageView img = (ImageView) helper.getView(R.id.img);
        ImageLoader.Builder.create().target(img)
                .load(item.getAvatar())
                .displayAvatar();


        SeekBar seekBar = (SeekBar) helper.getView(R.id.seekBar);
        // Returning true consumes every touch, so the user cannot drag the bar; only code can move
        // it.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setId(helper.getAdapterPosition());

        audioListener.onSeekBarReady(seekBar);


        ImageView play = (ImageView) helper.getView(R.id.play);
        audioListener.onImageCleared(play);

        play.setOnClickListener(v -> {
            // The flag is cleared even when the URL is null, and in that case only a failure toast
            // is shown.
            if(playingFlags.get(helper.getAdapterPosition())){
                playingFlags.set(helper.getAdapterPosition(),false);
                if(item.getAudio_url()!=null){
                    audioListener.onFullUpdate(item.getAudio_url(),seekBar,play,
                            playMode,helper.getAdapterPosition(), item.getAudio_id()+"");
                }else{
                    Toast.makeText(mContext, "播放失败,请稍后尝试!", Toast.LENGTH_SHORT).show();
                }


            }else{
                playingFlags.set(helper.getAdapterPosition(),true);
                audioListener.onImageReady(play);
            }


        });
    }

    public void setAudioListener(Callbacks.ImageLoadListener listener) {
        this.audioListener = listener;
    }

    public void setPraiseListener(Callbacks.FileInfoCallback listener) {
        this.praiseListener = listener;
    }

    public void setItemClickListener(Callbacks.SizeCallback listener) {
        this.itemClickListener = listener;
    }

}
