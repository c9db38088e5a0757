/*
 * Feeds an expandable list with one group row per station of a route and, under each station whose
 * coming-car list is non-null, one child row showing up to three approaching cars with stop count,
 * distance and arrival wording. Callers push state through setGroups, setSelectedGroup,
 * setExpandedGroups and setHighlightedPositions, and each setter calls notifyDataSetChanged so the
 * list redraws. Group rows use one of three layouts chosen by position (first, last, middle).
 * Title color, arrow image and badge come from the selection, expansion and highlight state held
 * in the fields. Child rows cache their views in a holder and refill every slot on each bind.
 */
package com.lanlador.intelbus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.CarArrival;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.cache.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路各站点及即将到站车辆的列表Adapter
 */
public final class BusStationAdapter extends BaseExpandableListAdapter {
	/**
	 * StationDetail items in route order; null until setGroups runs, and the index lookups below
	 * cast each element to StationDetail.
	 */
	private List groups;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Group view types returned by getGroupType; their values 0, 1 and 2 must stay below
	 * getGroupTypeCount and match the literals returned by getPositionType.
	 */
	private final int TYPE_FIRST = 0;
	private final int TYPE_LAST = 1;
	private final int TYPE_MIDDLE = 2;
	/**
	 * Position of the selected station, or -1 for none; it colors the title and swaps the
	 * middle-row arrow image.
	 */
	private int selectedGroup = -1;
	/**
	 * Integer group positions whose titles are colored as expanded; it starts as an empty list, so
	 * contains() works before any setter is called.
	 */
	private List expandedGroups;
	/**
	 * Integer group positions that show a badge; it may be null and may list the same position
	 * more than once.
	 */
	private List highlightedPositions;

