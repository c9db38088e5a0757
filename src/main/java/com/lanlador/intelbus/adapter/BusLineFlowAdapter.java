/*
 * Renders each TravelPlan row as its plan time, its walk-distance text and the sequence of
 * bus-line names in the plan, joined by '>' separators inside a wrapping container. Only segments
 * of the bus-line type add views. Other segment types add nothing but still count toward the index
 * used by the arrow check. Row widgets live in a BusLineFlowHolder on the view's tag, and both
 * containers are emptied on every bind before being refilled.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.TravelPlan;
import com.lanlador.intelbus.model.TravelPlanItem;
import com.lanlador.intelbus.types.SegmentType;
import com.lanlador.intelbus.widget.AutoNextLineLinearlayout;
import com.lanlador.intelbus.widget.FlowLayout;

@SuppressWarnings("deprecation")
public final class BusLineFlowAdapter extends ActivityListAdapter
{
    private Context context;
    private LayoutInflater inflater;
    
    private Drawable stationIcon;
    
    public BusLineFlowAdapter(Activity activity)
    {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        // Loaded once per adapter and shared by every row.
        this.stationIcon = activity.getResources().getDrawable(R.drawable.icon);
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        BusLineFlowHolder holder = null;
        TravelPlan item = (TravelPlan)this.list.get(position);
        
        if(view == null) {
            holder = new BusLineFlowHolder();
            view = inflater.inflate(R.layout.item_busline_flow, null);
            holder.lineFlow = ((FlowLayout)view.findViewById(R.id.busline_list_item_linearlayout));
            holder.stationContainer = ((AutoNextLineLinearlayout)view.findViewById(R.id.busline_list_item__siteLayout));
            holder.timeView = ((TextView)view.findViewById(R.id.busline_list_item_time));
            holder.nameView = ((TextView)view.findViewById(R.id.busline_list_item_name));
            view.setTag(holder);
        }
        else {
            holder = (BusLineFlowHolder)view.getTag();
        }
        
        // The plan time is held as a decimal string of a long. A null value shows empty text, and
        // a non-numeric string makes parseLong throw NumberFormatException.
        holder.timeView.setText((item.getPlanTime() == null) ? "" : TimeFormatUtil.format(Long.parseLong(item.getPlanTime())));
        holder.nameView.setText(item.getPlanWalkDistance());
        // Recycled rows still hold the previous plan's children, so both containers are cleared
        // before this plan's views are added.
        holder.stationContainer.removeAllViews();
        holder.lineFlow.removeAllViews();
        
        for(int i = 0; i < item.getItems().size(); i++) {
            TravelPlanItem child = (TravelPlanItem)item.getItems().get(i);
            
            if(child.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
                // The arrow needs the segment two places back to be a bus line, and it only runs
                // from index 2 on.
                if(i >= 2) {
                    // For segments [bus, walk, bus], at i = 2 the item at index 0 is a bus line,
                    // so an arrow is added to lineFlow before the second line name is added.
                    TravelPlanItem planItem = (TravelPlanItem)item.getItems().get(i - 2);
                    
                    if((planItem.getItemType() == SegmentType.TYPE_BUSLINE.getCode())) {
                        ImageView arrowView = new ImageView(this.context);
                        arrowView.setImageResource(R.drawable.ic_arrow);
                        // The arrow is a 40dp square, converted to pixels for this context by
                        // PinyinUtil.dipToPx.
                        arrowView.setLayoutParams(new ViewGroup.LayoutParams((int)PinyinUtil.dipToPx(context, 40), (int)PinyinUtil.dipToPx(context, 40)));
                        arrowView.setVisibility(View.VISIBLE);
                        holder.lineFlow.addView(arrowView);
                    }
                }
                
                BusLineInfo line = (BusLineInfo)child.getItem();
                TextView lineView = new TextView(context);
                lineView.setGravity(Gravity.CENTER_VERTICAL);
                lineView.setCompoundDrawablePadding(5);
                lineView.setTextColor(Color.BLACK);
                // Keeps the text before the first '(', so "5(Up)" gives "5". A name without '(' is
                // kept whole, because split returns it as the only element.
                lineView.setText(line.getName().split("\\(")[0]);
                stationIcon.setBounds(1, 1, 60, 60);
                lineView.setPadding(3, 3, 3, 5);
                holder.stationContainer.addView(lineView);
                TextView separatorView = new TextView(context);
                separatorView.setGravity(Gravity.CENTER_VERTICAL);
                // The separator fills the parent's height with centred gravity, so the '>' lines
                // up vertically with the line names beside it.
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
                separatorView.setLayoutParams(params2);
                separatorView.setCompoundDrawablePadding(5);
                separatorView.setTextColor(Color.BLACK);
                separatorView.setText(">");
                separatorView.setPadding(3, 0, 3, 3);
                holder.stationContainer.addView(separatorView);
            }
        }
        
        // Each bus line appends a name and then a '>', so the last child is always a trailing
        // separator; removing it turns "A > B > C >" into "A > B > C". With no bus lines the
        // container is empty, getChildAt(-1) returns null, and nothing is removed.
        if(holder.stationContainer.getChildAt(holder.stationContainer.getChildCount() - 1) != null) {
            holder.stationContainer.removeViewAt(holder.stationContainer.getChildCount() - 1);
        }
        
        return view;
    }
}
