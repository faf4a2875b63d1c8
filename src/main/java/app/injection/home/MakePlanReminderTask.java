/*
 * When its Timer fires, runs on the Timer's background thread and calls
 * MakePlanActivity.setGroupChangeAllowed with true for the stored activity.
 */
package app.injection.home;

import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import java.util.TimerTask;

public class MakePlanReminderTask extends TimerTask {


    public final MakePlanActivity activity;

    public MakePlanReminderTask(MakePlanActivity activity) {
        this.activity = activity;
    }

    //重写继承的抽象run方法
    @Override
    public void run() {
        MakePlanActivity.setGroupChangeAllowed(activity,true);
    }

}
