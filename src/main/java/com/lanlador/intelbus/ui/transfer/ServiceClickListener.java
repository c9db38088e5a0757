package com.lanlador.intelbus.ui.transfer;

import android.view.View;

/**
 * Queries the plans for the current start and end.
 */
final class ServiceClickListener implements View.OnClickListener {
    final TransferFilterActivity activity;

    ServiceClickListener(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.queryRoute();
    }
}
