/*
 * Lists BusLineInfo entries by name, one text view per row, cached in a RouteNameHolder on the
 * view's tag.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.BusLineInfo;

public final class RouteNameAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    
    /**
     * Uses the inflater it is given rather than deriving one from the activity, so the caller
     * decides which context inflates the rows.
     */
    public RouteNameAdapter(Activity activity, LayoutInflater inflater)
    {
        super(activity);
        this.inflater = inflater;
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        final RouteNameHolder holder;
        final BusLineInfo line = (BusLineInfo)this.list.get(position);
        
        if(view == null) {
            holder = new RouteNameHolder();
            view = inflater.inflate(R.layout.item_route_name, null);
            holder.nameView = (TextView)view.findViewById(R.id.route_name);
            view.setTag(holder);
        }
        else {
            holder = (RouteNameHolder)view.getTag();
        }
        
        // Shows the full name, including any text in parentheses, unlike the adapters that cut the
        // name at '('.
        holder.nameView.setText(line.getName());
        return view;
    }
}
