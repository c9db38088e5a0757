/*
 * Empties the QuerryStuffActivity search box when the bound view is clicked.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {

	public final void onClick(View view)
	{
		activity.searchInput.setText("");
	}

	ClearInputClickListener(QuerryStuffActivity activity) {
		this.activity = activity;
	}

	final QuerryStuffActivity activity;

}
