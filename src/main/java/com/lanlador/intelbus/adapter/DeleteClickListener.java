/*
 * Handles a click on a favorite row's delete control by asking for confirmation in a dialog built
 * on the owning adapter's activity. The listener hands itself to RouteDeleteListener for the
 * confirm button, and the negative button only closes the dialog.
 */
package com.lanlador.intelbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.lanlador.intelbus.model.BusAlarm;

final class DeleteClickListener implements View.OnClickListener {

	BusAlarm item;

	/**
	 * 构造器
	 * 
	 * @param adapter
	 * @param favorite
	 */
	public DeleteClickListener(FavoriteListAdapter adapter, BusAlarm favorite) {
		this.owner = adapter;
		this.item = favorite;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(this.owner.hostActivity)
				.setMessage("删除关注？").setPositiveButton("删除", new RouteDeleteListener(this))
				.setNegativeButton("否", null).show();
	}

	final FavoriteListAdapter owner;
}
