/*
 * Fills each course row with its cover, title and name, and picks the row's time text and
 * enter-button look from the server's current time, start time, end time and play status, all in
 * seconds. Rows that start within a day get a live countdown: one shared Timer fires a
 * CountdownTask for each such row every second, and that task posts a CountdownUiTask to the given
 * Handler to update the text. A time view's R.id.time tag links it to its current task. convert
 * cancels the task left by an earlier bind, and a tick whose tag no longer matches does nothing. A
 * tap on the button inside the start-to-end window passes the course's kc_id to the listener.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks.TextCallback;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CouserMy2Adapter extends BaseQuickAdapter<AllCourseEntity.DataBean.DatalistBean, BaseViewHolder> {

/**
 * Created on the first countdown bind and then shared by every row's task, so all ticks run on its
 * one background thread.
 */
public Timer timer;
/**
 * Device-clock milliseconds minus server milliseconds, taken from the item bound last and read by
 * every countdown tick and button tap. For example, a device reading of 5,000,300 ms against a
 * server time of 5000 s gives 300.
 */
public long timeOffset=0;
    public Handler handler;
    public CouserMy2Adapter(int layoutResId, @Nullable List<AllCourseEntity.DataBean.DatalistBean> data, Handler handler) {
        super(layoutResId, data);
        this.handler =handler;
    }

    /**
     * Holds one row's start time and views. run is called on the Timer's thread, so it only posts
     * the UI step to the handler.
     */
    public class CountdownTask extends TimerTask {
        private long liveTime;
        private TextView timeView,butView;

        public CountdownTask(long liveTime,TextView timeView, TextView textView) {
            this.liveTime = liveTime;
            this.timeView = timeView;
            this.butView = textView;
        }

        @Override
        public void run() {
            handler.post(new CountdownUiTask(this));
        }
    }

    /**
     * Used only as a Runnable through handler.post, so its run executes on the handler's thread,
     * not the Timer's.
     */
    public class CountdownUiTask extends TimerTask {
        private CountdownTask countdownTask;
        public CountdownUiTask(CountdownTask countdownTask) {
            this.countdownTask = countdownTask;
        }
        @Override
        public void run() {
            // A reused time view may now carry another row's task, and this identity check drops
            // the tick so it cannot overwrite that row.
            if (countdownTask.timeView.getTag(R.id.time) != countdownTask) {
                return;
            }
            // Turns the start time into milliseconds and shifts it by timeOffset into the device
            // clock before formatting.
            String formattedTime = TimeUtils.formatCountdown(countdownTask.liveTime * 1000+timeOffset);
            countdownTask.timeView.setText(formattedTime + "  开课");
            // Stops only on an exact "00:00:00" text. Only this row's task is cancelled, so the
            // other countdowns on the shared timer keep running.
            if (formattedTime.equals("00:00:00")){
                countdownTask.cancel();
                // Clearing the tag means a later convert no longer finds this finished task as the
                // view's countdown.
                countdownTask.timeView.setTag(R.id.time, null);
                setLiveStyle(countdownTask.timeView,countdownTask.butView);
            }
            Log.e(TAG,"run: "+formattedTime );
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, AllCourseEntity.DataBean.DatalistBean item) {
        ImageView view = helper.getView(R.id.img);
        ImageLoader.get().with(view).load(item.getImg_url()).show();
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.name,item.getName());
        TextView timeView = helper.getView(R.id.time);

        TextView butView = helper.getView(R.id.but);
        // Cancelling before anything else keeps a reused view from being driven by two countdowns
        // at once.
        Object oldTask = timeView.getTag(R.id.time);
        if (oldTask instanceof CountdownTask) {
            ((CountdownTask) oldTask).cancel();
        }
        timeView.setTag(R.id.time, null);

        long liveTime = item.getLive_time();
        long time = item.getTime();
        long endTime = item.getEnd_time();

        // Resets the grey button on every bind, since a reused view may still show the live style.
        butView.setText("立即进入");
        butView.setTextColor(mContext.getResources().getColor(R.color.grey3));
        butView.setBackgroundResource(R.drawable.grey_r50);
        butView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only liveTime <= now <= endTime reaches the listener; other clicks do nothing.
                // now is the bind-time server time moved on by the device clock, rounded up as
                // the countdown shows 00:00:00 for its last part-second.
                long now = (System.currentTimeMillis() - timeOffset + 999) / 1000;
                if (now <liveTime ||endTime <now ){

                }else {
                    listener.onText(item.getKc_id()+"");
                }
            }
        });

        // The tap handler reads this field when tapped, not when bound, so it uses the offset of
        // whichever row was bound last.
        timeOffset= System.currentTimeMillis()-time*1000;

        // Example: with time 1000, endTime 8000 and liveTime 4600, the course is not over and not
        // started, and 4600 < 87400, so it counts down. With liveTime 91000 it shows the start
        // date instead.
        if ( item.getPlay_status()==0){//没开播
            if (endTime<time){//已经结束
                timeView.setText("直播结束");
                butView.setTextColor(mContext.getResources().getColor(R.color.grey3));
                butView.setBackgroundResource(R.drawable.grey_r50);
            }else if (time>= liveTime){//在直播时间内
                setLiveStyle(timeView,butView);
            }else if (liveTime<time+86400){//一天内
                timeView.setTextColor(mContext.getResources().getColor(R.color.blue2));
                if (timer==null){
                    timer=new Timer();
                }
                CountdownTask task = new CountdownTask(liveTime, timeView,butView);
                timeView.setTag(R.id.time, task);
                // First tick after 1 ms, then one every 1000 ms.
                timer.schedule(task, 1, 1000);

            }else {//其他时间
                String string = TimeUtils.formatDateTime(liveTime * 1000);
                timeView.setText(string + "  开课");

            }
        }else if (item.getPlay_status()==2){//已经开播
            setLiveStyle(timeView,butView);
        }

    }

    /**
     * Used both by the bind-time live branches and at the end of a countdown.
     */
    private void setLiveStyle(TextView timeView,TextView butView) {
        timeView.setText("正在直播");
        timeView.setTextColor(mContext.getResources().getColor(R.color.blue2));
        butView.setTextColor(Color.WHITE);
        butView.setBackgroundResource(R.drawable.blue_r50);
    }

    /**
     * Gets the tapped course's kc_id as a string. It must be set before any tap inside the window.
     */
    public TextCallback listener;

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }
}
