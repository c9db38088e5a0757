/*
 * Dialog button handler for a work-item long press that cancels the down-direction reminder
 * through the owning listener's fragment.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;

final class GoBackDialogClickListener implements DialogInterface.OnClickListener {
	final WorkItemLongClickListener owner;

	GoBackDialogClickListener(WorkItemLongClickListener paramWorkItemLongClickListener) {
		this.owner = paramWorkItemLongClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.owner.fragment.cancelDownCare();
	}
}
