/*
 * Dialog button handler that does nothing on click, for a button whose press needs no action from
 * this code.
 */
package com.lanlador.intelbus.ui.near;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

    NoOpDialogListener(LineInfoSiteSeqWallActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {}

    final LineInfoSiteSeqWallActivity activity;

}
