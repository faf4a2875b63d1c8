/*
 * Refreshes the training course countdown text on each tick and, when the text reads 00:00:00,
 * stops the countdown and applies the live styling.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.util.Log;

import app.share.TimeUtils;

import java.util.TimerTask;

public class TrainCountdownUpdater extends TimerTask {
    public final TrainCountdownTask task;

    public TrainCountdownUpdater(final TrainCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The start time is scaled to milliseconds and shifted by the adapter's shared offset
        // before formatting.
        String countdown = TimeUtils.formatCountdown(CouserAdapter2.getTimeOffset(task.adapter) + task.liveTime * 1000);
        task.timeView.setText(countdown + "  开课");
        if (countdown.equals("00:00:00")) {
            // Cancels the adapter's current timer, which is the only one still running because
            // convert cancels all earlier ones. Updates already posted to the handler still run.
            CouserAdapter2.getCountdownTimer(task.adapter).cancel();
            CouserAdapter2.applyLiveStatus(task.adapter, task.timeView, task.buttonView);
        }
        Log.e(CouserAdapter2.getLogTag(), "run: " + countdown);
    }
}
