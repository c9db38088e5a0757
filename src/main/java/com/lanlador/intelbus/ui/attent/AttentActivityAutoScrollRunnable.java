/*
 * Loop that runs until the activity is destroyed. While the activity's alive flag is set, it waits
 * five seconds, advances currentAdIndex and posts message 4657 so the handler moves the ad pager.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.SystemClock;

final class AttentActivityAutoScrollRunnable implements Runnable {
    final AttentActivity activity;

    AttentActivityAutoScrollRunnable(AttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (!this.activity.isDestroyed()) {
            if (this.activity.alive) {
                SystemClock.sleep(5000);
                // alive is checked again after the sleep because a touch may clear it during the
                // wait, and then the index must not move.
                if (this.activity.alive == true) {
                    this.activity.currentAdIndex++;
                    this.activity.handler.sendEmptyMessage(4657);
                }
            }
        }
    }
}
