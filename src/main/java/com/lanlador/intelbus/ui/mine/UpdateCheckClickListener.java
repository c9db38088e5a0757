/*
 * Click listener for the about screen's update entry. It runs UpdateCheckTask only when the shared
 * login state is non-zero. With state 0 it shows the up-to-date toast without contacting the
 * server.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

/**
 * Check update Listener.
 */
final class UpdateCheckClickListener implements View.OnClickListener {

	final MineInfoAboutActivity activity;

	UpdateCheckClickListener(MineInfoAboutActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		if (AppEnvService.getInstance().loginState != 0) {
			new UpdateCheckTask(activity, activity).execute();
		}
		else {
			UiEnvService.getInstance().showToast(activity, "当前已是最新版本");
		}
	}
}
