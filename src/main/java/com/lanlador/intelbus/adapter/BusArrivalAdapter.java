/*
 * Binds real-time bus arrival rows: each row shows a line from the inherited list, its next stop
 * and a minutes-to-arrival label, plus a follow icon whose state comes from a separate list of
 * saved favorites. getView looks in that favorites list for an entry with the same line and
 * current stop. It then attaches a FollowClickListener2 carrying that favorite's id and whether a
 * click should follow or unfollow. The listener reads activity3 and locationHolder from this
 * adapter, both set in the constructor. toFavorite converts a BusLineInfo into the BusLineStation
 * shape used for saved favorites.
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
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.StationDetail;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public final class BusArrivalAdapter extends ActivityListAdapter {
    /**
     * Kept so FollowClickListener2 can show toasts and getView can convert 12dp to pixels.
     */
    Activity activity3;
	private LayoutInflater inflater;
	private DataChangeListener listener;
	/**
	 * Saved favorites (BusLineStation) used only to decide each row's follow state; the rows
	 * themselves come from the inherited list.
	 */
	private List items;
	/**
	 * The stop being queried; its name and coordinates are stored with a new favorite when the
	 * user follows a line.
	 */
	StationDetail locationHolder;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


    public BusArrivalAdapter(Activity activity, List items, StationDetail locationHolder) {
		super(activity);
        this.activity3 = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.locationHolder = locationHolder;
	}

/**
 * Copies the queried-stop fields of a bus line into a new favorite; the line id is turned into a
 * string by concatenation, so a numeric id 12 becomes "12".
 */
public static BusLineStation toFavorite(BusLineInfo busLine){
    BusLineStation favorite = new BusLineStation();
    favorite.setArriveTime(busLine.getQuerryFromSiteNextSiteArrivetime());
    favorite.setLineId(busLine.getLineId()+"");
    favorite.setLineName(busLine.getLineName());
    favorite.setNextBusiteId(busLine.getQuerryFromSiteNextSiteId());
    favorite.setNextBusiteName(busLine.getQuerryFromSiteNextSiteName());
    favorite.setStationId(busLine.getQuerryFromSiteNowSiteId());
    favorite.setStationName(busLine.getQuerryFromSiteNowSiteName());
    return favorite;
}
	public void setListener(DataChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the favorites list; rows already on screen keep their icon until getView binds them
	 * again.
	 */
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		BusArrivalHolder holder;
        BusLineInfo listItem = (BusLineInfo) list.get(position);

		if (view == null) {
			holder = new BusArrivalHolder();
			view = inflater.inflate(R.layout.route_row, null);

			holder.routeName = (TextView) view.findViewById(R.id.bus_name);
			holder.nextStop = (TextView) view.findViewById(R.id.bus_station);
            holder.arrivalTime = (TextView) view.findViewById(R.id.arrival_time);
            holder.distance = (TextView) view.findViewById(R.id.distance_farm_bus_station);
            holder.followIcon = (ImageView)view.findViewById(R.id.right_followicon);

			view.setTag(holder);
		} else {
			holder = (BusArrivalHolder) view.getTag();
		}

        // set info
        int parenIndex = listItem.getLineName().indexOf("(");
        // Shows the line name only up to the first '(', so "5(East)" becomes "5"; a name without
        // '(' is shown whole.
        holder.routeName.setText(String.valueOf(parenIndex < 0 ? listItem.getLineName()
                : listItem.getLineName().substring(0, parenIndex)));
        // A null next stop marks the terminal stop, so the terminal label replaces the next-stop
        // prefix.
        holder.nextStop.setText(listItem.getQuerryFromSiteNextSiteName()==null?"终点站":"下一站:"+listItem.getQuerryFromSiteNextSiteName());
        if(listItem.getQuerryFromSiteNextSiteArrivetime()!=null){
            String arrivetimeshow = "";
            // The arrival value must be a numeric string of seconds; dividing by 60 truncates
            // toward zero, so 150 gives 2 minutes while -45 gives 0, not -1.
            int arrivetime =
                    Integer.valueOf(listItem.getQuerryFromSiteNextSiteArrivetime()) / 60;

            // Below zero means the bus has already passed, e.g. -90 seconds gives -1 and the
            // just-passed label.
            if (arrivetime < 0) {
                                arrivetimeshow += "刚过";
                holder.arrivalTime.setText(arrivetimeshow);

            }
            // A zero-minute result covers -59 to 59 seconds; within 30 seconds either way it reads
            // as arrived, otherwise as arriving soon.
            if (arrivetime == 0) {
                if (Math.abs(Integer.valueOf(listItem.getQuerryFromSiteNextSiteArrivetime())) <= 30) {
                                        arrivetimeshow += "已经到站";
                    holder.arrivalTime.setText(arrivetimeshow);
                }
                if (Math.abs(Integer.valueOf(listItem.getQuerryFromSiteNextSiteArrivetime())) > 30) {
                                        arrivetimeshow += "即将到站";
                    holder.arrivalTime.setText(arrivetimeshow);
                }
            }
            // An hour or more is shown as lost contact rather than as minutes.
            if (arrivetime >= 60) {
                                        arrivetimeshow += "暂时失联";
                holder.arrivalTime.setText(arrivetimeshow);
            }
            // 1 to 59 minutes is shown as the number plus the minute character, e.g. "2分".
            if (arrivetime < 60 && arrivetime > 0) {
                                        arrivetimeshow += arrivetime +
                        "分";

                // EDITABLE makes getText return a Spannable, which the cast below needs; the span
                // then shrinks only the minute character to 12dp.
                holder.arrivalTime.setText(arrivetimeshow, TextView.BufferType.EDITABLE);
                Spannable span = (Spannable) holder.arrivalTime.getText();
                span.setSpan(new AbsoluteSizeSpan((int)PinyinUtil.dip2px(activity3, 12)),
                        holder.arrivalTime.getText().toString().indexOf("分"),
                        holder.arrivalTime.getText().toString().indexOf("分")+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.arrivalTime.setText(span);
            }

        } else {
                        // No arrival value at all is also shown as lost contact.
                        holder.arrivalTime.setText("暂时失联");
        }
        boolean isfavour = false;
        int favId = -1;

        // Scans every favorite; if several match, the id of the last match is the one kept.
        for(Iterator iter = items.iterator(); iter.hasNext();){
            BusLineStation stationTag = (BusLineStation)iter.next();
            if(stationTag.getLineId().equals(listItem.getLineId())&&stationTag.getStationId().equals(listItem.getQuerryFromSiteNowSiteId())){
                isfavour = true;
                favId = stationTag.getId();
            }
        }
        //判断关注

		if (isfavour) {
            // Followed rows get action 1 (unfollow) with the matching favorite id; unfollowed rows
            // get action 0 (follow) and id -1.
            holder.followIcon.setImageResource(R.drawable.followed);
            holder.followIcon.setOnClickListener(new FollowClickListener2(BusArrivalAdapter.this,favId,1,listItem));
		} else {
            holder.followIcon.setImageResource(R.drawable.follow);
            holder.followIcon.setOnClickListener(new FollowClickListener2(BusArrivalAdapter.this,favId,0,listItem));
		}

		return view;
	}


}
