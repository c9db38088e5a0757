/*
 * Routes a click to MoreActivity.onBackPressed(), matching the system Back key.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreBackListener implements OnClickListener {
	MoreBackListener(MoreActivity activity){
		this.activity=activity;
	}
	final MoreActivity activity;
	@Override
	public final void onClick(View v) {
		 activity.onBackPressed();

	}

}
