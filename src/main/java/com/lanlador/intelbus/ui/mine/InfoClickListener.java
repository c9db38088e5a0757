/*
 * Click listener shared by the rows of the mine info screen, which picks its action from the
 * clicked view's id. The account, phone, nickname and label rows open screens by the codes 3, 53,
 * 138 and 131. The gender and birthday rows only show a toast saying the feature is not yet open,
 * and the logout button runs LogoutTask. Ids that match no branch do nothing.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;

/**
 * Click listener for the entries of the mine page.
 */
final class InfoClickListener implements View.OnClickListener {

	final MineInfoActivity activity;

	InfoClickListener(MineInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		if (view.getId() == R.id.account_info_account_row) {
			UiEnvService.getInstance().startActivity(3, null);
		}
		else if (view.getId() == R.id.account_info_gender_row) {
			UiEnvService.getInstance().showToast(activity.getApplicationContext(), "功能暂未开放");
		}
		else if (view.getId() == R.id.account_info_phone_row) {
			UiEnvService.getInstance().startActivity(53, null);
		}
		else if (view.getId() == R.id.account_info_birthday_row) {
			UiEnvService.getInstance().showToast(activity.getApplicationContext(), "功能暂未开放");
		}
		else if (view.getId() == R.id.mine_info_logout) {
			new LogoutTask(activity).execute();
		}
		else if (view.getId() == R.id.rl_nickname_row) {
			UiEnvService.getInstance().startActivity(138, null);
		}
		else if (view.getId() == R.id.account_info_label_row) {
			UiEnvService.getInstance().startActivity(131, null);
		}
	}
}
