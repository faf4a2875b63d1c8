/*
 * Binds each course group into a card: its title, an "all" link that reports the group's cid, and
 * a LinearLayout rebuilt on each bind with one inflated view per course. Group cid 2 builds
 * public-course rows whose time text and button look come from server times in seconds, with a
 * countdown for starts within a day. Group cid 3 builds training rows with alternating
 * backgrounds, and any other cid leaves the list empty. Each countdown row gets its own Timer,
 * kept in timers, whose task posts a CountdownUiTask to the given Handler every second. A button
 * tap inside a row's start-to-end window passes its kc_id to trainListener.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks.IndexCallback;
import app.share.Callbacks.TextCallback;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//我的课程

public class CouserMyAdapter extends BaseQuickAdapter<MyCourseEntity.DataBean, BaseViewHolder> {


    /**
     * Holds only the Timer made last; timers keeps all of them.
     */
    public Timer timer;
    /**
     * Device-clock milliseconds minus server milliseconds. It is overwritten for each
     * public-course row bound, so every countdown and tap uses the value from the row bound last.
     */
    public long timeOffset=0;
    /**
     * Every Timer made for a countdown row. A cid 2 bind cancels all of them before making new
     * ones.
     */
    public List<Timer> timers = new ArrayList<>();
    public Handler handler;

    public CouserMyAdapter(int layoutResId, @Nullable List<MyCourseEntity.DataBean> data, Handler handler) {
        super(layoutResId, data);
        this.handler = handler;
    }

    /**
     * run is called on its row's Timer thread and only posts the UI step to the handler.
     */
    public class CountdownTask extends TimerTask {
        private long liveTime;
        private TextView timeView, butView;

        public CountdownTask(long liveTime, TextView timeView,TextView textView) {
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
     * Run as a Runnable through handler.post. It writes straight into the views captured when its
     * CountdownTask was made.
     */
    public class CountdownUiTask extends TimerTask {
        private CountdownTask countdownTask;

        public CountdownUiTask(CountdownTask countdownTask) {
            this.countdownTask = countdownTask;
        }

        @Override
        public void run() {

            // Turns the start time into milliseconds and shifts it by timeOffset into the device
            // clock before formatting.
            String formattedTime = TimeUtils.formatCountdown(countdownTask.liveTime * 1000+timeOffset);
            countdownTask.timeView.setText(formattedTime + "  开课");
            if (formattedTime.equals("00:00:00")) {
                // This cancels the task only; the row's Timer itself is cancelled on the next cid
                // 2 bind.
                countdownTask.cancel();
                setLiveStyle(countdownTask.timeView,countdownTask.butView);
            }
            Log.e(TAG, "run: " + formattedTime);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, MyCourseEntity.DataBean item) {

        helper.setText(R.id.title, item.getCname());
        TextView allView = helper.getView(R.id.all);
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the "all" link do nothing until a detail listener is set.
                if (detailListener != null) {
                    detailListener.onIndex(item.getCid());
                }

            }
        });
        List<MyCourseEntity.DataBean.DatalistBean> datalist = item.getDatalist();
        LinearLayout linearLayout = helper.getView(R.id.ll1);
        // A recycled or rebound row still holds the rows added last time.
        linearLayout.removeAllViews();
        if (item.getCid() == 2) {
            // Cancels the timers of the last bind first, so every countdown row of this bind keeps
            // ticking.
            for (int i1 = 0; i1 <timers.size() ; i1++) {
                timers.get(i1).cancel();
            }
            for (int i = 0; i < datalist.size(); i++) {
                // With no parent given, the inflated root's own layout attributes are not applied,
                // and addView gives it default parameters.
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_course_public, null);
                TextView title = view2.findViewById(R.id.title);
                TextView time = view2.findViewById(R.id.time);
                TextView name = view2.findViewById(R.id.name);
                TextView butView = view2.findViewById(R.id.but);

                // A final copy of the loop index, so the click listener can read the course at tap
                // time.
                int index=i;
                butView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values are read from datalist at click time, not at bind time. The
                        // server time is the load-time one moved on by the device clock, rounded
                        // up as the countdown shows 00:00:00 for its last part-second.
                        long liveTime = datalist.get(index).getLive_time();
                        long time = (System.currentTimeMillis() - timeOffset + 999) / 1000;
                        long endTime =datalist. get(index).getEnd_time();
                        if (time <liveTime ||endTime <time ){

                        }else {
                            trainListener.onText(datalist.get(index).getKc_id()+"");
                        }
                    }
                });

                ImageView imageView = view2.findViewById(R.id.img);
                ImageLoader.get().with(imageView).load(datalist.get(i).getImg_url()).show();
                title.setText(datalist.get(i).getTitle());
                name.setText(datalist.get(i).getName());

                long liveTime = datalist.get(i).getLive_time();
                long currentTime = datalist.get(i).getTime();
                // Example: a device reading of 5,000,300 ms and a server time of 5000 s give an
                // offset of 300.
                timeOffset=System.currentTimeMillis()-currentTime*1000;

                if ( datalist.get(i).getPlay_status()==0){//没开播
                    // Example: with currentTime 1000, a liveTime of 87400 (exactly one day later)
                    // still counts down because the test uses <=, while 87401 shows the start
                    // date.
                    if (currentTime>= liveTime){//在直播时间内
                        setLiveStyle(time,butView);
                    }else if (liveTime<=currentTime+86400){//一天内
                        time.setTextColor(mContext.getResources().getColor(R.color.blue2));
                        // A new Timer, and so a new thread, for each countdown row. The first tick
                        // comes after 1 ms, then one every second.
                        timer=new Timer();
                        timers.add(timer);
                        timer.schedule(new CountdownTask(liveTime, time,butView), 1, 1000);
                    }else {//其他时间
                        String string = TimeUtils.formatDateTime(liveTime * 1000);
                        time.setTextColor(mContext.getResources().getColor(R.color.grey2));
                        time.setText(string + "  开课");
                    }
                }else if (datalist.get(i).getPlay_status()==2){//已经开播
                    setLiveStyle(time,butView);
                }

                // Rows are appended in datalist order.
                linearLayout.addView(view2);
            }

        } else if (item.getCid() == 3) {

            for (int i = 0; i < datalist.size(); i++) {
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_course_train, null);
                TextView title = view2.findViewById(R.id.title);
                RelativeLayout rl = view2.findViewById(R.id.rl);
                // Alternates by index within the group, so the first training row is blue3
                // whatever the card's own position.
                if (i%2==0) {
                    rl.setBackgroundResource(R.color.blue3);
                }else {
                    rl.setBackgroundResource(R.color.pink2);
                }

                TextView name = view2.findViewById(R.id.name);
                ImageView view = view2.findViewById(R.id.img);
                TextView time = view2.findViewById(R.id.time);
                ImageLoader.get().with(view).load(datalist.get(i).getImg_url()).show();
                title.setText(datalist.get(i).getTitle());
                name.setText(datalist.get(i).getName());

                TextView but = view2.findViewById(R.id.but);

                linearLayout.addView(view2);
            }

        }

    }

    private void setLiveStyle(TextView timeView,TextView butView) {
        timeView.setText("正在直播");
        timeView.setTextColor(mContext.getResources().getColor(R.color.blue2));
        butView.setTextColor(Color.WHITE);
        butView.setBackgroundResource(R.drawable.blue_r50);
    }

    public IndexCallback detailListener;

    public void setDetailListener(IndexCallback listener) {
        this.detailListener = listener;
    }

    public TextCallback trainListener;

    /**
     * Gets the tapped public course's kc_id as a string.
     */
    public void setTrainListener(TextCallback trainListener) {
        this.trainListener = trainListener;
    }
}
