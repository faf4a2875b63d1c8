/*
 * Scheduled on a Timer, run calls MakePlanActivity.setGroupChangeAllowed with true for the
 * activity captured by the constructor.
 */
package app.injection.home;

import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import java.util.TimerTask;

public  class  MakePlanTimerTask extends TimerTask {
    public final MakePlanActivity activity;

    public MakePlanTimerTask(MakePlanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        MakePlanActivity.setGroupChangeAllowed(activity,true);
    }
}
