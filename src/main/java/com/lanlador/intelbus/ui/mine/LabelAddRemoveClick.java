/*
 * Delete handler for a MineLabelAddAdapter row: removes the label at the position captured at bind
 * time, then refreshes the list.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class LabelAddRemoveClick implements View.OnClickListener {
	
	final MineLabelAddAdapter adapter;
	private final int position;

	LabelAddRemoveClick(MineLabelAddAdapter adapter1, int position) {
		adapter = adapter1;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.labels.remove(position);
		// Rebinding gives every row a new listener with its shifted position.
		adapter.notifyDataSetChanged();
	}
}
