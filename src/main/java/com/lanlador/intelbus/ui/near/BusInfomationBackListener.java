/*
 * Handles a click by calling the activity's onBackPressed, so it closes the bus information screen
 * the same way the back key does.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;

final class BusInfomationBackListener implements View.OnClickListener {
    final BusInfomationAcvitity activity;

    BusInfomationBackListener(BusInfomationAcvitity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
