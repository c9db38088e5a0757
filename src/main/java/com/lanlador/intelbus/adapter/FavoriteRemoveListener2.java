/*
 * Handles a remove click on one favorite row: the favorite is deleted from the message store by
 * its id and dropped from the adapter's list. A -1 progress change is then announced and the list
 * is redrawn.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusLineStation;

final class FavoriteRemoveListener2 implements View.OnClickListener {

    final FavoriteAdapter adapter;
    private BusLineStation favorite;

    public FavoriteRemoveListener2(FavoriteAdapter addressadapter, BusLineStation busLine) {
        this.adapter = addressadapter;
        this.favorite = busLine;
    }

    public void onClick(View v) {

        AppEnvService.getInstance().messageStore.deleteCareStationCar(this.favorite.getId());

        adapter.list.remove(favorite);

        AppEnvService.getInstance().notifyProgress(-1);
        adapter.notifyDataSetChanged();
    }
}
