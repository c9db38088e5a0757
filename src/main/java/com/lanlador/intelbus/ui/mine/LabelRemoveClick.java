/*
 * Delete handler for a MineLabelAdapter row: removes the label at its bound position and asks the
 * adapter to redraw.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class LabelRemoveClick implements View.OnClickListener {
	
	final MineLabelAdapter adapter;
	private final int position;

	LabelRemoveClick(MineLabelAdapter adapter1, int position) {
		adapter = adapter1;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.labels.remove(position);
		adapter.notifyDataSetChanged();
	}
}
