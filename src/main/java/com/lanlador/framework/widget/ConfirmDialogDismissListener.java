/*
 * Click listener that closes the dialog of the ConfirmDialog it was built with, through its
 * package-visible dialog field; show attaches a new one on each call.
 */
package com.lanlador.framework.widget;

import android.view.View;

/**
 * 确认对话框的取消事件
 *
 */
final class ConfirmDialogDismissListener implements View.OnClickListener {

    final ConfirmDialog confirmDialog;

    /**
     * 构造函数
     */
    ConfirmDialogDismissListener(ConfirmDialog confirmDialog) {
        super();
        this.confirmDialog = confirmDialog;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        confirmDialog.dialog.dismiss();
    }

}
