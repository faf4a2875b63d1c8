package app.injection.home;

import android.widget.PopupWindow;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.home.FollowUpActivity;

/**
 * Handler of the "取消" (no) button of the ConfirmDialog shown from a FollowUpActivity record popup.
 * It cancels the recording and tears the screen down.
 */
public class FollowUpConfirmListener implements ConfirmDialog.OnNoClickListener{
    public final FollowUpActivity activity;
    public final ConfirmDialog dialog;
    public final PopupWindow window;

    public FollowUpConfirmListener(FollowUpActivity activity, ConfirmDialog dialog, PopupWindow window) {
        this.activity = activity;
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onNoClick() {
        // The dialog closes first, so it is gone even if a later step throws.
        dialog.dismiss();
        // Stop the running timer, reset the activity's flag, then close the popup and the screen
        if (FollowUpActivity.getTimer(activity) != null) {
            // The timer may be null if it never started, so cancel only when present.
            FollowUpActivity.getTimer(activity).cancel();
        }
        FollowUpActivity.stopRecordingFor(activity, false);
        window.dismiss();
        activity.finish();
    }
}
