/*
 * Dialog confirm handler that deletes, from the message store, the care record of the station at
 * the stored list position. It shows a success or failure message, and after a successful delete
 * it calls notifyProgress(0) on the app service.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineStation;

final class NormalAttentDeleteListener implements
        DialogInterface.OnClickListener {
    final NormalAttentFragment fragment;
    private final AdapterView listView;
    private final int           position;

    NormalAttentDeleteListener(NormalAttentFragment fragment, AdapterView lv,
            int position) {
        this.fragment = fragment;
        this.listView = lv;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The item is looked up when the button is pressed, so the position must still point at
        // the same row as when the dialog opened.
        final BusLineStation lineStation = (BusLineStation) listView
                .getAdapter().getItem(position);
        if (AppEnvService.getInstance().messageStore.deleteCareStationCar(lineStation.getId())) {
            UiEnvService.getInstance().showMessage(fragment.getActivity(), "取消成功");
            // Only a successful delete reaches notifyProgress, and the list itself is not changed
            // here.
            AppEnvService.getInstance().notifyProgress(0);
        } else {
            UiEnvService.getInstance().showMessage(fragment.getActivity(), "取消失败");
        }
    }

}
