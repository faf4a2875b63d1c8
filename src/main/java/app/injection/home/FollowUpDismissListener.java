package app.injection.home;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.home.FollowUpActivity;

/**
 * Handler of the "继续" (yes) button of the same dialog. It closes only the dialog and leaves the
 * timer, popup and activity running.
 */
public class FollowUpDismissListener implements ConfirmDialog.OnYesClickListener {
    public final FollowUpActivity activity;
    public final ConfirmDialog dialog;


    public FollowUpDismissListener(FollowUpActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
    }
}
