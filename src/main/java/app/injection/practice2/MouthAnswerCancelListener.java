/*
 * Yes-button handler for MouthAnswerActivity's confirm dialog. It closes the dialog, cancels the
 * timer when there is one, stops recording through the activity, then closes the passed-in popup
 * and restores the window alpha.
 */
package app.injection.practice2;

import android.widget.PopupWindow;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;

public class MouthAnswerCancelListener implements ConfirmDialog.OnYesClickListener {
    public final MouthAnswerActivity activity;
    public final ConfirmDialog dialog;
    public final PopupWindow window;

    public MouthAnswerCancelListener(MouthAnswerActivity activity, ConfirmDialog dialog, PopupWindow window) {
        this.activity = activity;
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        // getTimer may be null, in which case the cancel step is skipped.
        if (MouthAnswerActivity.getTimer(activity) != null)
            MouthAnswerActivity.getTimer(activity).cancel();
        activity.stopRecording(false);
        window.dismiss();
        activity.restoreWindowAlpha();
    }
}
