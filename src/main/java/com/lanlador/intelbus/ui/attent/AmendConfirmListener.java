/*
 * Positive-button handler for the amend dialog: it takes the long-pressed BusAlarm from the
 * adapter and passes it to UiEnvService.startActivity with id 124.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusAlarm;

final class AmendConfirmListener implements DialogInterface.OnClickListener {
	
	final AmendLongClickListener owner;
	
	private final AdapterView adapterView;
	
	private final int position;

	AmendConfirmListener(AmendLongClickListener owner,
			AdapterView adapterView, int position) {
		this.owner = owner;
		this.adapterView = adapterView;
		this.position = position;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		BusAlarm site = (BusAlarm) this.adapterView.getAdapter().getItem(this.position);
		Bundle localBundle = new Bundle();
		// The alarm goes under fromAmend and amend_type is fixed at 0; the item at position must
		// be a BusAlarm or the cast throws.
		localBundle.putSerializable("fromAmend", site);
		localBundle.putInt("amend_type", 0);
		UiEnvService.getInstance().startActivity(124, localBundle);
	}
}
