/*
 * Click listener for the detail screen's close icon: it keeps its activity and finishes it on each
 * click.
 */
package com.lanlador.intelbus.ui.surround;

import android.view.View;

final class GetRedPacketDetailCloseListener implements View.OnClickListener {

	final GetRedPacketDetailActivity activity;

	GetRedPacketDetailCloseListener(GetRedPacketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
