package com.lanlador.intelbus.ui.transfer;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

/**
 * Opens screen 121 with no extras.
 */
final class ServiceClickListener implements View.OnClickListener {
    final TransferFilterActivity activity;

    ServiceClickListener(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UiEnvService.getInstance2().startActivity(121, null);
    }
}
