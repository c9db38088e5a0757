/*
 * Cancel handler for the gender dialog; onClick does nothing, so the account's sex stays as it
 * was.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class GenderCancelClick implements View.OnClickListener {
	final GenderPickClick pickClick;

	GenderCancelClick(GenderPickClick pickClick1) {
		pickClick = pickClick1;
	}

	public final void onClick(View v) {
	}
}
