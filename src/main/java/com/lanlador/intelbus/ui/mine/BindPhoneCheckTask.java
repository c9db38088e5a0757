/*
 * Loading task for the bind-phone screen that calls the API login in the background with the
 * screen's phone number and verify code, passing empty strings as the last two arguments. On the
 * UI thread it reports the outcome with a toast. On success it also hides the phone-entry layout
 * and shows the verify layout, which moves the screen to its next step. On failure both layouts
 * stay as they are.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

final class BindPhoneCheckTask extends LoadingTask {

	final MineBindPhoneActivity bindActivity;
	
	public BindPhoneCheckTask(MineBindPhoneActivity bindActivity, Activity mActivity) {
		super(mActivity);
		this.bindActivity = bindActivity;
	}

	@Override
	public final Object doInBackground(Object... params) {
		Log.i("MineBinPhoneActivity", "CheckTask running!");
		// phoneNumber and verifyCode are read from the activity when the task runs, so they must
		// already hold the entered values.
		return bindActivity.apiService.login(bindActivity.phoneNumber, bindActivity.verifyCode, "", "");
	}

	@Override
	public final void onSuccess(Object result) {
		UserInfo resultRet = (UserInfo)result;
		if(resultRet.isSuccess()) {
			Log.i("MineBinPhoneActivity", "ret : " + resultRet.toString());
			UiEnvService.getInstance().showToast(bindActivity.getApplicationContext(), "授权信息确认成功,请进行接下来的步骤!");
			bindActivity.phoneLayout.setVisibility(View.GONE);
			bindActivity.verifyLayout.setVisibility(View.VISIBLE);
		}
		else {
			UiEnvService.getInstance().showToast(bindActivity.getApplicationContext(), "授权信息确认失败,请确认授权信息是否正确!");
		}
	}

}
