/*
 * Stores the wheel's selected index as the account's sex code and shows the matching label.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;

final class GenderSaveClick implements View.OnClickListener {
	
	final GenderPickClick pickClick;

	GenderSaveClick(GenderPickClick pickClick1) {
		pickClick = pickClick1;
	}

	public final void onClick(View v) {
		AppEnvService.getInstance().accountInfo.setSex(pickClick.activity.wheelView.getCurrentIndex());
		// Index 1 shows 男 and index 2 shows 女; index 0, or any other value, shows 未知.
		if(pickClick.activity.wheelView.getCurrentIndex() == 1) {
			pickClick.activity.genderText.setText("男");
		} else if(pickClick.activity.wheelView.getCurrentIndex() == 2) {
			pickClick.activity.genderText.setText("女");
		} else {
			pickClick.activity.genderText.setText("未知");
		}
	}
}
