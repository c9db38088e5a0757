/*
 * Closes SiteRouteBusLineActivity by calling finish, not the back handler, when the bound view is
 * clicked.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;

final class FinishClickListener implements View.OnClickListener  {

	FinishClickListener(SiteRouteBusLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final SiteRouteBusLineActivity activity;

}
