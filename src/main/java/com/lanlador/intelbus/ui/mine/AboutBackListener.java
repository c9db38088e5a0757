/*
 * Click listener that closes the about screen by finishing the MineInfoAboutActivity it was built
 * with.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

/**
 * Back Listener.
 */
final class AboutBackListener implements View.OnClickListener {

	final MineInfoAboutActivity activity;

	AboutBackListener(MineInfoAboutActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.finish();
	}
}
