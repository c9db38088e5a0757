/*
 * Action sheet handler that, when its item is chosen, starts an ACTION_CALL intent for the fixed
 * phone number through the about activity held by its owner.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.net.Uri;

import com.lanlador.intelbus.widget.ActionSheetListener;

/**
 * Call confirm Listener.
 */
final class CallConfirmListener implements ActionSheetListener {

	final CallDialogClickListener owner;

	CallConfirmListener(CallDialogClickListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onItemClick() {

		Intent intent = new Intent(Intent.ACTION_CALL,                
			Uri.parse("tel:0123-45678900"));
		owner.activity.startActivity(intent);
	}
}
