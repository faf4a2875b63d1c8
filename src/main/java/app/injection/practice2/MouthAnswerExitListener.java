/*
 * Confirms leaving a MouthAnswerActivity recording. It dismisses the dialog, stops recording with
 * false, closes the activity's popup field and restores the window alpha.
 */
package app.injection.practice2;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;

public class MouthAnswerExitListener implements ConfirmDialog.OnYesClickListener {
    public final MouthAnswerActivity activity;
    public final ConfirmDialog dialog;

    public MouthAnswerExitListener(MouthAnswerActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        activity.stopRecording(false);
        // activity.popup is read directly, so it must be non-null when Yes is clicked.
        activity.popup.dismiss();
        activity.restoreWindowAlpha();
    }
}
