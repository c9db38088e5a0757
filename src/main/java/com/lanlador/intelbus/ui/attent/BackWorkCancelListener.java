/*
 * Negative-button handler for the back-work edit dialog. It only dismisses the dialog and changes
 * no reminder.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;

final class BackWorkCancelListener implements DialogInterface.OnClickListener {
    final BackWorkLongClickListener listener;

    BackWorkCancelListener(BackWorkLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
