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
            SystemClock.sleep(5000);
            // A touch (alive false) pauses the carousel: the step is skipped while it lasts.
            if (this.activity.alive == true) {
                this.activity.currentAdIndex++;
                this.activity.handler.sendEmptyMessage(4657);
            }
        }
    }
}
