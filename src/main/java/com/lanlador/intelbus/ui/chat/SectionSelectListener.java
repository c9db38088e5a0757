package com.lanlador.intelbus.ui.chat;

import com.lanlador.framework.widget.StringSelectionListener;

/**
 * Jumps the contact list to the first row of the picked letter's section.
 */
final class SectionSelectListener implements StringSelectionListener {

	final MatchPhoneContactActivity activity;

	SectionSelectListener(MatchPhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelected(String letter) {
		// Letters with no section are ignored, leaving the list where it is. The list's rows
		// start after its tip header.
		if (activity.letterIndex.get(letter) != null) {
			activity.contactList.setSelection((Integer) activity.letterIndex
					.get(letter) + activity.contactList.getHeaderViewsCount());
		}
	}
}
