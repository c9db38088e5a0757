/*
 * Shows saved RouteRange entries as rows with a fixed station icon, the start name as title, the
 * end name as detail, and a delete button. Each bind attaches a new StationRemoveListener that
 * holds this adapter, the item and its position, so the button acts on whatever the row currently
 * shows. Widgets are cached in a StationHolder.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.RouteRange;

public final class StationAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    
    public StationAdapter(Activity activity)
    {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
    }
    
    @Override
	public final View getView(int position, View view, ViewGroup parent)
    {
        final StationHolder holder;
        final RouteRange item = (RouteRange)list.get(position);
        
        if(view == null) {
            holder = new StationHolder();
            view = inflater.inflate(R.layout.item_route_station, null);
            holder.iconView = ((ImageView)view.findViewById(R.id.ic_favo));
            holder.nameView = ((TextView)view.findViewById(R.id.regular_line_name));
            holder.detailView = ((TextView)view.findViewById(R.id.regular_line_remark));
            holder.deleteButton = ((ImageView)view.findViewById(R.id.route_delete));
            view.setTag(holder);
        }
        else {
            holder = (StationHolder)view.getTag();
        }
        
        holder.iconView.setBackgroundResource(R.drawable.ic_route_station);
        holder.nameView.setText(item.getStartName());
        holder.detailView.setText(item.getEndName());
        holder.deleteButton.setOnClickListener(new StationRemoveListener(this, item, position));
        return view;
    }
}
