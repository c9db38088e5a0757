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

	/**
	 * One listener serves every entry on the page and branches on view id. Ids not listed here do
	 * nothing.
	 */
	@Override
	public final void onClick(View view) {

		if (view.getId() == R.id.linear_mine_home_ticket) {
			UiEnvService.getInstance2().startActivity(3, null);
		}
		else if (view.getId() == R.id.linear_mine_home_score) {
			UiEnvService.getInstance2().showToast(activity.getApplicationContext(), "功能暂未开放");
		}
		else if (view.getId() == R.id.linear_mine_home_wallet) {
			UiEnvService.getInstance2().startActivity(53, null);
		}
		else if (view.getId() == R.id.linear_mine_home_event) {
			UiEnvService.getInstance2().showToast(activity.getApplicationContext(), "功能暂未开放");
		}
		else if (view.getId() == R.id.linear_mine_home_all) {
			// This entry logs out. On success LogoutTask finishes this activity.
			new LogoutTask(activity).execute();
		}
		else if (view.getId() == R.id.linear_mine_feedback) {
			UiEnvService.getInstance2().startActivity(138, null);
		}
	}
}
