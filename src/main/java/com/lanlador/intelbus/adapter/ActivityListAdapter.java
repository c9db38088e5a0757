/*
 * Base list adapter that keeps its host activity and an untyped item list, while each subclass
 * supplies getView. Count, item lookup and ids come from the list, and setList triggers
 * notifyDataSetChanged so attached views redraw.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 类描述： 带activity BaseAdapter
 */
public abstract class ActivityListAdapter extends BaseAdapter {
	protected Activity activity;
	protected List list;

	public ActivityListAdapter(Activity activit) {
		this.activity = activit;
	}

	/**
	 * @return the list
	 */
	public final List getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public final void setList(List list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {// 返回下拉列表项的条数
		// A list that has not been set yet counts as zero rows, so the view shows an empty list.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {// 返回所选列表项
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

}
