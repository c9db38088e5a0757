/*
 * Closes the map picker on click without calling setResult, so unless a result was set earlier the
 * caller gets the default cancelled result.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final MineInfoMapActivity activity;

    FinishClickListener(MineInfoMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
