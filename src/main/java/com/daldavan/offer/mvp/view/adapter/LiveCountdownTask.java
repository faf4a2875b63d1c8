/*
 * Timer task for one public course row. Each tick posts a LiveCountdownUpdater for this row to the
 * adapter's handler, so the text change runs on the handler's thread rather than the timer thread.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.widget.TextView;

import java.util.TimerTask;

public class LiveCountdownTask extends TimerTask {
    public final CouserAdapter adapter;
    /**
     * Course start time in seconds, as read from the item.
     */
    public final long liveTime;
    public final TextView timeView;
    public final TextView buttonView;

    public LiveCountdownTask(CouserAdapter adapter, long liveTime, TextView timeView, TextView buttonView) {
        this.adapter = adapter;
        this.liveTime = liveTime;
        this.timeView = timeView;
        this.buttonView = buttonView;
    }

    @Override
    public void run() {
        CouserAdapter.getHandler(adapter).post(
                new LiveCountdownUpdater(this)
        );
    }
}
