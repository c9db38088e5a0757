/*
 * Negative-button handler for the amend dialog that just dismisses it, changing no reminder.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final AmendLongClickListener owner;

	DismissDialogListener(AmendLongClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
