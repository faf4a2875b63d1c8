/*
 * Binds training course entries to rows using the same text, button and countdown steps as the
 * public course adapter, with three differences. The sign-up button restores the layout's own
 * colours and background, status is judged only from the item's times, and starting a countdown
 * cancels every earlier timer. As a result at most one countdown ticks at a time: the one for the
 * most recently bound row whose course starts within a day. TrainCountdownTask and
 * TrainCountdownUpdater reach adapter state through the static accessors.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks.TextCallback;
import app.share.TimeUtils;
import com.app.core.image.ImageLoader;

import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CouserAdapter2 extends BaseQuickAdapter<TrainCouresEntity2.DataBean, BaseViewHolder> {

    public TextCallback playerHelper;

    /**
     * The only timer that can still be running; TrainCountdownUpdater cancels it when the
     * countdown reaches zero.
     */
    public Timer countdownTimer;
    public long timeOffset = 0;
    /**
     * Every timer created so far, kept so that each new countdown can cancel all earlier ones;
     * cancelled timers are not removed.
     */
    public List<Timer> timers = new ArrayList<>();

    public boolean liveMode = false;

    public Handler handler;

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
        notifyDataSetChanged();
    }

    public CouserAdapter2(int layoutResId, @Nullable List<TrainCouresEntity2.DataBean> data) {
        super(layoutResId, data);
    }

    public CouserAdapter2(int layoutResId, @Nullable List<TrainCouresEntity2.DataBean> data, Handler handler) {
        super(layoutResId, data);
        this.handler = handler;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static long getTimeOffset(CouserAdapter2 adapter) {
        return adapter.timeOffset;
    }

    public static Timer getCountdownTimer(CouserAdapter2 adapter) {
        return adapter.countdownTimer;
    }

    public static Handler getHandler(CouserAdapter2 adapter) {
        return adapter.handler;
    }

    public static void applyLiveStatus(CouserAdapter2 adapter, TextView time, TextView but) {
        adapter.showLiveStatus(time, but);
    }

    @Override
    public void convert(BaseViewHolder helper, TrainCouresEntity2.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.comtent, item.getIntroduce());

        if (liveMode) {
            helper.setText(R.id.name, TimeUtils.formatDate(item.getLive_time() * 1000L) + " 开团");
            helper.setText(R.id.comtent, item.getBm_num() + "人已报名");
        }

        helper.setText(R.id.tips, item.getLabel());
        ImageView img = helper.getView(R.id.img);
        helper.addOnClickListener(R.id.but);
        TextView time = helper.getView(R.id.time);
        TextView but = helper.getView(R.id.but);
        // On the first bind of a button view, its original text colours and background are stored
        // in its tag. This lets a recycled button that was styled grey or live be put back for
        // sign 0.
        if (but.getTag() == null) {
            but.setTag(new Object[]{but.getTextColors(), but.getBackground()});
        }
        if (item.getSign() == 0) {
            Object[] defaults = (Object[]) but.getTag();
            but.setText("立即报名");
            but.setTextColor((ColorStateList) defaults[0]);
            but.setBackground((Drawable) defaults[1]);
        } else {
            but.setText("立即进入");
            but.setTextColor(mContext.getResources().getColor(R.color.grey3));
            but.setBackgroundResource(R.drawable.grey_r50);
        }
        TextView comtent = helper.getView(R.id.comtent);
        // The image path is loaded as given, not joined to a host.
        ImageLoader.Builder.create().target(img).load(item.getImg_url()).show();

        // Without a handler the countdown area is left untouched.
        if (handler == null) return;
        comtent.setMaxLines(1);
        time.setVisibility(View.VISIBLE);
        but.setVisibility(View.VISIBLE);
        long live_time = item.getLive_time();
        long current_time = item.getTime();
        timeOffset = System.currentTimeMillis() - current_time * 1000;
        // There is no play status check, so any item whose server time has reached its live time
        // shows as live.
        if (current_time >= live_time) {
            showLiveStatus(time, but);
        } else if (live_time <= current_time + 0x15180) {//一天
            time.setTextColor(mContext.getResources().getColor(R.color.blue2));

            // Cancelling all earlier timers means a previous row's countdown freezes at its last
            // text once another row starts one.
            for (int i = 0; i < timers.size(); i++) {
                timers.get(i).cancel();
            }
            countdownTimer = new Timer();
            timers.add(countdownTimer);
            TimerTask countdownTask = new TrainCountdownTask(this, live_time, time, but);
            // The first tick comes after 1 ms, then one every second.
            countdownTimer.schedule(countdownTask, 1, 1000);
        } else {
            String countdownTime = TimeUtils.formatDateTime(live_time * 1000);
            time.setTextColor(mContext.getResources().getColor(R.color.grey2));
            time.setText(countdownTime + "  开课");
        }
    }

    private void showLiveStatus(TextView time, TextView but) {
        time.setText("正在直播");
        time.setTextColor(mContext.getResources().getColor(R.color.blue2));
        but.setTextColor(Color.WHITE);
        but.setText("立即进入");
        but.setBackgroundResource(R.drawable.blue_r50);
    }
}
