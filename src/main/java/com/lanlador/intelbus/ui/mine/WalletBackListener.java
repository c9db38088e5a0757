/*
 * Closes the wallet screen with finish() when the view it is set on is clicked.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class WalletBackListener implements OnClickListener {
	WalletBackListener(MineWalletActivity activity) {
		this.activity = activity;
	}

	final MineWalletActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();

	}

}
