/*
 * Closes the popular-merchant screen with finish() when the view it is set on is clicked.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class MerchantCloseListener implements OnClickListener {
    MerchantCloseListener(MinePopularMerchantActivity activity) {
		this.activity = activity;
	}

	final MinePopularMerchantActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
