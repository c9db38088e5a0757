/*
 * Uses the same row layout and recycling as MineLabelAdapter, serving MineLabelAddActivity; the
 * delete icon removes labels through LabelAddRemoveClick instead. labels is null until it is set,
 * and until then it reads as empty.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;

import java.util.List;

public final class MineLabelAddAdapter extends BaseAdapter {
	
	final MineLabelAddActivity activity;

	List labels = null;

	public MineLabelAddAdapter(MineLabelAddActivity activity1) {
		activity = activity1;
	}

	public final int getCount() {
		return labels == null ? 0 : labels.size();
	}

	public final Object getItem(int position) {
		return labels.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder labelViewHolder;
		// On first use the views are inflated and cached in a LabelViewHolder stored as the tag;
		// later binds fetch it back.
		if(convertView == null) {
			labelViewHolder = new LabelViewHolder();
			convertView = View.inflate(activity, R.layout.label_item, null);
			convertView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			labelViewHolder.label = (TextView)convertView.findViewById(R.id.tv_label);
			labelViewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.iv_delete);
			convertView.setTag(labelViewHolder);
		} else {
			labelViewHolder = (LabelViewHolder)convertView.getTag();
		}
		// The cast needs CharSequence items, such as String.
		labelViewHolder.label.setText((CharSequence)labels.get(position));
		// A new listener on each bind keeps the captured position matching the row that is shown.
		labelViewHolder.deleteButton.setOnClickListener(new LabelAddRemoveClick(this, position));
		return convertView;
	}
}
