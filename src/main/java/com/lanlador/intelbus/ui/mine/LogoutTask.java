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
		// Credentials are cleared before the session, then the screen closes.
		BaseResponse resultRet = (BaseResponse)result;
		if(resultRet.isSuccess()) {
			if(AppEnvService.getInstance().accountInfo != null) {
				AppEnvService.getInstance().accountInfo.setPassword("");
				AppEnvService.getInstance().accountInfo.setToken("");
				// Saved after blanking password and token, so the stored account keeps neither.
				// Session key and login type are reset only in memory.
				AppEnvService.getInstance().messageStore.saveAccount(AppEnvService.getInstance().accountInfo);
				AppEnvService.getInstance().accountInfo.setSessionKey("");
				AppEnvService.getInstance().accountInfo.setLoginType(0);
				AppEnvService.getInstance().accountInfo.setSessionKey(null);
			}
			if(AppEnvService.getInstance().session != null) {
				AppEnvService.getInstance().clearSession();
			}
			if(AppEnvService.getInstance().accountInfo != null
					&& AppEnvService.getInstance().accountInfo.isUnnomalLogin()) {
				AppEnvService.getInstance().accountInfo.setUnnomalLogin(false);
			}
			// On failure nothing is cleared and the user stays on this screen.
			activity.finish();
		}
		else {
			UiEnvService.getInstance2().showToast(activity, "网络不畅，稍候");
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		return AppEnvService.getInstance().netClient.logout();
	}
	
}
