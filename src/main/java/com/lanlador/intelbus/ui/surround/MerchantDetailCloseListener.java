/*
 * Click listener for the merchant detail close icon: each click finishes the activity it was built
 * with.
 */
package com.lanlador.intelbus.ui.surround;

import android.view.View;

final class MerchantDetailCloseListener implements View.OnClickListener {

	final MerchantDetailActivity activity;

	MerchantDetailCloseListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
