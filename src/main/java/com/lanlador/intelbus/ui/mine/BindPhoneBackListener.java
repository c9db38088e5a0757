/*
 * Closes the phone-binding screen directly with finish() when its view is clicked, bypassing
 * onBackPressed().
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class BindPhoneBackListener implements OnClickListener {
	BindPhoneBackListener(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	final MineBindPhoneActivity activity;

	@Override
	public final void onClick(View v) {
		

		activity.finish();

	}

}
