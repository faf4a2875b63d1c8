/*
 * When fired on the Timer's background thread, calls MakePlanActivity.setTypeChangeAllowed with
 * true for the activity held since construction.
 */
package app.injection.home;

import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import java.util.TimerTask;

public class MakePlanDelayTask extends TimerTask {


    public final MakePlanActivity activity;

    public MakePlanDelayTask(MakePlanActivity activity) {
        this.activity = activity;
    }
    /** 具体的定时器执行的方法*/
    @Override
    public void run() {
        MakePlanActivity.setTypeChangeAllowed(activity,true);
    }
}
