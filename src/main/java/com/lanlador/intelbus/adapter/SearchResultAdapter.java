/*
 * Lists CityInfo results, each row showing the city name and its remark text. The two views are
 * looked up once per inflated row and cached in a SearchResultHolder on the view's tag.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.CityInfo;

public final class SearchResultAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    
    public SearchResultAdapter(Activity activity)
    {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        final SearchResultHolder holder;
        final CityInfo cityInfo = (CityInfo)this.list.get(position);
        
        if(view == null) {
            holder = new SearchResultHolder();
            view = inflater.inflate(R.layout.item_search_result, null);
            holder.nameView = ((TextView)view.findViewById(R.id.search_result_name));
            holder.detailView = ((TextView)view.findViewById(R.id.search_result_detail));
            view.setTag(holder);
        }
        else {
            // A recycled row reuses its holder, and both texts are overwritten on every bind, so
            // nothing from the previous city remains.
            holder = (SearchResultHolder)view.getTag();
        }
        
        holder.nameView.setText(cityInfo.getCityName());
        holder.detailView.setText(cityInfo.getCityRemark());
        return view;
    }
}
