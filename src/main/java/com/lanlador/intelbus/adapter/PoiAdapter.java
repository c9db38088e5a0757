/*
 * Binds favorite places (FavoriteItem) as icon, title and subtitle rows, choosing the icon from
 * the favorite's LocationType and showing its title and remark text.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.FavoriteItem;
import com.lanlador.intelbus.types.LocationType;

public final class PoiAdapter extends ActivityListAdapter {
	private LayoutInflater inflater;

	public PoiAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
        PoiRowHolder holder;

        if (view == null) {
			holder = new PoiRowHolder();

			view = inflater.inflate(R.layout.poi_row, null);
			
			holder.icon = (ImageView) view.findViewById(R.id.avatar_image_view);
			holder.title = (TextView) view.findViewById(R.id.title_text_view);
			holder.subtitle = (TextView) view.findViewById(R.id.subtitle_text_view);

			view.setTag(holder);
		} else {
            holder = (PoiRowHolder) view.getTag();
		}

        FavoriteItem listItem = (FavoriteItem) list.get(position);

        // Bus-line entries show no icon. Stops and POIs share the same stop icon.
        if (listItem.getFavType() == LocationType.TYPE_BUSLINE.getValue()) {
            // Resource id 0 removes any background, clearing an icon a recycled row may have
            // shown.
            holder.icon.setBackgroundResource(0);
        } else if (listItem.getFavType() == LocationType.TYPE_BUSSITE.getValue()) {
            holder.icon.setBackgroundResource(R.drawable.bus_stop_icon_new);
        } else if (listItem.getFavType() == LocationType.TYPE_POI.getValue()) {
            holder.icon.setBackgroundResource(R.drawable.bus_stop_icon_new);
        }

		// The title comes from the item's title field and the subtitle from its remark, for every
		// favorite type.
		holder.title.setText(listItem.getBusiTitle());
		holder.subtitle.setText(listItem.getFavRemark());

		return view;
	}
}
