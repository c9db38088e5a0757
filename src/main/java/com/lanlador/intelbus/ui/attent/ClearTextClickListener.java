/*
 * Click handler for the line query screen that empties its search input by setting it to an empty
 * string.
 */
package com.lanlador.intelbus.ui.attent;

import android.view.View;

final class ClearTextClickListener implements
		View.OnClickListener {
	final GoBackWorkLineQueryActivity activity;

	ClearTextClickListener(GoBackWorkLineQueryActivity paramLineSearchActivity) {
		this.activity = paramLineSearchActivity;
	}

	public final void onClick(View paramView) {
		this.activity.searchInput.setText("");
	}
}
