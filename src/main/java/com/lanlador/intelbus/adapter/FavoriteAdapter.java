/*
 * Binds saved favorites (BusLineStation) as rows with line name, next stop, arrival label and
 * station name. The minute rules match BusArrivalAdapter, plus a separate case for a blank arrival
 * time. Each row's remove icon gets a FavoriteRemoveListener2, which deletes the favorite from the
 * store and from this adapter's list and then redraws.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.model.BusLineStation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Route adapter.
 *
 */

public final class FavoriteAdapter extends ActivityListAdapter {
    /**
     * Kept for converting 12dp to pixels when sizing the minute character.
     */
    private Activity activity5;
	private LayoutInflater inflater;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	public FavoriteAdapter(Activity activity) {
		super(activity);
        this.activity5 = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		FavoriteRowHolder holder;
        BusLineStation listItem = (BusLineStation) list.get(position);
		if (view == null) {
			holder = new FavoriteRowHolder();
			view = inflater.inflate(R.layout.favorite_route_row, null);

			holder.name = (TextView) view.findViewById(R.id
					.bus_name);
			holder.nextStop = (TextView) view.findViewById(R.id.bus_station);
			holder.arrivalTime = (TextView) view.findViewById(R.id.arrival_time);
			holder.distance = (TextView) view.findViewById(R.id.distance_farm_bus_station);
			holder.removeIcon = (ImageView) view.findViewById(R.id
					.right_followicon);
            holder.dateText = (TextView) view.findViewById(R.id
					.left_stratservice);
            view.setTag(holder);
		} else {
			holder = (FavoriteRowHolder) view.getTag();
		}

        // Truncates the line name at the first '(' so only the route part shows.
        if((listItem).getLineName().contains("(")){

        holder.name.setText(String.valueOf(listItem.getLineName().subSequence(0,
                listItem.getLineName().indexOf("("))));
        } else {
            holder.name.setText(listItem.getLineName());
        }
        // A null next-stop name is shown as the terminal stop, still after the next-stop prefix.
        holder.nextStop.setText("下一站:"+(listItem.getNextBusiteName()==null?"终点站":listItem.getNextBusiteName()));
        if(listItem.getArriveTime()!=null){
            String arrivetimeshow = "";
            int arrivetime =0;
            // An empty string skips number parsing and is mapped to Integer.MAX_VALUE minutes,
            // which falls into the lost-contact branch below.
            if(!listItem.getArriveTime().equals("")){
            arrivetime = Integer.valueOf(listItem.getArriveTime()) / 60;
            }else {
                arrivetime=Integer.MAX_VALUE;
            }

            if (arrivetime < 0) {
                                arrivetimeshow += "刚刚过去";
                holder.arrivalTime.setText(arrivetimeshow);
            }
            // Zero minutes covers -59 to 59 seconds; within 30 seconds either way reads as
            // arrived, otherwise as arriving soon.
            if (arrivetime == 0) {
                if (Math.abs(Integer.valueOf(listItem.getArriveTime())) <= 30) {
                                        arrivetimeshow += "已经到站";
                    holder.arrivalTime.setText(arrivetimeshow);
                }
                if (Math.abs(Integer.valueOf(listItem.getArriveTime())) > 30) {
                                        arrivetimeshow += "即将到站";
                    holder.arrivalTime.setText(arrivetimeshow);
                }
            }
            if (arrivetime >= 60) {
                                        arrivetimeshow += "暂时失联";
                holder.arrivalTime.setText(arrivetimeshow);
            }
            // 1 to 59 minutes shows the number plus the minute character, shrunk to 12dp through
            // an editable text span; e.g. 300 seconds gives "5分".
            if (arrivetime < 60&&arrivetime>0) {
                                        arrivetimeshow += arrivetime +
                        "分";
                holder.arrivalTime.setText(arrivetimeshow, TextView.BufferType.EDITABLE);
                Spannable span = (Spannable) holder.arrivalTime.getText();
                span.setSpan(new AbsoluteSizeSpan((int) PinyinUtil.dip2px(activity5, 12)),
                        holder.arrivalTime.getText().toString().indexOf("分"),
                        holder.arrivalTime.getText().toString().indexOf("分")+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.arrivalTime.setText(span);
            }
        } else {
            // Without an arrival value the time reads as uncertain, and the next-stop text is
            // overwritten with lost contact.
            holder.arrivalTime.setText("不确定");
            holder.nextStop.setText("暂时失联");
        }

        holder.removeIcon.setOnClickListener(new FavoriteRemoveListener2(FavoriteAdapter.this,listItem));
        // Appending an empty string turns a null station name into the text "null".
        holder.dateText.setText(listItem.getStationName()+"");

        return view;
	}
}
