/*
 * Shows the user's favorite stops as BusAlarm rows with the line name, care days, station name,
 * next-bus text and a notification switch. Each getView reuses an AttentItemHolder from the row
 * tag and binds the row's item. It then attaches a new FavoriteCheckListener to the switch and a
 * DeleteClickListener to the distance view. Those listeners read hostActivity and routeType from
 * this adapter.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 
 * 类描述： 我的关注 adapter
 */
public final class FavoriteListAdapter extends ActivityListAdapter {

	/**
	 * Package-visible so DeleteClickListener can build its dialog on this activity.
	 */
	Activity hostActivity;
	private LayoutInflater inflater;
	private LocalRecordDao favoriteRepository;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private SimpleDateFormat fullFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 构造器
	 * 
	 * @param activit
	 */
	public FavoriteListAdapter(Activity activit) {
		super(activit);
		hostActivity = activit;
		this.inflater = LayoutInflater.from(activity);
		routeType = 2;
		favoriteRepository = AppEnvService.getInstance().messageStore;
	}

	/**
	 * Field initializers run before the constructor body, so every instance ends up with 2 here.
	 * FavoriteCheckListener passes this value to the message store and to notifyError.
	 */
	int routeType = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusAlarm item = (BusAlarm) this.list.get(position);
		AttentItemHolder holder;
		if (convertView == null) {
			holder = new AttentItemHolder();

			convertView = inflater.inflate(R.layout.attent_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkefd);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.attent_item_name);
			holder.stopView = (TextView) convertView
					.findViewById(R.id.stationcode_text);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.attent_item_distance);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.activitytime_text);
			holder.lineView = (TextView) convertView.findViewById(R.id.nextstop_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.attent_icon);

			convertView.setTag(holder);
		} else {
			holder = (AttentItemHolder) convertView.getTag();
		}
		// This listener is attached before setChecked below, so setChecked fires it whenever the
		// reused switch's state differs from this item's flag.
		holder.checkBox
				.setOnCheckedChangeListener(new FavoriteCheckListener(this,
						item));
		// Keeps the line name only up to its first "(", so "K5(Loop)" becomes "K5", and a name
		// without one is shown whole.
		String lineName = item.getLineName().contains("(") ? (String) item
				.getLineName().subSequence(0,
						item.getLineName().indexOf("(")) : item
				.getLineName();

		holder.nameView.setText(lineName);
		holder.stopView.setText(item.getWeekCareDay());
		holder.timeView.setText(item.getStationName());
		// A non-empty arrive time is parsed as an int and divided by 60, and integer division
		// truncates toward zero. For example, 150 gives 2 and "2分钟"; 25 gives 0 with |25|≤30, so
		// arrived; -45 also gives 0 but |-45|>30, so arriving; -90 gives -1, just passed; 3600
		// gives 60, lost contact.
		if (!item.getArriveTime().equals("")) {
			String timeText = "下一班车：";
			int arriTime = Integer.parseInt(item.getArriveTime()) / 60;

			if (arriTime == 0) {
				if (Math.abs(Integer.parseInt(item.getArriveTime())) <= 30) {
					timeText += "已经到站";
				}
				if (Math.abs(Integer.parseInt(item.getArriveTime())) > 30) {
					timeText += "即将到站";
				}
			}
			if (arriTime > 0 && arriTime < 60) {
				timeText = timeText + arriTime + "分钟";
			}
			if (arriTime >= 60) {
				timeText += "暂时失联";
			}
			if (arriTime < 0) {
				timeText += "刚刚过去";
			}
			holder.lineView.setText(timeText);
		} else {
			holder.lineView.setText("下一班车：刷新获取最新数据");
		}

		// The icon and the switch both reflect the stored flag, where 1 means on.
		if (item.getOnOff() == 1) {// 通知开关开
			holder.iconView.setImageResource(R.drawable.onoff_icon_on);
			holder.checkBox.setChecked(true);
		} else {
			holder.iconView.setImageResource(R.drawable.onoff_icon_off);
			holder.checkBox.setChecked(false);
		}

		// The distance view serves as the row's delete control.
		holder.distanceView.setOnClickListener(new DeleteClickListener(this,
				item));
		return convertView;
	}
}
