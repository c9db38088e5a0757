/*
 * Save handler for the birthday dialog: copies the picker's date string into the shared account
 * info and shows the same string in the activity's birthday text.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;

final class BirthdaySaveClick implements View.OnClickListener {
	
	final BirthdayPickClick pickClick;

	BirthdaySaveClick(BirthdayPickClick pickClick1) {
		pickClick = pickClick1;
	}

	public final void onClick(View v) {
		AppEnvService.getInstance().accountInfo.setBirthday(pickClick.activity.wheelAdapter.getDate());
		pickClick.activity.birthdayText.setText(pickClick.activity.wheelAdapter.getDate());
	}
}
