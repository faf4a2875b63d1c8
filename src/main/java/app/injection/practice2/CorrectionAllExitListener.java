/*
 * Yes-button handler that ends a CorrectionAllActivity recording session. It dismisses the dialog,
 * clears the recording flag, closes the popup taken from the activity and restores the window
 * alpha.
 */
package app.injection.practice2;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;

public class CorrectionAllExitListener implements ConfirmDialog.OnYesClickListener {

    public final CorrectionAllActivity activity;
    public final ConfirmDialog dialog;

    public CorrectionAllExitListener(CorrectionAllActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        CorrectionAllActivity.setRecording(activity, false);
        // The popup comes from getPopup, so it must be set before Yes is clicked; a null result
        // would throw here.
        CorrectionAllActivity.getPopup(activity).dismiss();
        activity.restoreWindowAlpha();
    }

}
