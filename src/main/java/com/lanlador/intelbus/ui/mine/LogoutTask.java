package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class LogoutTask extends LoadingTask {

	public LogoutTask(Activity mActivity) {
		super(mActivity, false);
	}

	@Override
	public final void onSuccess(Object result) {
		// The token is cleared and the login listener told, then the screen closes.
		BaseResponse resultRet = (BaseResponse)result;
		if(resultRet.isSuccess()) {
			if(AppEnvService.getInstance().accountInfo != null) {
				AppEnvService.getInstance().accountInfo.setToken("");
				// Saved after blanking the token, so the stored account does not keep it.
				// The login type is reset only in memory.
				AppEnvService.getInstance().messageStore.saveUser(AppEnvService.getInstance().accountInfo);
				AppEnvService.getInstance().accountInfo.setLoginType(0);
			}
			if(AppEnvService.getInstance().logoutListener != null) {
				AppEnvService.getInstance().notifyLogout();
			}
			if(AppEnvService.getInstance().accountInfo != null
					&& AppEnvService.getInstance().accountInfo.isUnnomalLogin()) {
				AppEnvService.getInstance().accountInfo.setUnnomalLogin(false);
			}
			// On failure nothing is cleared and the user stays on this screen.
			activity.finish();
		}
		else {
			UiEnvService.getInstance().showToast(activity, "网络不畅，稍候");
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		return AppEnvService.getInstance().netClient.logout();
	}
	
}
