package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

/**
 * refresh account information and update account display state
 */
final class MineUserInfoRefreshTask extends LoadingTask {
	
	final MineMenuFragment fragment;

	public MineUserInfoRefreshTask(MineMenuFragment fragment1, Activity activity) {
		super(activity, false);
		fragment = fragment1;
	}

	/**
	 * The fetched info is merged into the shared account, which is then persisted. Only after that
	 * are points, sign-in state, nickname and avatar redrawn, so the screen shows the saved values.
	 */
	public final void onSuccess(Object obj) {
		UserInfo accountInfo = (UserInfo)obj;
		if(accountInfo.isSuccess()) {
			AppEnvService.getInstance().accountInfo.updateFrom(accountInfo);
			AppEnvService.getInstance().messageStore.saveUser(AppEnvService.getInstance().accountInfo);
			MineMenuFragment.updateUserInfo(fragment);
		} else {
			UiEnvService.getInstance().handleErrorCode(activity, accountInfo.getResultCode(), accountInfo.getResultCodeMsg());
		}
	}

	/**
	 * Runs on the background thread and returns the result to onSuccess.
	 */
	public final Object doInBackground(Object param[]) {
		return fragment.apiService.getMemberInfo();
	}
}
