/*
 * Handler callback for MoreActivity that consumes no message. Returning false lets the Handler's
 * own handleMessage process each one.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Handler.Callback;
import android.os.Message;

final class MoreMessageCallback implements Callback {
	MoreMessageCallback(MoreActivity activity) {
		this.activity = activity;
	}

	final MoreActivity activity;

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}

}
