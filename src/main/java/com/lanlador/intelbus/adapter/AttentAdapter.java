/*
 * Binds each BusAlarm in the inherited list to a reused row that shows the line name, care day,
 * station and next stop, with a checkbox and bell icon that follow the alarm's on/off flag. Row
 * widgets are looked up once per inflated view and kept in a CheckableRowHolder on the view's tag.
 * Each bind attaches an AttentCheckListener to the checkbox and an AttentDeleteClickListener to
 * the extra-info view. Both listeners read listId, activity2 and attentManager straight from this
 * adapter, which is why those fields are package-visible.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.ui.attent.AttentAlarmScheduler;

public final class AttentAdapter extends ActivityListAdapter
{
    private LayoutInflater inflater;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private DateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Passed to the message store and to notifyError by the listeners; the constructor always
     * overwrites the -1 default.
     */
    int listId = -1;
    Activity activity2;
    AttentAlarmScheduler attentManager;
    
    public AttentAdapter(Activity activity, int listId)
    {
        super(activity);
        this.activity2 = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listId = listId;
        // Obtained once here and shared by both listeners, which use it to set or cancel an item's
        // alarm.
        this.attentManager = AttentAlarmScheduler.getInstance(activity);
    }
    
    public final View getView(int position, View view, ViewGroup parent)
    {
    	CheckableRowHolder holder = null;
        final BusAlarm item = (BusAlarm)list.get(position);
        
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if(view == null) {
            holder = new CheckableRowHolder();
            view = inflater.inflate(R.layout.item_business, null);
            holder.followCheck = (CheckBox)view.findViewById(R.id.nextgo_cb_subscribe);
            holder.routeName = (TextView)view.findViewById(R.id.nextgo_route);
            holder.distance = (TextView)view.findViewById(R.id.nextgo_distance);
            holder.extraInfo = (TextView)view.findViewById(R.id.nextgo_extra_info);
            holder.arrivalTime = (TextView)view.findViewById(R.id.nextgo_arrival_time);
            holder.nextStop = (TextView)view.findViewById(R.id.nextgo_nextgo_site);
            holder.icon = (ImageView)view.findViewById(R.id.nextgo_img_type);
            view.setTag(holder);
        }
        else {
            holder = (CheckableRowHolder)view.getTag();
        }
        
        // The listener is detached while setChecked below runs and attached afterwards, so only a
        // user change calls AttentCheckListener for this item, which writes its on/off back and
        // sets or cancels its alarm.
        holder.followCheck.setOnCheckedChangeListener(null);
        // Shows the line name up to the first '(' when there is one, so "12(Loop)" shows "12"; a
        // name without '(' is shown whole.
        holder.routeName.setText(item.getLineName().contains("(") ? item.getLineName().subSequence(0, item.getLineName().indexOf("(")) : item.getLineName());
        holder.distance.setText(item.getWeekCareDay());
        holder.arrivalTime.setText(item.getStationName());
        
        // An empty next-stop name is replaced by a fixed prompt after the same label, so the row
        // never shows a bare label.
        if(!item.getNextBussiteName().equals("")) {
            holder.nextStop.setText("下一站：" + item.getNextBussiteName());
        }
        else {
            holder.nextStop.setText("下一站：刷新获取最新数据");
        }
        
        // Only an on/off value of exactly 1 counts as on; any other value shows the disabled bell
        // and unchecks the box.
        if(item.getOnOff() == 1) {
            holder.icon.setImageResource(R.drawable.ic_bell);
            holder.followCheck.setChecked(true);
        }
        else {
            holder.icon.setImageResource(R.drawable.ic_bell_disable);
            holder.followCheck.setChecked(false);
        }
        
        holder.followCheck.setOnCheckedChangeListener(new AttentCheckListener(this, item));
        
        // A new delete listener is set on every bind, so a recycled row acts on the item it
        // currently shows.
        holder.extraInfo.setOnClickListener(new AttentDeleteClickListener(this, item));
        return view;
    }
}
