/*
 * Shows a mixed list of favourites. Each entry is an ItemResult whose return type tells which
 * model its wrapped Listable is: a bus line, a station or a point of interest. The type decides
 * the cast and which two strings fill the name and detail views, and all three branches set the
 * same icon. Widgets are cached per inflated row in a FavoriteMixedHolder.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.ItemResult;
import com.lanlador.intelbus.model.PoiInfo3;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.types.RouteType;

public final class FavoriteMixedAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    
    public FavoriteMixedAdapter(Activity activity)
    {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        final FavoriteMixedHolder holder;
        final ItemResult result = (ItemResult)list.get(position);
        final Listable listable = result.getItem();
        
        if(view == null) {
            holder = new FavoriteMixedHolder();
            view = inflater.inflate(R.layout.item_route_mixed, null);
            holder.iconView = (ImageView)view.findViewById(R.id.ic_favo);
            holder.nameView = (TextView)view.findViewById(R.id.favo_route_line_name);
            holder.detailView = (TextView)view.findViewById(R.id.favo_route_element_summary);
            view.setTag(holder);
        }
        else {
            holder = (FavoriteMixedHolder)view.getTag();
        }
        
        // Return-type codes are compared against RouteType. A code matching none of the three
        // branches changes no view in the row.
        if(result.getRetType() == RouteType.TYPE_ROUTE.getCode()) {
            // The cast must agree with the type code; a Listable of another class throws
            // ClassCastException.
            BusLineInfo line = (BusLineInfo)listable;
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
            holder.nameView.setText(line.getName());
            // The detail joins the start and end site names with a hyphen, for example "A-B".
            holder.detailView.setText(line.getStartSiteName() + "-" + line.getEndSiteName());
        }
        else if(result.getRetType() == RouteType.TYPE_BUSSITE.getCode()) {
            StationDetail stationDetail = (StationDetail)listable;
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
            holder.nameView.setText(stationDetail.getName());
            holder.detailView.setText(stationDetail.getSiteRemark());
        }
        else if(result.getRetType() == RouteType.TYPE_POI.getCode()) {
            PoiInfo3 posInfo = (PoiInfo3)listable;
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
            holder.nameView.setText(posInfo.getName());
            holder.detailView.setText(posInfo.getPoiAddr());
        }
        
        return view;
    }
}
