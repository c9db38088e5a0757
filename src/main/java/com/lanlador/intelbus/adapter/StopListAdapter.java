/*
 * Binds upcoming stops (NextSiteInfo) as two-text rows: the stop name and its arrival time, each
 * set straight from the item without formatting.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.NextSiteInfo;

/**
 * Stop adapter.
 * 
 */

public final class StopListAdapter extends ActivityListAdapter {
    private Activity activity4;
	private LayoutInflater inflater;

    public StopListAdapter(Activity activity) {
		super(activity);
        this.activity4 = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		StopRowHolder holder;
        NextSiteInfo station = (NextSiteInfo) list.get(position);

		if (view == null) {
			holder = new StopRowHolder();
			view = inflater.inflate(R.layout.nextstop_row, null);

			holder.name = (TextView) view.findViewById(R.id.stop_name_text_view);
            holder.nextStop = (TextView) view.findViewById(R.id.next_stop_text_view);
            view.setTag(holder);
		} else {
			holder = (StopRowHolder) view.getTag();
		}

        holder.name.setText(station.getNextSite());
        // The arrival time is shown as the raw string from NextSiteInfo, unlike the minute labels
        // built in the other route adapters.
        holder.nextStop.setText(station.getNextSiteArriveTime());

		return view;
	}
}
