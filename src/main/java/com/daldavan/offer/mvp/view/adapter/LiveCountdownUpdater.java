/*
 * Posted once per tick for a row to refresh that row's countdown text and switch the row to live
 * styling once the text reaches zero.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.util.Log;

import app.share.TimeUtils;

import java.util.TimerTask;

public class LiveCountdownUpdater extends TimerTask {
    public final LiveCountdownTask task;

    public LiveCountdownUpdater(final LiveCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Adds the device-minus-server offset to the start time in milliseconds, so the countdown
        // follows the device clock. For example, an offset of 5,000 ms and a start of 1,050,000 s
        // give 1,050,000,005,000.
        String countdown = TimeUtils.formatCountdown(CouserAdapter.getTimeOffset(task.adapter) + task.liveTime * 1000);
        task.timeView.setText(countdown + "  开课");
        if (countdown.equals("00:00:00")) {
            // Stops only on the exact text "00:00:00". It cancels only this row's task.
            task.cancel();
            CouserAdapter.applyLiveStatus(task.adapter, task.timeView, task.buttonView);
        }
        Log.e(CouserAdapter.getLogTag(), "run: " + countdown);
    }
}
