/*
 * Runs a phone-and-password login off the UI thread and applies the result on it. doInBackground
 * reads the phone and password fields of LoginUserActivity and passes them to its apiClient.
 * onSuccess copies the token, nickname, time and expiry into the shared accountInfo, records the
 * remember-me choice and saves the account through messageStore. It then closes or returns from
 * the login screen depending on goAction. A failed login only shows the server's result message.
 */
package com.lanlador.intelbus.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

final class LoginTask2 extends LoadingTask {
	final LoginUserActivity loginActivity;
	public LoginTask2(LoginUserActivity activity,Activity activity1) {
		super(activity1);
		loginActivity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		UserInfo userInfo = (UserInfo) result;
		if (userInfo.isSuccess()) {
			AppEnvService.getInstance().accountInfo
					.setToken(userInfo.getToken());
			AppEnvService.getInstance().accountInfo
					.setNickname(userInfo.getNickname());
			AppEnvService.getInstance().accountInfo
					.setTime(userInfo.getTime());
			AppEnvService.getInstance().accountInfo
					.setExpiresIn(userInfo.getExpiresIn());
			AppEnvService.getInstance().accountInfo
					.updateFrom(userInfo);
			// The remember flag is stored as 1 or 0 before saveUser runs, so the saved record
			// carries the checkbox state at the moment of success.
			if (loginActivity.rememberCheck.isChecked() == true) {
				AppEnvService.getInstance().accountInfo.setIsSave(1);
			} else {
				AppEnvService.getInstance().accountInfo.setIsSave(0);
			}
			AppEnvService.getInstance().messageStore
					.saveUser(AppEnvService.getInstance().accountInfo);

			// A goAction of 30 returns result code 2320, notifies a registered logout listener and
			// leaves through the back-key path instead of finish(). A goAction of 0 opens screen 6
			// unless it is already open. Any other value just returns 2320 and finishes.
			if (loginActivity.goAction == 30) {
				loginActivity.setResult(2320, new Intent());
				if (AppEnvService.getInstance().logoutListener != null)
					AppEnvService.getInstance().notifyLogout();
				loginActivity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			} else {
				if (loginActivity.goAction == 0) {
					if (UiEnvService.getInstance().findActivity(Integer.valueOf(6)) == null) {
						UiEnvService.getInstance().startActivity(6, null);
					}
				} else {
					loginActivity
							.setResult(2320, new Intent());
				}
				loginActivity.finish();
			}

		} else {
			UiEnvService.getInstance().showToast(activity, userInfo
					.getResultCodeMsg());
		}

	}

	@Override
	public Object doInBackground(Object... params) {
		return loginActivity.apiClient.login(
				loginActivity.phoneEdit.getText().toString(),
				loginActivity.passwordEdit.getText().toString(), "", "");
	}

}
