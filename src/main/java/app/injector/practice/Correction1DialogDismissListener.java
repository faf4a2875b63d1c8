/*
 * Answers a ConfirmDialog cancel click for a Correction1Fragment by dismissing the dialog and
 * nothing else. The stored fragment is not used here, so no recording, timer or popup state
 * changes.
 */
package app.injector.practice;

import app.support.ConfirmDialog;

import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;

/**
 * 对话框“取消”按钮事件
 */
public class Correction1DialogDismissListener implements ConfirmDialog.OnNoClickListener {
    public final Correction1Fragment fragment;
    public final ConfirmDialog confirmDialog;
    public Correction1DialogDismissListener(Correction1Fragment fragment, ConfirmDialog confirmDialog){
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }
    @Override
    public void onNoClick() {
        confirmDialog.dismiss();
    }
}
