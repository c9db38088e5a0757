/*
 * Closes the dialog whose button was clicked; the button index is ignored, so every button bound
 * to this listener just dismisses.
 */
package com.lanlador.intelbus.ui.near;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(LineInfoSiteSeqWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

	final LineInfoSiteSeqWallActivity activity;

}
