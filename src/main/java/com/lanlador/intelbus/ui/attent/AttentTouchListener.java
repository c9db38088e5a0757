/*
 * Touch listener that pauses ad auto-scrolling while a finger is down. On release or cancel it
 * resumes scrolling and resyncs currentAdIndex with the pager's current item. Returning false lets
 * the pager still handle the touch.
 */
package com.lanlador.intelbus.ui.attent;

import android.view.MotionEvent;
import android.view.View;

final class AttentTouchListener implements View.OnTouchListener {
    final AttentActivity activity;

    AttentTouchListener(AttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || MotionEvent.ACTION_UP == event.getAction()) {
            activity.alive = true;
            this.activity.currentAdIndex = this.activity.adPager.getCurrentItem();
        } else if (MotionEvent.ACTION_DOWN == event.getAction()) {
            activity.alive = false;
        }
        return false;
    }
}
