/*
 * Timer task whose run, executed on the Timer's thread, passes the stored activity and true to
 * MakePlanActivity.setTypeChangeAllowed.
 */
package app.injection.home;

import com.daldavan.offer.mvp.view.activity.home.MakePlanActivity;

import java.util.TimerTask;

public class MakePlanSaveTask extends TimerTask {

    public final MakePlanActivity activity;

    public MakePlanSaveTask(MakePlanActivity makePlanActivity) {
        this.activity = makePlanActivity;
    }
    @Override
    public void run() {
        MakePlanActivity.setTypeChangeAllowed(activity,true);
    }
}
