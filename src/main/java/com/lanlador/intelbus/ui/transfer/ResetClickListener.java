/*
 * Click handler that opens another screen through UiEnvService.startActivity, passing the code 121
 * and no extra data.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class ResetClickListener implements View.OnClickListener {
	final TransferFilterFragment fragment;

	ResetClickListener(TransferFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		UiEnvService.startActivity(121, null);
	}
}
