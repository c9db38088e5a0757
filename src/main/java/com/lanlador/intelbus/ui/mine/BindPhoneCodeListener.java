/*
 * Sets the activity's bound flag, which BindPhoneVerifyListener requires before it validates
 * anything, and makes the submit view unclickable.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class BindPhoneCodeListener  implements OnClickListener {
	BindPhoneCodeListener(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	final MineBindPhoneActivity activity;

	@Override
	public final void onClick(View v) {
		activity.bound=true;
		activity.submitView.setClickable(false);

	}

}
