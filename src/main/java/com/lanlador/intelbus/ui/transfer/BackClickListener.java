/*
 * Forwards a click on its view to the transfer screen's back handling, so the button acts like the
 * system back key.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final TransferFilterActivity activity;

    BackClickListener(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
