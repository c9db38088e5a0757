/*
 * Backs a list of label rows for MineLabelActivity. labels starts null and counts as empty; each
 * row shows one label and gets a fresh LabelRemoveClick bound to its position.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;

import java.util.List;

public final class MineLabelAdapter extends BaseAdapter {

	final MineLabelActivity activity;

	List labels = null;

	public MineLabelAdapter(MineLabelActivity activity1) {
		activity = activity1;
	}

	public final int getCount() {
		// A null list means zero rows.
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
		// A new row inflates label_item once and keeps its views in a LabelViewHolder tag; a
		// recycled row reuses that holder.
		if(convertView == null) {
			labelViewHolder = new LabelViewHolder();
			convertView = View.inflate(activity, R.layout.label_item, null);
			// -2 is WRAP_CONTENT for both width and height.
			convertView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			labelViewHolder.label = (TextView)convertView.findViewById(R.id.tv_label);
			labelViewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.iv_delete);
			convertView.setTag(labelViewHolder);
		} else {
			labelViewHolder = (LabelViewHolder)convertView.getTag();
		}
		labelViewHolder.label.setText((CharSequence)labels.get(position));
		// The listener is replaced on every bind, since a recycled row may now show a different
		// position.
		labelViewHolder.deleteButton.setOnClickListener(new LabelRemoveClick(this, position));
		return convertView;
	}
}
