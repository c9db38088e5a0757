/*
 * Polling loop for GetRedPacketActivity: while the activity's polling flag is set, it waits 5000
 * ms, then increments pollCount and sends a fixed empty message to the activity's handler.
 */
package com.lanlador.intelbus.ui.surround;

import android.os.SystemClock;

final class GetRedPacketPollRunnable implements Runnable {

	final GetRedPacketActivity activity;

	GetRedPacketPollRunnable(GetRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (true) {

			if (activity.polling) {

				SystemClock.sleep(5000);

				// Rechecked after the sleep, so clearing polling during the wait skips that tick.
				if (activity.polling) {
					activity.pollCount++;
					activity.handler
							.sendEmptyMessage(4657);
				}

			}

		}
	}

}
