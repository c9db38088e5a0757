/*
 * Handles the back image by calling onBackPressed, so it behaves as the device back key does.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

final class RegBackListener implements View.OnClickListener {
    final RegAccActivity activity;

    RegBackListener(RegAccActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
