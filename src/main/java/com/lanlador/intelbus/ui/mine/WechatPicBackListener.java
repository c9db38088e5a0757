/*
 * Routes a click to WechatPicScanActtivity.onBackPressed(), so the view acts like the system Back
 * key.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class WechatPicBackListener implements OnClickListener {
	WechatPicBackListener(WechatPicScanActtivity activity) {
		this.activity = activity;
	}

	final WechatPicScanActtivity activity;

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();

	}

}
