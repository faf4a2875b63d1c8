/*
 * Handles the confirm button of a ConfirmDialog shown over a Correction1Fragment. It closes the
 * dialog, ends recording through the fragment's static helper, closes the fragment's popup window
 * and restores the window alpha.
 */
package app.injector.practice;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;

/**
 * 对话框“确定”按钮事件
 */
public class Correction1ConfirmListener implements ConfirmDialog.OnYesClickListener {
    public final Correction1Fragment fragment;
    public final ConfirmDialog confirmDialog;
    public Correction1ConfirmListener(Correction1Fragment fragment, ConfirmDialog confirmDialog){
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }
    @Override
    public void onYesClick() {
        confirmDialog.dismiss();
        Correction1Fragment.finishRecording(fragment, false);

        // The popup is fetched from the fragment itself, whereas Correction1StopListener is handed
        // its window directly.
        Correction1Fragment.getPopupWindow(fragment).dismiss();
        fragment.restoreWindowAlpha();
    }
}
