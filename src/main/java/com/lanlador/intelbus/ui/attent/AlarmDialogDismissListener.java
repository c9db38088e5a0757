/*
 * Click handler that closes the alarm dialog activity, then releases its media player and cancels
 * its vibrator, each only when that field is non-null.
 */
package com.lanlador.intelbus.ui.attent;

import android.view.View;

final class AlarmDialogDismissListener implements View.OnClickListener {
    final AlarmActivityDialog dialog;

    AlarmDialogDismissListener(AlarmActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.finish();
        if (dialog.player != null) {
            dialog.player.release();
        }

        if (dialog.vibrator != null) {
            dialog.vibrator.cancel();
        }
    }
}
