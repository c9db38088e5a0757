/*
 * Renders a guided-route list of RouteStep items. Each step is drawn with one of three layouts
 * chosen by its type code: a start header, a line segment, or a stop row used by both intermediate
 * stops and the end point. getItemViewType returns the step's type, so the list only hands back
 * recycled views of the same type. This lets getView trust the holder in the view's tag to contain
 * the widgets that its layout needs. Stop and end rows share a layout and differ only in line and
 * dot geometry, dot drawable, label text and label weight, all of which are set on every bind.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.model.RouteStep;

/*
 * 导乘信息
 */
public final class RouteStopAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    private Context context;
    
    /**
     * Codes 1 to 4 choose the layouts and bind branches below.
     */
    private final int typeNone;
    private final int typeStart;
    private final int typeLine;
    private final int typeStop;
    private final int typeEnd;
    
    public RouteStopAdapter(Activity activity)
    {
        super(activity);
        this.typeNone = 0;
        this.typeStart = 1;
        this.typeLine = 2;
        this.typeStop = 3;
        this.typeEnd = 4;
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
    }
    
    @Override
	public final int getItemViewType(int position)
    {
        return ((RouteStep)list.get(position)).getType();
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
        RouteStopHolder holder = null;
        RouteStep user = (RouteStep)list.get(position);
        int type = user.getType();
        if(view == null) {
            // Each branch inflates its own layout and fills only the holder fields that layout
            // has, leaving the others null. A holder is therefore read only by the bind branch of
            // the same type.
            if(type == this.typeStart) {
                holder = new RouteStopHolder();
                view = inflater.inflate(R.layout.item_step_start, null);
                holder.titleView = ((TextView)view.findViewById(R.id.busline_list_item_name));
                holder.timeView = ((TextView)view.findViewById(R.id.route_stop_route_time_desc));
                view.setTag(holder);
                // Bold is set once at inflation; since only start rows use this layout, it holds
                // for every rebind.
                holder.titleView.getPaint().setFakeBoldText(true);
            }
            else if(type == this.typeLine) {
                holder = new RouteStopHolder();
                view = inflater.inflate(R.layout.item_step_element, null);
                holder.nameView = ((TextView)view.findViewById(R.id.s_title));
                holder.summaryView = ((TextView)view.findViewById(R.id.s_summary));
                view.setTag(holder);
            }
            else if(type == this.typeStop || type == this.typeEnd) {
                holder = new RouteStopHolder();
                view = inflater.inflate(R.layout.item_step_stop, null);
                holder.dotView = view.findViewById(R.id.station_dot);
                holder.stopNameView = ((TextView)view.findViewById(R.id.route_stop_station_name));
                holder.typeLabelView = ((TextView)view.findViewById(R.id.route_stop_from_to));
                holder.lineLayout = (LinearLayout)view.findViewById(R.id.ll_station_debug_window_sub);
                view.setTag(holder);
            }
        }
        else {
            holder = (RouteStopHolder)view.getTag();
        }
        
        if(type == this.typeStart) {
            holder.titleView.setText(user.getContent());
            holder.timeView.setText(user.getTitle());
        }
        else if(type == this.typeLine) {
            holder.nameView.setText(user.getTitle());
            holder.summaryView.setText(user.getContent());
        }
        else if(type == this.typeStop) {
            // Stop row: the line is 5dp wide starting 20dp from the left, so its centre is at
            // 22.5dp. The 12dp dot starts at 17dp, so its centre is at 23dp. Both start 10dp from
            // the top.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)PinyinUtil.dipToPx(this.context, 5), (int)PinyinUtil.dipToPx(this.context, 52));
            layoutParams.setMargins((int)PinyinUtil.dipToPx(this.context, 20), (int)PinyinUtil.dipToPx(this.context, 10), (int)PinyinUtil.dipToPx(this.context, 20), 0);
            holder.lineLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)PinyinUtil.dipToPx(this.context, 12), (int)PinyinUtil.dipToPx(this.context, 12));
            params2.setMargins((int)PinyinUtil.dipToPx(this.context, 17), (int)PinyinUtil.dipToPx(this.context, 10), 0, 0);
            holder.dotView.setLayoutParams(params2);
            holder.dotView.setBackgroundResource(R.drawable.ic_station_dot);
            holder.stopNameView.setText(user.getTitle());
            holder.typeLabelView.setText("起点");
            // The label weight is set explicitly on every bind rather than left to whatever the
            // view held before.
            holder.typeLabelView.getPaint().setFakeBoldText(false);
        }
        else if(type == this.typeEnd) {
            // End row: a shorter 42dp line with no top margin and a 15dp bottom margin. The dot is
            // pushed down to 32dp from the top, compared with 10dp on a stop row, so it sits
            // lower.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int)PinyinUtil.dipToPx(this.context, 5), (int)PinyinUtil.dipToPx(this.context, 42));
            params3.setMargins((int)PinyinUtil.dipToPx(this.context, 20), 0, (int)PinyinUtil.dipToPx(this.context, 20), (int)PinyinUtil.dipToPx(this.context, 15));
            holder.lineLayout.setLayoutParams(params3);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int)PinyinUtil.dipToPx(this.context, 12),
                    (int)PinyinUtil.dipToPx(this.context, 12)
            );
            params.setMargins(
                    (int)PinyinUtil.dipToPx(this.context, 17),
                    (int)PinyinUtil.dipToPx(this.context, 32),
                    0, 0
            );
            holder.dotView.setLayoutParams(params);
            holder.dotView.setBackgroundResource(R.drawable.ic_station_dot_red);
            holder.stopNameView.setText(user.getTitle());
            holder.typeLabelView.setText("终点");
            holder.typeLabelView.getPaint().setFakeBoldText(true);
        }
        return view;
    }
    
    /**
     * Declares six view types, while the codes used here run from 1 to 4. This count must stay
     * above the highest code getItemViewType can return.
     */
    public final int getViewTypeCount()
    {
        return 6;
    }
}
