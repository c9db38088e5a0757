/*
 * Deletes a favourite when its row's delete button is clicked. The record is removed from the
 * message store by id, and only if that call returns true is the entry dropped from the adapter's
 * list and the list redrawn.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusinessInfo;

final class FavoriteRemoveListener implements View.OnClickListener
{
    final FavoriteRouteAdapter adapter;
    private final BusinessInfo item;
    private final int position;
    
    FavoriteRemoveListener(FavoriteRouteAdapter adapter, BusinessInfo item, int position)
    {
        super();
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    
    @Override
	public final void onClick(View v) {
        if(AppEnvService.getInstance().messageStore.deleteTotalFilterHistory(this.item.getId())) {
            // Removes the entry at the position captured when the row was bound.
            adapter.getList().remove(this.position);
            adapter.notifyDataSetChanged();
        }
    }
}
