/*
 * Handles the transfer screen's buttons. Start and end record the tapped field and open picker
 * screen 70 in mode 2 with request code 0. Swap exchanges the coordinates, names and texts, then
 * queries again. clear_left and clear_right open screen 23 with type 0 or 1 and request code 65793
 * or 65794.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;

final class TransferFilterClickListener2 implements View.OnClickListener {
    final TransferFilterActivity activity;

    TransferFilterClickListener2(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.route_start || view.getId() == R.id.route_end) {
            this.activity.focusedInput = (EditText) view;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            UiEnvService.getInstance().startActivityForResult(70, bundle, 0);
        } else if (view.getId() == R.id.route_swap) {
            GisCoord coord;
            // isReversed stays true through both setText calls so RefreshTextWatcher does not
            // query mid-swap; a single queryRoute runs at the end.
            this.activity.isReversed = true;
            // Copies are taken first so neither side is overwritten before it is read, and a null
            // coordinate moves to the other side as null.
            if (this.activity.startCoord != null) {
                coord = new GisCoord(this.activity.startCoord.getLon(), this.activity.startCoord.getLat());
            } else {
                coord = null;
            }
            GisCoord coord2;
            if (this.activity.endCoord != null) {
                coord2 = new GisCoord(this.activity.endCoord.getLon(), this.activity.endCoord.getLat());
            } else {
                coord2 = null;
            }
            this.activity.startCoord = coord2;
            this.activity.endCoord = coord;
            // The old start text is saved before setText replaces it; start "A" and end "B" become
            // start "B" and end "A".
            String start = this.activity.startInput.getText().toString();
            this.activity.startInput.setText(this.activity.endInput.getText().toString());
            this.activity.startName = this.activity.endInput.getText().toString();
            this.activity.endInput.setText(start);
            this.activity.endName = start;
            this.activity.isReversed = false;
            this.activity.queryRoute();
        } else if (view.getId() == R.id.clear_left) {
            // Each side passes its own type and request code, so the two launches can be told
            // apart when they return.
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 0);
            UiEnvService.getInstance().startActivityForResult(23, bundle2, 65793);
        } else if (view.getId() == R.id.clear_right) {
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", 1);
            UiEnvService.getInstance().startActivityForResult(23, bundle3, 65794);
        }
    }
}
