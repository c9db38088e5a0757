package com.lanlador.intelbus.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 switches the tab to the Integer in msg.obj. Message 1 rebuilds the notifications.
 */
final class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public final void handleMessage( Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.tabHost
                        .setCurrentTab(((Integer) msg.obj).intValue());
                break;
            case 1:
                HomeActivity.recreateNotifications();
                // Posts itself again with a 60000 ms delay, which repeats the refresh once a
                // minute for as long as the activity is not finishing.
                if (!this.activity.isFinishing()) {
                    this.activity.uiHandler.sendEmptyMessageDelayed(1, 60000L);
                }
        }
    }
}
