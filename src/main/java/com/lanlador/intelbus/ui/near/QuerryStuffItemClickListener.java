/*
 * Handles a tap on a line search result. The tapped BusLineInfo becomes the activity's
 * selectedStop, a StationSearchTask starts with its line id, and the line is recorded in search
 * history.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.model.BusLineInfo;

final class QuerryStuffItemClickListener implements AdapterView.OnItemClickListener {
    final QuerryStuffActivity activity;

    QuerryStuffItemClickListener(QuerryStuffActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectedStop = (BusLineInfo) activity.lineAdapter.getItem(position);
        new StationSearchTask(activity, activity).execute(new String[] {
            activity.selectedStop.getLineId()
        });
        // Runs after the task has started; a line whose name is already in history is skipped.
        QuerryStuffActivity.saveLineHistory(activity, activity.selectedStop);
    }
}
