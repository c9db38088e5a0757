/*
 * Opens the amend screen for one alarm from a list when a dialog button is pressed. The list view
 * and row position are fixed when the listener is built. On click, the BusAlarm at that row is
 * read from the list's adapter and passed, with an amend type of 1, to the activity started under
 * code 124.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusAlarm;

final class AmendItemClickListener implements
		DialogInterface.OnClickListener {

	final BackWorkLongClickListener listener;
	private final AdapterView adapterView;
	private final int position;

	AmendItemClickListener(BackWorkLongClickListener longclicklistener, AdapterView adapterview, int i) {
		listener = longclicklistener;
		adapterView = adapterview;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		AdapterView adapterview = adapterView;
		int j = position;
		// The row is looked up at click time, so the adapter must still hold a BusAlarm at this
		// position when the button is pressed.
		BusAlarm obj = (BusAlarm) adapterview.getAdapter()
				.getItem(j);
		Bundle bundle = new Bundle();
		bundle.putSerializable("fromAmend", obj);
		bundle.putInt("amend_type", 1);
		
		UiEnvService.startActivity(124, bundle);
	}
}
