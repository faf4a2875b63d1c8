/*
 * Handles the confirm button of a ConfirmDialog that stops a Correction1Fragment recording. It
 * closes the dialog, cancels the fragment's timer if one exists, finishes recording, then closes
 * the PopupWindow passed in and restores the window alpha.
 */
package app.injector.practice;

import android.widget.PopupWindow;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;

/**
 * 对话框“确定”按钮事件：取消计时器并关闭弹窗
 */
public class Correction1StopListener implements ConfirmDialog.OnYesClickListener {
    public final Correction1Fragment fragment;
    public final ConfirmDialog confirmDialog;
    public final PopupWindow window;
    public Correction1StopListener(Correction1Fragment fragment, ConfirmDialog confirmDialog, PopupWindow window){
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
        this.window = window;
    }
    @Override
    public void onYesClick() {
        confirmDialog.dismiss();
        // The timer may be null, so it is checked before cancel. Cancelling it ahead of
        // finishRecording means the timer is already stopped when recording ends.
        if(Correction1Fragment.getTimer(fragment) != null){
            Correction1Fragment.getTimer(fragment).cancel();
        }
        Correction1Fragment.finishRecording(fragment, false);
        window.dismiss();
        fragment.restoreWindowAlpha();
    }
}
