/*
 * Handles the Yes button of a confirm dialog over CorrectionAllActivity's popup. It closes the
 * dialog, cancels any timer, clears the activity's recording flag, closes the given popup window
 * and restores the window alpha.
 */
package app.injection.practice2;

import android.widget.PopupWindow;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.activity.practice.CorrectionAllActivity;

public class CorrectionAllCancelListener implements ConfirmDialog.OnYesClickListener {

    public final CorrectionAllActivity activity;
    public final ConfirmDialog dialog;
    public final PopupWindow window;

    public CorrectionAllCancelListener(CorrectionAllActivity activity, ConfirmDialog dialog, PopupWindow window) {
        this.activity = activity;
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        // getTimer can return null, so cancel is called only when a timer exists.
        if (CorrectionAllActivity.getTimer(activity) != null)
            CorrectionAllActivity.getTimer(activity).cancel();
        CorrectionAllActivity.setRecording(activity, false);
        window.dismiss();
        activity.restoreWindowAlpha();
    }
}
