/*
 * Handles taps on the transfer result screen. Either destination field opens another screen for a
 * result with type 2 in its extras. The swap button exchanges the start and end coordinates, input
 * texts and names, then re-runs the route query. The two transfer fields start the same screen
 * with different request codes. All shared state lives in the activity's fields, which this
 * listener writes directly.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;

final class TransferFilterClickListener implements View.OnClickListener {

  TransferFilterClickListener(TransferFilterResultActivity activityParam) {
    activity = activityParam;
  }

  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.txt_trans_filter_end || v.getId() == R.id.txt_trans_filter_star_end) {
      // The tapped field is stored as the activity's end input, so one code path serves both end
      // fields.
      activity.endInputView = (EditText) v;
      Bundle param = new Bundle();
      param.putInt("type", 2);
      UiEnvService.getInstance().startActivityForResult(70, param, 0);
    } else if (v.getId() == R.id.route_swap) {
      GisCoord preEndCoord;
      GisCoord preStartCoord;

      // Fresh copies are made before the swap, so the two sides never share a coordinate object. A
      // null side stays null: with a start set and no end, the swap leaves start null and end set.
      if (activity.startCoord != null) {
        preStartCoord = new GisCoord(activity.startCoord.getLon(), activity.startCoord.getLat());
      } else {
        preStartCoord = null;
      }

      if (activity.endCoord != null) {
        preEndCoord = new GisCoord(activity.endCoord.getLon(), activity.endCoord.getLat());
      } else {
        preEndCoord = null;
      }
      activity.startCoord = preEndCoord;
      activity.endCoord = preStartCoord;

      // The old start text is saved before startInput is overwritten. Both name fields are taken
      // from the input texts, not from the previous name fields.
      String preStartName = activity.startInput.getText().toString();
      activity.startInput.setText(activity.endInput.getText().toString());
      activity.startName = activity.endInput.getText().toString();
      activity.endInput.setText(preStartName);
      activity.endName = preStartName;
      // The query runs only after coordinates, texts and names are all swapped, so it sees the new
      // pair.
      activity.queryRoute();
    } else if (v.getId() == R.id.txt_trans_filter_transfer_bus_stop) {
      UiEnvService.getInstance().startActivityForResult(23, null, 65793);
    } else if (v.getId() == R.id.txt_trans_filter_transfer_bus_line) {
      UiEnvService.getInstance().startActivityForResult(23, null, 65794);
    }
  }

  final TransferFilterResultActivity activity;
}
