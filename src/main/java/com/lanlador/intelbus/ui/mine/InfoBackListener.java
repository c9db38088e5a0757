/*
 * Click listener that closes the mine info screen by finishing its MineInfoActivity.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

/**
 * Back Listener.
 */
final class InfoBackListener implements View.OnClickListener {

	final MineInfoActivity activity;

	InfoBackListener(MineInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.finish();
	}
}
