/*
 * Handles the No button of a ConfirmDialog for CorrectionAllActivity. It only closes the dialog
 * and leaves the recording flag, the timer and the popup as they were.
 */
package app.injection.practice2;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;

public class CorrectionAllCloseListener implements ConfirmDialog.OnNoClickListener {

    public final CorrectionAllActivity activity;
    public final ConfirmDialog dialog;

    public CorrectionAllCloseListener(CorrectionAllActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }


}
