/*
 * Lists StationInfo items as rows showing the name and a marker icon chosen by the item's type.
 * Rows reuse a TypedViewHolder kept on the view tag.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model.StationInfo;

public final class TypedListAdapter extends ActivityListAdapter
{
	private Activity hostActivity;

	private LayoutInflater inflater;

	private StationDetail selectedItem;

	/**
	 * 构造器
	 * 
	 * @param activit
	 */
	public TypedListAdapter(Activity activit) {
		super(activit);
		this.hostActivity = activit;
		this.inflater = LayoutInflater.from(activity);
		selectedItem = null;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items are cast to StationInfo, so the list given to setList must hold that type.
		StationInfo info = (StationInfo) this.list.get(position);
		int markerType = info.getType();
		TypedViewHolder holder;
		if (convertView == null) {

			holder = new TypedViewHolder();
			convertView = inflater.inflate(R.layout.poilist_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.poi_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
			convertView.setTag(holder);
		} else {
			holder = (TypedViewHolder) convertView.getTag();
		}
		// Only types 0 and 1 are bound: 0 gets the start-point icon and 1 the red marker. For any
		// other type, a recycled row keeps the previous item's text and icon, and a new row keeps
		// the layout defaults.
		switch (markerType) {
			case 0:
				holder.textView.setText(info.getName());
				holder.iconView
						.setImageResource(R.drawable.my_map_icon_start_point);
				break;
			case 1:
				holder.textView.setText(info.getName());
				holder.iconView.setImageResource(R.drawable.my_map_icon_red);
				break;
		}
		return convertView;
	}
}
