/*
 * Click handler for the red-packet list's back button; it finishes MyRedPacketActivity.
 */
package com.lanlador.intelbus.ui.wallet;

import android.view.View;

final class RedPacketCloseClickListener implements View.OnClickListener {
	final MyRedPacketActivity activity;

	RedPacketCloseClickListener(MyRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
