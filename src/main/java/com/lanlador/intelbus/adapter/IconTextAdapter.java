/*
 * Binds nearby search results (NearbySite): type 0 entries are shown as bus lines with a bus icon
 * and the line name, and type 1 entries as stops with a stop icon and the station name.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.NearbySite;

public final class IconTextAdapter extends ActivityListAdapter {
	private LayoutInflater inflater;

	public IconTextAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		IconTextRowHolder holder;

        NearbySite site = (NearbySite) list.get(position);

        int type = site.getType();
		if (view == null) {
			holder = new IconTextRowHolder();
			view = inflater.inflate(R.layout.icon_text_row, null);
			holder.icon = (ImageView) view.findViewById(R.id.label_image_view);
			holder.label = (TextView) view.findViewById(R.id.label_text_view);
			view.setTag(holder);
		} else {
			holder = (IconTextRowHolder) view.getTag();
		}

        // Only types 0 and 1 set the icon and label; the two checks are exclusive, so at most one
        // branch runs.
        if(type==0) {

            holder.icon.setImageResource(R.drawable.busicon);

            holder.label.setText(site.getLineName());
        } if (type==1) {
            holder.icon.setImageResource(R.drawable.busstopicon);
            holder.label.setText(site.getStationName());
        }
        return view;
	}
}
