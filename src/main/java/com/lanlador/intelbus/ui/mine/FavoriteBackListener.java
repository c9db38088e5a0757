/*
 * Click listener that closes the favorites screen by finishing the MineFavoriteActivity it was
 * given.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

/**
 * Back Listener.
 */
final class FavoriteBackListener implements View.OnClickListener {

	final MineFavoriteActivity activity;

	FavoriteBackListener(MineFavoriteActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.finish();
	}
}
