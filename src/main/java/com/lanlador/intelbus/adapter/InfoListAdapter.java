/*
 * Lists UserInfo entries as rows with a fixed group icon, the nickname as title and the memo as
 * subtitle. Each row is inflated once, its views are cached in an InfoViewHolder on the tag, and
 * getView rebinds them on every call.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.UserInfo;

/**
 * 功能：消息的适配器
 */

public final class InfoListAdapter extends ActivityListAdapter
{
	private LayoutInflater inflater;

	public InfoListAdapter(Activity activit) {
		super(activit);
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InfoViewHolder holder = null;

		if (convertView == null) {
			holder = new InfoViewHolder();
			// With a null parent, the layout_ attributes on the item layout's root are not
			// applied.
			convertView = inflater.inflate(R.layout.chat_buddy_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.item_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.group_name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.group_member);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder) convertView.getTag();
		}

		// Items are cast to UserInfo, so the list given to setList must hold that type.
		UserInfo grp = (UserInfo) list.get(position);

		// The icon is set as the background and is the same for every row.
		holder.iconView.setBackgroundResource(R.drawable.group);

		holder.titleView.setText(grp.getNickname());

		holder.subtitleView.setText(grp.getMemo());
		return convertView;
	}
}
