/*
 * Cancel handler for the birthday dialog; onClick does nothing, so the stored birthday stays
 * unchanged.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class BirthdayCancelClick implements View.OnClickListener {
	
	final BirthdayPickClick pickClick;

	BirthdayCancelClick(BirthdayPickClick pickClick1) {
		pickClick = pickClick1;
	}

	public final void onClick(View v) {
	}
}
