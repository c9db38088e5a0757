/*
 * Negative-button handler for the arrival-reminder edit dialog. It only dismisses the dialog.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;

final class RemindDebusCancelListener implements DialogInterface.OnClickListener {
    final RemindDebusLongClickListener listener;

    RemindDebusCancelListener(RemindDebusLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
