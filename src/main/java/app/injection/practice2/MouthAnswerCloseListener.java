/*
 * Handles the No button of a ConfirmDialog for MouthAnswerActivity by closing the dialog only.
 * Recording, the timer and the popup are not touched.
 */
package app.injection.practice2;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;

public class MouthAnswerCloseListener implements ConfirmDialog.OnNoClickListener {
    public final MouthAnswerActivity activity;
    public final ConfirmDialog dialog;

    public MouthAnswerCloseListener(MouthAnswerActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }


}
