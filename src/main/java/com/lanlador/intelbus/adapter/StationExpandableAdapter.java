/*
 * Shows stations as expandable groups, each with its name and its distance from the last stored
 * location. Under one group it lists the bus lines with next stop, arrival text and a follow icon.
 * setGroups clears the children, and setChildren fills only the group whose index is the list
 * view's tag, so groups and tag must be in place first. Each child's follow state comes from
 * matching its line id and the group's station id against favorites.
 */
package com.lanlador.intelbus.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.GisCoord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：带二级列表的Adapter列表Adapter，用于显示站显示页面
 */
public final class StationExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Copies the line id (as a string), name, next-site and current-site fields of a line query
	 * result into a new BusLineStation.
	 */
	public static BusLineStation convertToFavorite(BusLineInfo info) {
		BusLineStation station = new BusLineStation();
		station.setArriveTime(info.getQuerryFromSiteNextSiteArrivetime());
		station.setLineId(String.valueOf(info.getLineId()));
		station.setLineName(info.getLineName());
		station.setNextBusiteId(info.getQuerryFromSiteNextSiteId());
		station.setNextBusiteName(info.getQuerryFromSiteNextSiteName());
		station.setStationId(info.getQuerryFromSiteNowSiteId());
		station.setStationName(info.getQuerryFromSiteNowSiteName());
		return station;
	}

	/**
	 * Used for inflating rows and for the toasts shown by FollowClickListener.
	 */
	Context context;

	/**
	 * Holds one list of lines per group, aligned with groups by index. It is null until
	 * setChildren runs, and setGroups resets it to null.
	 */
	private List<List<BusLineInfo>> children;

	private List<StationDetail> groups = new ArrayList<StationDetail>();
	private List<BusLineStation> favorites = new ArrayList<BusLineStation>();
	private ExpandableListView listView;

	/**
	 * Holds the last list given to setChildren, which is placed at the tagged group index.
	 */
	private List<BusLineInfo> pendingChildren;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param listView
	 * @param favorites
	 */
	public StationExpandableAdapter(Context context, ExpandableListView listView,
			List<BusLineStation> favorites) {
		this.context = context;
		this.listView = listView;
		this.favorites = favorites;
	}

	public final void setFavorites(List<BusLineStation> favorites) {
		this.favorites = favorites;
		notifyDataSetChanged();
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Returns null when no children are loaded or the group's list is null, but an
		// out-of-range index still throws.
		return children == null ? null
				: children.get(groupPosition) == null ? null : children
						.get(groupPosition).get(childPosition) == null ? null
						: children.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition,
			int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		System.out.println(children.get(groupPosition).size()
				+ "childConvertView");
		if (children == null) {
			return null;
		}
		// Each child pairs a line from its group's list with that group's station, and the follow
		// check below needs both.
		BusLineInfo siteInfo = children.get(groupPosition).get(childPosition);
		ChildViewHolder childHolder;
		final StationDetail stationInfo = groups.get(groupPosition);
		if (convertView == null) {
			childHolder = new ChildViewHolder();
			convertView = View.inflate(context,
					R.layout.activity_stationdetail_item, null);

			childHolder.nameView = (TextView) convertView
					.findViewById(R.id.linename_text);
			childHolder.nextStopView = (TextView) convertView
					.findViewById(R.id.nextstop_text);
			childHolder.infoView = (TextView) convertView
					.findViewById(R.id.linedescribe_text);
			childHolder.timeView = (TextView) convertView
					.findViewById(R.id.station_item_time);
			childHolder.followIcon = (ImageView) convertView
					.findViewById(R.id.follow_icon);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		// Only the text before the first "(" is shown; a name without one is shown whole.
		childHolder.nameView.setText(siteInfo.getLineName().split("\\(")[0]);
		// When the next-site name is null the row shows "终点站", otherwise it shows "下一站:" followed
		// by the name.
		childHolder.nextStopView
				.setText(siteInfo.getQuerryFromSiteNextSiteName() == null ? "终点站" : "下一站"
						+ ":" + siteInfo.getQuerryFromSiteNextSiteName());

		// The arrival value is parsed and divided by 60, truncating toward zero, and the branches
		// don't overlap. For example, 200 gives 3 and "3分"; 20 gives 0 and |20|≤30, so arrived;
		// -40 gives 0 but |-40|>30, so arriving; -75 gives -1, just passed; 3700 gives 61, lost
		// contact. Non-numeric text throws NumberFormatException.
		if (siteInfo.getQuerryFromSiteNextSiteArrivetime() != null) {
			String timeText = "";
			int intArrTime = Integer.valueOf(siteInfo.getQuerryFromSiteNextSiteArrivetime()) / 60;
			if (intArrTime < 0) {
				timeText += "刚过";
				childHolder.timeView.setText(timeText);
			}
			if (intArrTime == 0) {
				if (Math.abs(Integer.valueOf(siteInfo.getQuerryFromSiteNextSiteArrivetime())) <= 30) {
					timeText += "已经到站 ";
					childHolder.timeView.setText(timeText);
				}
				if (Math.abs(Integer.valueOf(siteInfo.getQuerryFromSiteNextSiteArrivetime())) > 30) {
					timeText += "即将到站";
					childHolder.timeView.setText(timeText);
				}

			}
			if (intArrTime >= 60) {
				timeText += "暂时失联";
				childHolder.timeView.setText(timeText);
			}
			if (intArrTime < 60 && intArrTime > 0) {
				timeText = timeText + intArrTime + "分";
				// EDITABLE makes getText return an Editable, which is Spannable, so the cast below
				// succeeds.
				childHolder.timeView.setText(timeText,
						TextView.BufferType.EDITABLE);

				Spannable texts = (Spannable) childHolder.timeView
						.getText();
				// Resizes only the "分" character, to PinyinUtil.dpToPx(context, 12). For "3分" the
				// span runs from index 1 to 2.
				texts.setSpan(
						new AbsoluteSizeSpan(
								(int) PinyinUtil.dpToPx(context, 12)),
						childHolder.timeView.getText().toString()
								.indexOf("分"), childHolder.timeView
								.getText().toString().indexOf("分")
								+ 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				childHolder.timeView.setText(texts);

			}
		} else {
			childHolder.timeView.setText("暂时失联");
		}

		// 关注的判断：站点id+路线id
		boolean isfollow = false;
		int id = -1;
		// Every favorite is checked with no early exit, so when several match, the last one's
		// record id is kept.
		for (BusLineStation favorite : favorites) {
			if (favorite.getLineId().equals(siteInfo.getLineId())
					&& favorite.getStationId().equals(stationInfo.getId())) {
				isfollow = true;
				id = favorite.getId();
			}
		}
		// Followed rows get action 1 with the record id, and the others get action 0 with id -1.
		if (isfollow) {
			childHolder.followIcon.setImageResource(R.drawable.follow_icon);
			childHolder.followIcon.setOnClickListener(new FollowClickListener(
					this, id, 1, siteInfo, stationInfo));
		} else {
			childHolder.followIcon.setImageResource(R.drawable.follow_icon_no);
			childHolder.followIcon.setOnClickListener(new FollowClickListener(
					this, id, 0, siteInfo, stationInfo));
		}
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Reports zero when no children are loaded or the group's list is null.
		return children == null ? 0 : children.get(groupPosition) == null ? 0
				: children.get(groupPosition).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups == null || groups.size() == 0 ? 0 : groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (groups == null) {
			return null;
		}
		GroupViewHolder holder;

		StationDetail site = groups.get(groupPosition);
		if (convertView == null) {
			holder = new GroupViewHolder();

			convertView = View.inflate(context, R.layout.activity_stationdetail_group,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.station_group_name);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.statuscode_text2);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.statusdescription_text2);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.statuscode_text);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Only the first group shows the divider, and recycled headers need both branches so
		// visibility is reset.
		if (groupPosition == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		site.getGisCoord().getLon();
		site.getGisCoord().getLat();
		// 当前位置到站点的距离（米）
		GisCoord myLocation = AppEnvService.getInstance().database
				.getLastLocation();
		String distanceText;
		// When no location is stored, a placeholder text is shown in place of the distance.
		if (myLocation != null) {
			double distance = DistanceUtil.getDistance(
					new LatLng(myLocation.getLat(), myLocation.getLon()),
					new LatLng(site.getGisCoord().getLat(), site.getGisCoord()
							.getLon()));
			// Truncates the metres by cutting the decimal string at the point, so 1234.56 becomes
			// "1234 米".
			StringBuffer buffer = new StringBuffer(String.valueOf(distance));
			distanceText = buffer.substring(0, buffer.indexOf(".")) + " 米";
		} else {
			distanceText = "距离 ? 米";
		}
		holder.distanceView.setText(distanceText);
		holder.statusView.setText("");
		// Taken together, these checks cut the name before its first "(" if it has one, otherwise
		// before its first "[", otherwise show it whole. For example, "Park Rd(N)[2]" and "Park
		// Rd[East]" both show "Park Rd".
		if (!site.getName().contains("(")
				|| !site.getName().contains("[")) {
			holder.nameView.setText(site.getName());
		}
		if (site.getName().contains("(")) {
			holder.nameView.setText(site.getName().substring(0, site
					.getName().indexOf("(")));
		} else if (site.getName().contains("[")) {
			holder.nameView.setText(site.getName().substring(0, site
					.getName().indexOf("[")));
		}

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replacing the groups drops all children, because the child lists are aligned to the old
	 * group indexes.
	 */
	public final void setGroups(List<StationDetail> list) {
		groups = list;

		children = null;
		notifyDataSetChanged();
	}

	/**
	 * Does nothing when there are no groups. Otherwise the given group gets the new list and every
	 * other group gets a new empty list, so lines shown under an earlier group are cleared.
	 */
	public final void setChildren(List<BusLineInfo> children) {
		if (groups == null || groups.size() == 0) {
			return;
		}
		// The caller must have set the list view's tag to an Integer group index below the group
		// count.
		int index = (Integer) listView.getTag();

		pendingChildren = children;

		this.children = new ArrayList<List<BusLineInfo>>();
		for (int i = 0; i < groups.size(); i++) {
			this.children.add(new ArrayList<BusLineInfo>());
		}
		this.children.set(index, pendingChildren);
		notifyDataSetChanged();
	}
}
