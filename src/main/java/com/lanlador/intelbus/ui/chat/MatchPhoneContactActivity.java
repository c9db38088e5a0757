/*
 * Reads the device address book, groups contacts by the first letter of their name's initials and
 * backs a pinned-header list with a letter bar for jumping between groups. getContacts builds the
 * contact list and collects phone numbers into phoneBuffer, and buildSections turns a contact list
 * into sections, their groups and each group's starting row. onCreate wires the letter bar to
 * SectionSelectListener, which reads letterIndex, and starts MatchPhoneContactTask to fill the
 * screen.
 */
package com.lanlador.intelbus.ui.chat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.BladeView;
import com.lanlador.framework.widget.PinnedHeaderListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.PhoneContactAdapter;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.Friend;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchPhoneContactActivity extends ExActivity implements
		View.OnClickListener {

	private ImageView backButton;
	PinnedHeaderListView contactList;
	private BladeView letterBar;
	PhoneContactAdapter adapter;

	/**
	 * sectionMap maps a section letter to its list of Friend objects, sections holds the letters
	 * in sorted order, and sectionPositions and letterIndex hold each section's first row, by
	 * order and by letter; buildSections replaces all four together.
	 */
	Map sectionMap;
	List sections;
	List sectionPositions;
	Map letterIndex;

	ApiClient api;

	/**
	 * Collects every 11-character phone number seen by getContacts, each followed by a comma, so
	 * two numbers give "n1,n2,"; nothing here clears it, so a second getContacts call appends
	 * again.
	 */
	StringBuffer phoneBuffer = new StringBuffer();

	final List getContacts() {
		// 联系人的Uri，也就是content://com.android.contacts/contacts
		Uri uri = Uri.parse("content://com.android.contacts/contacts");
		// 指定获取_id、display_name和sort_key列，display_name即为姓名
		String[] projection = new String[] { ContactsContract.Contacts._ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				"sort_key" };
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor = null;
		Cursor phone = null;
		List<Friend> contactPersons = new ArrayList<Friend>();
		try {
			cursor = contentResolver.query(uri, projection, null, null, null);
			// Each contact row is handled in its own try, so a failure is logged without ending
			// the loop, and the friend is still added with whatever fields were set before it.
			while (cursor.moveToNext()) {
				Friend friend = new Friend();

				try {
					friend.setName(cursor.getString(1));
					// If the initials come back empty, charAt(0) throws, leaving the sort letter
					// null and no phone set; buildSections then files that friend under "#".
					friend.setSortLetter(String.valueOf(
							PinyinUtil.getInitials(cursor.getString(1)).charAt(0))
							.toUpperCase());

					phone = contentResolver.query(
							Uri.parse("content://com.android.contacts/contacts/"
									+ cursor.getInt(0) + "/data"),
							new String[] { "mimetype", "data1", "data2" }, null,
							null, null);

					while (phone.moveToNext()) {
						String strPhoneNumber = phone.getString(phone
								.getColumnIndex("data1"));
						if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
								.equals(phone.getString(phone
										.getColumnIndex("mimetype")))) {
							// Spaces are stripped and each phone row overwrites the previous one,
							// so a contact with several numbers keeps the last; only phoneBuffer
							// sees all of them.
							friend.setPhone(strPhoneNumber == null ? null : strPhoneNumber.replace(
									" ", ""));
							if (friend.getPhone() != null
									&& friend.getPhone().length() == 11) {
								phoneBuffer.append(friend.getPhone());
								phoneBuffer.append(",");
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					// The isClosed check matters because phone is shared across contacts: if a
					// later query fails before assigning it, it still points at the earlier,
					// already closed cursor.
					if (phone != null && !phone.isClosed()) {
						phone.close();
					}
				}
				new StringBuilder("name:").append(friend.getName()).append(",py:")
						.append(friend.getSortLetter()).append(",phone:")
						.append(friend.getPhone());
				contactPersons.add(friend);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		for (Friend personNodeValue : contactPersons) {
			System.out.println(personNodeValue.getSortLetter());
		}
		return contactPersons;
	}

	// 按首字母分组联系人，并记录每个分组在列表中的起始位置
	static void buildSections(MatchPhoneContactActivity activity, List contacts) {
		// Starts from fresh collections, so calling it again replaces the previous sections
		// instead of adding to them.
		activity.sections = new ArrayList();
		activity.sectionMap = new HashMap();
		activity.letterIndex = new HashMap();
		activity.sectionPositions = new ArrayList();
		for (Friend friend : (List<Friend>) contacts) {
			String sortLetter = friend.getSortLetter();
			String letter;
			if (sortLetter == null) {
				letter = "#";
			} else if (sortLetter.length() == 0) {
				letter = "#";
			} else {
				letter = sortLetter.substring(0, 1);
			}
			// Only an ASCII letter gets its own section; a null, empty or other first character,
			// such as a digit, goes to "#". Letters keep their case, so "a" and "A" would be
			// separate sections.
			if (letter.matches("^[a-zA-Z].*$")) {
				if (activity.sections.contains(letter)) {
					((List) activity.sectionMap.get(letter)).add(friend);
					continue;
				}
				activity.sections.add(letter);
				List group = new ArrayList();
				group.add(friend);
				activity.sectionMap.put(letter, group);
				continue;
			}
			if (activity.sections.contains("#")) {
				((List) activity.sectionMap.get("#")).add(friend);
				continue;
			}
			activity.sections.add("#");
			List group = new ArrayList();
			group.add(friend);
			activity.sectionMap.put("#", group);
		}
		// String order puts "#" before the letters and uppercase before lowercase.
		Collections.sort(activity.sections);
		int position = 0;
		// Each section's start is the sum of the sizes of the groups before it: sections #, A and
		// B with 2, 3 and 1 contacts start at rows 0, 2 and 5. This assumes the list shows the
		// groups back to back in this sorted order.
		for (int index = 0; index < activity.sections.size(); index++) {
			activity.letterIndex.put((String) activity.sections.get(index), position);
			activity.sectionPositions.add(Integer.valueOf(position));
			position += activity.sectionMap.get(activity.sections.get(index)) == null ? 0
					: ((List) activity.sectionMap.get(activity.sections.get(index))).size();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_back_image_btn) {
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = AppEnvService.getInstance().netClient;
		setContentView(R.layout.match_contact_layout);

		TextView headerTitle = (TextView) findViewById(R.id.header_title_text);
		headerTitle.setText("匹配手机通讯录");
		backButton = (ImageView) findViewById(R.id.header_back_image_btn);
		backButton.setOnClickListener(this);

		contactList = (PinnedHeaderListView) findViewById(R.id.friends_list);
		letterBar = (BladeView) findViewById(R.id.friends_alphabet_bar);
		letterBar.setOnSelectListener(new SectionSelectListener(
				MatchPhoneContactActivity.this));
		new MatchPhoneContactTask(MatchPhoneContactActivity.this,
				MatchPhoneContactActivity.this).execute();
	}
}
