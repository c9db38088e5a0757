/*
 * Loading task that asks the server for the latest version and reacts on the UI thread. In the
 * background it sends the client code and the installed version name. On success, an update dialog
 * appears only when the server does not flag its version as final and DisplayUtil judges that
 * version newer than the installed one; every other successful case shows the up-to-date toast. A
 * null result and an unsuccessful result each show their own network-error toast.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.util.DisplayUtil;
import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.VersionInfo;

final class UpdateCheckTask extends LoadingTask {

	final MineInfoAboutActivity aboutActivity;

	public UpdateCheckTask(MineInfoAboutActivity aboutActivity, Activity mActivity) {
		super(mActivity, false);
		this.aboutActivity = aboutActivity;
	}

	@Override
	public final Object doInBackground(Object... params) {
		if (null == aboutActivity.apiService) {
			// The apiService is filled lazily from the shared net client, so the check works even
			// if the about screen never set it.
			aboutActivity.apiService = AppEnvService.getInstance().netClient;
		}
		return aboutActivity.apiService.checkVersion(
			AppEnvService.getInstance().clientCode,
			DisplayUtil.getVersionName(aboutActivity));
	}

	@Override
	public final void onSuccess(Object result) {
		VersionInfo resultRet = (VersionInfo)result;
		if(resultRet != null) {
			if(resultRet.isSuccess()) {
				if(resultRet.isFinalVersion()) {
					UiEnvService.getInstance().showFormattedToast(aboutActivity, "当前已是最新版本", new Object[]{""});
				}
				else {
					if (DisplayUtil.hasNewVersion(aboutActivity, resultRet.getFinalVersion())) {
						// The dialog receives the stored dpi, the enforce-update flag, the memo
						// text and the download URL from the result.
						UiEnvService.getInstance().showUpdateDialog(AppEnvService.getInstance().dpi,
							resultRet.isEnforceUpdate(), resultRet.getMemo(),
							resultRet.getDownloadUrl());
					}
					else {
						UiEnvService.getInstance().showFormattedToast(aboutActivity, "当前已是最新版本", new Object[]{""});
					}
				}
			}
			else {
				UiEnvService.getInstance().showToast(aboutActivity, "网络不给力");
			}
		}
		else {
			UiEnvService.getInstance().showToast(aboutActivity, "网络不给力，稍后再试");
		}
	}

}
