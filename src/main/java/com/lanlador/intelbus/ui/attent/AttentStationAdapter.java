/*
 * List adapter that shows each station as a row with a name and a marker icon. Only the row whose
 * index equals the activity's selectedPosition shows its marker, so the activity moves the marker
 * by changing that field and refreshing the adapter. Rows are inflated once and reused through a
 * ViewHolder kept as the view's tag.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.ActivityListAdapter;
import com.lanlador.intelbus.model.StationDetail;

public final class AttentStationAdapter extends ActivityListAdapter {

	private LayoutInflater inflater;
	final GoBackWorkBusSiteAttentActivity siteActivity;
	private Activity context;

	public AttentStationAdapter(GoBackWorkBusSiteAttentActivity gobackworkbussiteattentactivity, Activity activity) {
		super(activity);
		siteActivity = gobackworkbussiteattentactivity;
		context = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder;
		// list is inherited from ActivityListAdapter and every item is cast to StationDetail, so
		// any other item type throws ClassCastException here.
		StationDetail bussite = (StationDetail) list.get(i);

		// A recycled row already carries its ViewHolder in the tag, so the view lookups are done
		// only when a row is first inflated.
		if (view == null) {
			viewHolder = new ViewHolder(this);
			view = inflater.inflate(R.layout.attent_station_row, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.attent_station_name);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.attent_station_marker);
			viewHolder.iconView.setVisibility(View.INVISIBLE);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.nameView.setText(bussite.getName());
		// Only the selected station shows its marker
		if (i == siteActivity.selectedPosition) {
			viewHolder.iconView.setVisibility(View.VISIBLE);
		} else {
			// Recycled rows can still show the marker from an earlier position, so the hidden
			// state is set again here and not only at inflation.
			viewHolder.iconView.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
