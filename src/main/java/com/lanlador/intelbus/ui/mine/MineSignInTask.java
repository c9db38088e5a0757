/*
 * Signs the member in through apiService.checkout, using the account's member id. On success the
 * label shows 已签到 and its click listener is removed so repeat taps do nothing. A message then
 * appears and MineUserInfoRefreshTask reloads the account. Errors go to handleErrorCode.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.SignInfo;

final class MineSignInTask extends LoadingTask {
	
	final MineMenuFragment fragment;

	public MineSignInTask(MineMenuFragment fragment1, Activity activity) {
		super(activity, false);
		fragment = fragment1;
	}

	public final void onSuccess(Object obj) {
		SignInfo signInfo = (SignInfo)obj;
		if(signInfo.isSuccess()) {
			System.out.println("sign_success");
			fragment.signInText.setText("已签到");
			fragment.signInText.setOnClickListener(null);
			UiEnvService.getInstance().showMessage(fragment.getActivity(), "签到成功");
			(new MineUserInfoRefreshTask(fragment, fragment.getActivity())).execute(new Void[0]);
			return;
		} else {
			UiEnvService.getInstance().handleErrorCode(activity, signInfo.getResultCode(), signInfo.getResultCodeMsg());
			return;
		}
	}

	public final Object doInBackground(Object param[]) {
		return fragment.apiService.checkout(AppEnvService.getInstance().accountInfo.getMemberId());
	}
}
