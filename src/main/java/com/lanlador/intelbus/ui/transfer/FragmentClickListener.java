/*
 * Handles the start, end and swap buttons of the transfer search fragment. Tapping start or end
 * records the tapped field on the fragment and launches the place picker in mode 2 through the
 * fragment. Swap exchanges the coordinates, names and field texts, then runs one route query.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;

final class FragmentClickListener implements View.OnClickListener {
    final TransferFilterFragment fragment;

    FragmentClickListener(TransferFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.route_start || view.getId() == R
                .id.route_end) {
            this.fragment.focusedInput = (EditText) view;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            UiEnvService.getInstance().startActivityFromFragment(bundle, this.fragment);
        } else if (view.getId() == R.id.route_swap) {
            GisCoord coord;
            // isReversed stays true while both inputs are rewritten, so a watcher that checks this
            // flag, as RefreshTextWatcher does on the activity, skips its automatic query; one
            // explicit queryRoute follows.
            this.fragment.isReversed = true;
            if (this.fragment.startCoord != null) {
                // Copies are made before reassigning, so both sides swap from the old values, and
                // a null side arrives as null on the other end.
                coord = new GisCoord(this.fragment.startCoord.getLon(), this.fragment.startCoord.getLat());
            } else {
                coord = null;
            }
            GisCoord coord2;
            if (this.fragment.endCoord != null) {
                coord2 = new GisCoord(this.fragment.endCoord.getLon(), this.fragment.endCoord.getLat());
            } else {
                coord2 = null;
            }
            this.fragment.startCoord = coord2;
            this.fragment.endCoord = coord;
            // The start text is saved first because setText overwrites it; for example, start "A"
            // and end "B" become start "B" and end "A", with the names following the texts.
            String start = this.fragment.startInput.getText().toString();
            this.fragment.startInput.setText(this.fragment.endInput.getText().toString());
            this.fragment.startName = this.fragment.endInput.getText().toString();
            this.fragment.endInput.setText(start);
            this.fragment.endName = start;
            this.fragment.isReversed = false;
            this.fragment.queryRoute();
        }
    }
}
