/*
 * Handles the cancel text by calling onBackPressed, the same action as the back image.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

final class RegCancelListener implements View.OnClickListener {
    final RegAccActivity activity;

    RegCancelListener(RegAccActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        activity.onBackPressed();
    }
}
