package com.lanlador.intelbus.ui.transfer;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
	final TransferFilterFragment fragment;

	ResetClickListener(TransferFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.queryRoute();
	}
}