	public BusStationAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.expandedGroups = new ArrayList();
	}

	public void setSelectedGroup(int selectedGroup) {
		this.selectedGroup = selectedGroup;
		this.notifyDataSetChanged();
	}

	public void setGroups(List groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	/**
	 * The caller's list is stored as is, not copied, so later edits to it show up on the next
	 * redraw.
	 */
	public void setExpandedGroups(List expandedGroups) {
		this.expandedGroups = expandedGroups;
		this.notifyDataSetChanged();
	}

	/**
	 * Unboxes each element as Integer and compares it with value; for [4, 7, 4] and 4 it returns
	 * 2.
	 */
	private static int countOccurrences(final List list, final int value) {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if ((Integer)list.get(i) == value) count++;
		}
		return count;
	}

	public void setHighlightedPositions(List highlightedPositions) {
		this.highlightedPositions = highlightedPositions;
		this.notifyDataSetChanged();
	}

	
	/**
	 * Returns the element at childPosition of the station's coming-car list, or null when there
	 * are no stations or the list is null; getChildrenCount reports at most one child, so 0 is the
	 * only valid childPosition.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (null == this.groups || this.groups.size() == 0) {
			return null;
		} else {
			if (((StationDetail) this.groups.get(groupPosition))
					.getNextComingCarList() != null) {
				return ((StationDetail) this.groups.get(groupPosition))
						.getNextComingCarList().get(childPosition);
			} else {
				return null;
			}
		}
	}

	/**
	 * A child id is just its position in the group, which hasStableIds declares stable.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The position type here only decides the row height below.
		int type = getPositionType(groupPosition);
		ChildViewHolder2 childViewHolder;
		final StationDetail groupItem = (StationDetail) this.groups
				.get(groupPosition);
		List<CarArrival> group = groupItem.getNextComingCarList();
		CarArrival detail = null;
		// A new row is inflated once, and its six text slots and layout go into a holder kept as
		// the view's tag; recycled rows take the holder back from the tag.
		if (null == convertView) {
			childViewHolder = new ChildViewHolder2();
			convertView = inflater
					.inflate(R.layout.busstation_list_item, null);
			childViewHolder.firstStationName = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_first_stationname));
			childViewHolder.firstArrivalText = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_first_arrivaltext));
			childViewHolder.secondStationName = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_second_stationname));
			childViewHolder.secondArrivalText = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_second_arrivaltext));
			childViewHolder.thirdStationName = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_third_stationname));
			childViewHolder.thirdArrivalText = (TextView) (convertView
					.findViewById(R.id.busstation_listitem_third_arrivaltext));
			childViewHolder.itemLayout = (RelativeLayout) (convertView
					.findViewById(R.id.busstation_listitem_layout));
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder2) convertView.getTag();
		}

		LinearLayout.LayoutParams params = null;

		// The last station's child row gets height 100, the others 80, each passed through
		// PinyinUtil.dipToPx before use as pixels.
		if (type == TYPE_LAST) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) PinyinUtil.dipToPx(context, 100));
			childViewHolder.itemLayout.setLayoutParams(params);
		} else {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) PinyinUtil.dipToPx(context, 80));
			childViewHolder.itemLayout.setLayoutParams(params);
		}
		// With a list, each slot takes index 0, 1 or 2 when present and non-null and gets the
		// no-vehicle placeholder otherwise; every path sets both texts of all three slots, so a
		// recycled row never keeps an earlier station's cars.
		if (null != (List) group) {
			if (group.size() > 0 && group.get(0) != null) {
				detail = group.get(0);
				String distance = "";
				// Distance under 1000 is shown with m, e.g. 850m. From 1000 to 9999 it is divided
				// by 1000 and cut to one decimal: 1234 becomes 1.234, then 1.2km, and 2000 becomes
				// 2.0km. From 10000 up only the integer part stays: 15678 becomes 15.678, then
				// 15km.
				if (Integer.valueOf(detail.getDistance()) / 1000 == 0) {
					distance = detail.getDistance() + "m";
				} else if (Integer.valueOf(detail.getDistance()) / 1000 > 0
						&& Integer.valueOf(detail.getDistance()) / 1000 < 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance = fdistance / 1000 + "";
					// The cut keeps one digit past the dot; the contains check guards the indexOf.
					if (distance.contains(".")) {
						distance = distance.substring(0,
								(distance.indexOf(".") + 2))
								+ "km";
					}
				} else if (Integer.valueOf(detail.getDistance()) / 1000 >= 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance = fdistance / 1000 + "";
					if (distance.contains(".")) {
						distance = distance.substring(0,
								(distance.indexOf(".") + 0))
								+ "km";
					}
				}
				// Slot text is the stop count, 站/, then the formatted distance, e.g. 3站/1.2km.
				childViewHolder.firstStationName.setText(detail.getStationNum()
						+ "站/" + distance);
				// Integer division by 60 truncates toward zero: 125 gives 2, both 59 and -59 give
				// 0, and -60 gives -1. Below 0 reads 刚刚过去, above 60 reads 龟速中, and 1 to 60 reads
				// as minutes.
				int time1 = group.get(0).getTime() / 60;
				if (time1 < 0) {
					childViewHolder.firstArrivalText.setText("刚刚过去");
				}
				// Only the first slot splits the zero bucket: a raw time within ±10 reads 已经到站,
				// and the rest of -59..59 reads 即将到站.
				if (time1 == 0) {
					if (Math.abs(group.get(0).getTime()) <= 10) {
						childViewHolder.firstArrivalText.setText("已经到站");
					}
					if (Math.abs(group.get(0).getTime()) > 10) {
						childViewHolder.firstArrivalText.setText("即将到站");
					}
				}
				if (time1 > 60) {
					childViewHolder.firstArrivalText.setText("龟速中");
				}
				// Setting the text as an EDITABLE buffer lets getText be cast to Spannable. The
				// span covers the two characters starting at 分 and sets them to size 12; for 2分钟
				// that is indices 1 to 3.
				if (time1 > 0 && time1 <= 60) {
					childViewHolder.firstArrivalText.setText(time1 + "分钟",
							TextView.BufferType.EDITABLE);
					Spannable s = (Spannable) childViewHolder.firstArrivalText
							.getText();
					s.setSpan(
							new AbsoluteSizeSpan((int) PinyinUtil.dipToPx(
									context, 12)),
							childViewHolder.firstArrivalText.getText()
									.toString().indexOf("分"),
							childViewHolder.firstArrivalText.getText()
									.toString().indexOf("分") + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					childViewHolder.firstArrivalText.setText(s);
				}
			} else {
				childViewHolder.firstStationName.setText("暂无车辆");
				childViewHolder.firstArrivalText.setText("...");
			}
			// The second slot applies the same distance and minute rules to index 1, except that
			// the whole zero-minute bucket reads 即将到站.
			if (group.size() >= 2 && group.get(1) != null) {
				detail = group.get(1);
				String distance1 = "";
				if (Integer.valueOf(detail.getDistance()) / 1000 == 0) {
					distance1 = detail.getDistance() + "m";
				} else if (Integer.valueOf(detail.getDistance()) / 1000 > 0
						&& Integer.valueOf(detail.getDistance()) / 1000 < 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance1 = fdistance / 1000 + "";
					if (distance1.contains(".")) {
						distance1 = distance1.substring(0,
								(distance1.indexOf(".") + 2))
								+ "km";
					}
				} else if (Integer.valueOf(detail.getDistance()) / 1000 >= 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance1 = fdistance / 1000 + "";
					if (distance1.contains(".")) {
						distance1 = distance1.substring(0,
								(distance1.indexOf(".") + 0))
								+ "km";
					}
				}
				childViewHolder.secondStationName.setText(group.get(1)
						.getStationNum() + "站/" + distance1);
				int time2 = group.get(1).getTime() / 60;
				if (time2 < 0) {
					childViewHolder.secondArrivalText.setText("刚刚过去");
				}
				if (time2 == 0) {
					childViewHolder.secondArrivalText.setText("即将到站");
				}
				if (time2 > 60) {
					childViewHolder.secondArrivalText.setText("龟速中");
				}
				if (time2 > 0 && time2 <= 60) {
					childViewHolder.secondArrivalText.setText(time2 + "分钟",
							TextView.BufferType.EDITABLE);
					Spannable s = (Spannable) childViewHolder.secondArrivalText
							.getText();
					s.setSpan(
							new AbsoluteSizeSpan((int) PinyinUtil.dipToPx(
									context, 12)),
							childViewHolder.secondArrivalText.getText()
									.toString().indexOf("分"),
							childViewHolder.secondArrivalText.getText()
									.toString().indexOf("分") + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					childViewHolder.secondArrivalText.setText(s);
				}
			} else {
				childViewHolder.secondStationName.setText("暂无车辆");
				childViewHolder.secondArrivalText.setText("...");
			}
			// The third slot applies the second slot's rules to index 2.
			if (group.size() >= 3 && group.get(2) != null) {
				detail = group.get(2);
				String distance2 = "";
				if (Integer.valueOf(detail.getDistance()) / 1000 == 0) {
					distance2 = detail.getDistance() + "m";
				} else if (Integer.valueOf(detail.getDistance()) / 1000 > 0
						&& Integer.valueOf(detail.getDistance()) / 1000 < 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance2 = fdistance / 1000 + "";
					if (distance2.contains(".")) {
						distance2 = distance2.substring(0,
								(distance2.indexOf(".") + 2))
								+ "km";
					}
				} else if (Integer.valueOf(detail.getDistance()) / 1000 >= 10) {
					float fdistance = Float.valueOf(detail.getDistance());
					distance2 = fdistance / 1000 + "";
					if (distance2.contains(".")) {
						distance2 = distance2.substring(0,
								(distance2.indexOf(".") + 0))
								+ "km";
					}
				}
				childViewHolder.thirdStationName.setText(group.get(2)
						.getStationNum() + "站/" + distance2);
				int time3 = group.get(2).getTime() / 60;
				if (time3 < 0) {
					childViewHolder.thirdArrivalText.setText("刚刚过去");
				}
				if (time3 == 0) {
					childViewHolder.thirdArrivalText.setText("即将到站");
				}
				if (time3 > 60) {
					childViewHolder.thirdArrivalText.setText("龟速中");
				}
				if (time3 > 0 && time3 <= 60) {
					childViewHolder.thirdArrivalText.setText(time3 + "分钟",
							TextView.BufferType.EDITABLE);
					Spannable s = (Spannable) childViewHolder.thirdArrivalText
							.getText();
					s.setSpan(
							new AbsoluteSizeSpan((int) PinyinUtil.dipToPx(
									context, 12)),
							childViewHolder.thirdArrivalText.getText()
									.toString().indexOf("分"),
							childViewHolder.thirdArrivalText.getText()
									.toString().indexOf("分") + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					childViewHolder.thirdArrivalText.setText(s);
				}
			} else {
				childViewHolder.thirdStationName.setText("暂无车辆");
				childViewHolder.thirdArrivalText.setText("...");
			}
		} else {
			// No car list at all, so all three slots get the placeholder text.
			childViewHolder.firstStationName.setText("暂无车辆");
			childViewHolder.firstArrivalText.setText("...");
			childViewHolder.secondStationName.setText("暂无车辆");
			childViewHolder.secondArrivalText.setText("...");
			childViewHolder.thirdStationName.setText("暂无车辆");
			childViewHolder.thirdArrivalText.setText("...");
		}
		return convertView;
	}

	/**
	 * A station has no child when its list is null and one child otherwise; an empty non-null list
	 * still yields one child, and that child shows placeholders in all three slots.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (((StationDetail) this.groups.get(groupPosition))
				.getNextComingCarList() == null) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Returns the StationDetail at that position, or null when the stored element is null.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		if (null == this.groups.get(groupPosition)) {
			return null;
		} else {
			return (StationDetail) this.groups.get(groupPosition);
		}
	}

	/**
	 * Zero groups until setGroups supplies a list.
	 */
	@Override
	public int getGroupCount() {
		return null == this.groups ? 0 : this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Same classification as getGroupType but with literal values. Position 0 is tested first, so
	 * a one-station list counts as first, not last.
	 */
	private int getPositionType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == groups.size() - 1) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getGroupType(int groupPosition) {

		if (groupPosition == 0) {
			return TYPE_FIRST;
		} else if (groupPosition == groups.size() - 1) {
			return TYPE_LAST;
		} else {
			return TYPE_MIDDLE;
		}

	}

	/**
	 * Three types make the list recycle a group view only into a row of the same type, so the
	 * holder cast and the layout-specific fields stay valid.
	 */
	@Override
	public int getGroupTypeCount() {
		return 3;
	}

	/**
	 * Inflates the header layout for the position type and caches its views in a GroupViewHolder2,
	 * then sets margin, title, color, arrow and badge for that type.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		int type = getPositionType(groupPosition);
		GroupViewHolder2 groupViewHolder;
		StationDetail group = (StationDetail) this.groups.get(groupPosition);
		if (null == convertView) {
			groupViewHolder = new GroupViewHolder2();
			// Only the middle layout's badge is looked up, so badgeView stays null for first and
			// last rows; the null checks further down rely on this.
			if (type == TYPE_FIRST) {
				convertView = inflater.inflate(
						R.layout.busstation_group_header_topitem, null);
				groupViewHolder.titleView = (TextView) (convertView
						.findViewById(R.id.item_stname));
				groupViewHolder.rowLayout = (RelativeLayout) (convertView
						.findViewById(R.id.row_layout));
				groupViewHolder.arrowView = (ImageView) (convertView
						.findViewById(R.id.img_row_imageview));
				convertView.setTag(groupViewHolder);
			} else if (type == TYPE_LAST) {
				convertView = inflater.inflate(
						R.layout.busstation_group_header_bottomitem, null);
				groupViewHolder.titleView = (TextView) (convertView
						.findViewById(R.id.item_stname));
				groupViewHolder.arrowView = (ImageView) (convertView
						.findViewById(R.id.img_row_imageview));
				groupViewHolder.rowLayout = (RelativeLayout) (convertView
						.findViewById(R.id.row_layout));
				convertView.setTag(groupViewHolder);
			} else if (type == TYPE_MIDDLE) {
				convertView = inflater.inflate(
						R.layout.busstation_group_header_item, null);
				groupViewHolder.titleView = (TextView) (convertView
						.findViewById(R.id.item_stname));
				groupViewHolder.arrowView = (ImageView) (convertView
						.findViewById(R.id.img_row_imageview));
				groupViewHolder.badgeView = (ImageView) (convertView
						.findViewById(R.id.badge));
				groupViewHolder.rowLayout = (RelativeLayout) (convertView
						.findViewById(R.id.row_layout));
			}

			// The tag is set here for all three types, including the middle type, whose branch
			// does not set it.
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder2) convertView.getTag();
		}
		// Each type indents the title by 80 on the left; the top and bottom margins differ by
		// layout: 0 for first, 22 and -10 for last, 31 on top for middle.
		if (type == TYPE_FIRST) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins((int) PinyinUtil.dipToPx(this.context, 80), 0, 0,
					0);
			groupViewHolder.titleView.setLayoutParams(params);
			groupViewHolder.titleView.setText(group.getName());
			// The title is #058F5E when the position is in expandedGroups or is the selected one,
			// and black otherwise; contains boxes the int, so it matches Integer entries.
			if (expandedGroups.contains(groupPosition)
					|| selectedGroup == groupPosition) {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#058F5E"));
			} else {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#000000"));
			}
			groupViewHolder.arrowView
					.setBackgroundResource(R.drawable.custom_expanded_listview_downarrow);
			if (null != groupViewHolder.badgeView) {
				groupViewHolder.badgeView.setVisibility(View.GONE);
			}
		} else if (type == TYPE_LAST) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins((int) PinyinUtil.dipToPx(this.context, 80),
					(int) PinyinUtil.dipToPx(this.context, 22), 0,
					(int) PinyinUtil.dipToPx(this.context, -10));
			groupViewHolder.titleView.setLayoutParams(params);
			groupViewHolder.titleView.setText(group.getName());
			if (expandedGroups.contains(groupPosition)
					|| selectedGroup == groupPosition) {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#058F5E"));
			} else {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#000000"));
			}
			groupViewHolder.arrowView
					.setBackgroundResource(R.drawable.custom_expanded_listview_uparrow);
			if (null != groupViewHolder.badgeView) {
				groupViewHolder.badgeView.setVisibility(View.GONE);
			}
		} else if (type == TYPE_MIDDLE) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins((int) PinyinUtil.dipToPx(this.context, 80),
					(int) PinyinUtil.dipToPx(this.context, 31), 0, 0);
			groupViewHolder.titleView.setLayoutParams(params);
			groupViewHolder.titleView.setText(group.getName());
			if (expandedGroups.contains(groupPosition)
					|| selectedGroup == groupPosition) {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#058F5E"));
			} else {
				groupViewHolder.titleView.setTextColor(Color
						.parseColor("#000000"));
			}
			// A middle row shows the up-and-down arrow while selected and uparrow2 otherwise.
			if (selectedGroup == groupPosition) {
				groupViewHolder.arrowView
						.setBackgroundResource(R.drawable.custom_expanded_listview_up_and_down);
			} else {
				groupViewHolder.arrowView
						.setBackgroundResource(R.drawable.custom_expanded_listview_uparrow2);
			}
			if (null != groupViewHolder.badgeView) {
				// The badge is shown only for highlighted positions; other rows get INVISIBLE,
				// which keeps its space. An occurrence count of 1 to 3 sets one_num_selector.
				if (null != this.highlightedPositions
						&& this.highlightedPositions.contains(groupPosition)) {
					groupViewHolder.badgeView.setVisibility(View.VISIBLE);
					switch (countOccurrences(this.highlightedPositions,
							groupPosition)) {
					case 3:
					case 2:
					case 1:
						groupViewHolder.badgeView
								.setBackgroundResource(R.drawable.one_num_selector);
						break;
					}
				} else {
					groupViewHolder.badgeView.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Ids are the group and child positions themselves.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
