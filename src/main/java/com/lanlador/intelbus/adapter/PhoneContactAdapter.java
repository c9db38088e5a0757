/*
 * Lists phone contacts in titled sections and gives each row an action icon, handled by one shared
 * ContactClickListener. The data arrives as three matching structures: section titles in order, a
 * map from title to that section's Friend list, and each section's start index in the flat row
 * numbering. getSectionForPosition and getPositionForSection turn a flat position into a section
 * and an offset within it, and getView and getItem use that pair to fetch the Friend. The first
 * row of each section shows its title, and onScroll lets a PinnedHeaderListView refresh its
 * header, whose text bindView fills in.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanlador.framework.widget.ItemLayoutCallback;
import com.lanlador.framework.widget.PinnedHeaderListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.types.FriendType;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.Friend;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 手机通讯录Adapter
 */
public final class PhoneContactAdapter extends ActivityListAdapter implements
		AbsListView.OnScrollListener, SectionIndexer, ItemLayoutCallback {

	private LayoutInflater inflater;
	private List sectionTitles;
	/**
	 * The Activity the click listener uses to start the SMS screen.
	 */
	Activity activity7;
	/**
	 * Keys are section titles; each value is that section's List of Friend.
	 */
	private Map contactsBySection;
	/**
	 * Ascending start index of each section, in sectionTitles order; the binary search below
	 * depends on this ordering.
	 */
	private List sectionPositions;
	/**
	 * One listener serves every row and tells rows apart by the Friend each icon carries as its
	 * tag.
	 */
	private View.OnClickListener clickListener = new ContactClickListener(this);
 
	public PhoneContactAdapter(Activity activity, Map contactsBySection,
			List sectionPositions, List sectionTitles) {
		super(activity);
		this.activity7 = activity;
		this.inflater = LayoutInflater.from(activity);
		this.sectionTitles = sectionTitles;
		this.contactsBySection = contactsBySection;
		this.sectionPositions = sectionPositions;
	}

	// 0: 无效位置, 1: 普通项, 2: 分组的最后一项
	@Override
	public int getViewType(int position) {
		// Example with starts [0, 5, 9] and 13 rows: position 4 is in section 0 and the next
		// section starts at 5, so the result is 2. Position 12 is in the last section, where
		// getPositionForSection(3) is -1, so the result is 1.
		if (position < 0 || position >= getCount())
			return 0;
		int groupSection = getSectionForPosition(position);
		int groupPosition = getPositionForSection(groupSection + 1);
		return (groupPosition != -1 && position == groupPosition - 1) ? 2 : 1;
	}

	@Override
	public void bindView(View convertView, int position) {
		// Writes the title of the section holding this position into the given view's line_name
		// text.
		int section = getSectionForPosition(position);
		String title = (String) getSections()[section];
		TextView header = (TextView) convertView.findViewById(R.id.line_name);
		header.setText(title);

	}

	@Override
	public int getCount() {

		// Adds up the sizes of all section lists on each call; every key must map to a List.
		int count = 0;
		Set entrySet = contactsBySection.keySet();

		for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); count += ((List) contactsBySection
				.get(iterator.next())).size())
			;
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Finds the section, then the offset from its start: starts [0, 5, 9] and position 7 give
		// section 1, offset 2.
		int sectionIndex = getSectionForPosition(position);
		Object strGroupPos = sectionTitles.get(sectionIndex);
		List group = (List) contactsBySection.get(strGroupPos);
		int index = position - getPositionForSection(sectionIndex);
		return (Friend) group.get(index);
	}

	@Override
	public int getPositionForSection(int section) {
		// A section outside the list gives -1; getViewType reads that as the last section having
		// no next one.
		if (section < 0 || section >= sectionPositions.size())
			return -1;
		
		return ((Integer) sectionPositions.get(section)).intValue();
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		} else {
			// An exact hit is the section that starts at this position. Otherwise -index - 1 is
			// the insertion point, and the section is the one before it: for starts [0, 5, 9] and
			// position 7 the search returns -3, giving 1.
			int index = Arrays.binarySearch(sectionPositions.toArray(),
					Integer.valueOf(position));
			return index < 0 ? -index - 2 : index;
		}
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		TextImageHolder holder;
		if (convertView == null) {
			holder = new TextImageHolder();
			convertView = inflater
					.inflate(R.layout.contactinfoadapter_listview, null);
			holder.titleView = (TextView) (convertView.findViewById(R.id.line_name));
			holder.subtitleView = (TextView) (convertView
					.findViewById(R.id.appointment_time));
			holder.timeView = (TextView) (convertView.findViewById(R.id.other));
			holder.iconView = (ImageView) (convertView.findViewById(R.id.heads_tag));
			convertView.setTag(holder);
		} else {
			holder = (TextImageHolder) convertView.getTag();
		}
		// Only a section's first row shows the title; recycled rows elsewhere hide it again.
		if (getPositionForSection(section) == position) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText((CharSequence) sectionTitles.get(section));

		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		Friend phoneContact = null;
		Object strGroupPos = sectionTitles.get(section);
		List group = (List) contactsBySection.get(strGroupPos);
		int index = position - getPositionForSection(section);
		phoneContact = (Friend) group.get(index);
		// The literal 名字 is removed from the name before display.
		holder.subtitleView.setText(phoneContact.getName().replace("名字", ""));
		holder.timeView.setText(phoneContact.getPhone());
		// The icon is made visible first so that a recycled row hidden for the own account shows
		// it again; the next check hides it when the number is the account's own.
		holder.iconView.setVisibility(View.VISIBLE);
		if (phoneContact.getPhone().equals(
				AppEnvService.getInstance().accountInfo.getPhone())) {
			holder.iconView.setVisibility(View.GONE);
		} else if (phoneContact.getFriendStatus() == FriendType.TYPE_FRIENDS
				.getCode()) {

			holder.iconView.setImageResource(R.drawable.scz_factor);
			holder.iconView.setOnClickListener(clickListener);
			// Every icon carries its Friend as the tag; the listener tells friends by their status.
			holder.iconView.setTag(phoneContact);

		} else if (phoneContact.getFriendStatus() == FriendType.TYPE_UN_FRIENDS
				.getCode()) {

			// The marker is written on the Friend object itself, where the listener reads it on
			// click.
			holder.iconView.setImageResource(R.drawable.message_add);
			holder.iconView.setOnClickListener(clickListener);
			// 标记为待添加好友
			phoneContact.setOtherInfo("0x001");
			holder.iconView.setTag(phoneContact);

		} else {
			// All other statuses get the share icon and 0x002, which sends them to the listener's
			// SMS branch.
			holder.iconView.setImageResource(R.drawable.pengyouquan_icon_share);
			holder.iconView.setOnClickListener(clickListener);
			// 标记为短信邀请
			phoneContact.setOtherInfo("0x002");
			holder.iconView.setTag(phoneContact);

		}

		return convertView;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView gets header updates; any other list ignores the callback.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
