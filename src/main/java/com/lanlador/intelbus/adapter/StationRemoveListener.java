/*
 * Removes a saved range when its row's delete button is clicked. The store deletes the record by
 * id, and only when that returns true is the list entry at the bound position removed and the
 * adapter told to redraw; on false nothing changes on screen.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.RouteRange;

final class StationRemoveListener implements View.OnClickListener {
	final StationAdapter adapter;
	private final RouteRange item;
	private final int position;

	StationRemoveListener(final StationAdapter adapter, final RouteRange info, final int pos) {
		super();
		this.adapter = adapter;
		this.item = info;
		this.position = pos;
	}
	
	@Override
	public final void onClick(View v) {
        if(AppEnvService.getInstance().messageStore.deleteTransferFilterHistory(this.item.getId())) {
            adapter.getList().remove(this.position);
            adapter.notifyDataSetChanged();
        }
    }

}
