package com.lanlador.intelbus.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list handed in through setData. Subclasses supply getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	private List data;

	/**
	 * Keeps the caller's list itself; call notifyDataSetChanged to redraw.
	 */
	public final void setData(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
