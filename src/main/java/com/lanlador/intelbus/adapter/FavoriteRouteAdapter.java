/*
 * Binds BusinessInfo favourites to rows showing name and remark text, a type icon and a delete
 * button. Each bind gives the delete button a new FavoriteRemoveListener that carries this
 * adapter, the item and its position, so a recycled row deletes the item it currently shows.
 * Widgets are cached in a FavoriteRouteHolder on the view's tag.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.BusinessInfo;
import com.lanlador.intelbus.types.RouteType;

public final class FavoriteRouteAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    
    public FavoriteRouteAdapter(Activity activity)
    {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        final FavoriteRouteHolder holder;
        final BusinessInfo item = (BusinessInfo)list.get(position);
        
        if(view == null) {
            holder = new FavoriteRouteHolder();
            view = inflater.inflate(R.layout.item_route_route, null);
            holder.iconView = (ImageView)view.findViewById(R.id.ic_favo);
            holder.nameView = (TextView)view.findViewById(R.id.favo_route_line_name);
            holder.detailView = (TextView)view.findViewById(R.id.favo_route_element_summary);
            holder.deleteButton = (ImageView)view.findViewById(R.id.route_delete);
            view.setTag(holder);
        }
        else {
            holder = (FavoriteRouteHolder)view.getTag();
        }
        
        holder.nameView.setText(item.getBusiName());
        holder.detailView.setText(item.getBusiRemark());
        
        // The route, station and POI types all set the same icon. Any other type leaves the icon
        // background as it was.
        if(item.getBusiType() == RouteType.TYPE_ROUTE.getCode()) {
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
        }
        else if(item.getBusiType() == RouteType.TYPE_BUSSITE.getCode()) {
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
        }
        else if(item.getBusiType() == RouteType.TYPE_POI.getCode()) {
            holder.iconView.setBackgroundResource(R.drawable.ic_favo_line);
        }
        
        holder.deleteButton.setOnClickListener(new FavoriteRemoveListener(this, item, position));
        return view;
    }
}
