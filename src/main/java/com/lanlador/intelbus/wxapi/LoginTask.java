/*
 * Last step of the sign-in chain, started by MessageHandler after the profile fetch. It calls the
 * login API with the openid and head image URL that earlier tasks left on WXEntryActivity. On
 * success it copies the returned session fields into the shared account info and closes the
 * sign-in screens. Otherwise it shows an error toast and closes the entry activity.
 */
package com.lanlador.intelbus.wxapi;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.ui.home.LoginUserActivity;

final class LoginTask extends LoadingTask {
	final WXEntryActivity entryActivity;

	public LoginTask(WXEntryActivity diyActivity, Activity activity) {
		super(activity, false);
		entryActivity = diyActivity;
	}

	@Override
	public final void onSuccess(Object obj) {
		// The cast requires that the object passed in be a UserInfo; anything else throws
		// ClassCastException before any account field changes.
		UserInfo info = (UserInfo) obj;
		if (info.isSuccess()) {
			AppEnvService.getInstance().accountInfo.setToken(info.getToken());
			AppEnvService.getInstance().accountInfo.setUnnomalLogin(true);
			AppEnvService.getInstance().accountInfo.setLoginType(info.getLoginType());
			AppEnvService.getInstance().accountInfo.setTime(info.getTime());
			AppEnvService.getInstance().accountInfo.setExpiresIn(info.getExpiresIn());
			AppEnvService.getInstance().accountInfo.updateFrom(info);
			AppEnvService.getInstance().notifyLogout();

			entryActivity.finish();
			// When UiEnvService holds an activity under key 1, it is cast to LoginUserActivity and
			// closed too, so neither sign-in screen stays open.
			LoginUserActivity activity2 = (LoginUserActivity) UiEnvService.getActivity(Integer.valueOf(1));
			if (activity2 != null)
				activity2.finish();
		} else {
			UiEnvService.showToast(activity, "微信登陆异常,稍后再试");
			entryActivity.finish();
		}
	}

	@Override
	public final Object doInBackground(Object[] aobj) {
		return entryActivity.apiService.login("",
				"", entryActivity.openId,entryActivity.headImgUrl);
	}
}
