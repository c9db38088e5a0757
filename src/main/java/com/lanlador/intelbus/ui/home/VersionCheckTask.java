/*
 * Asks the server for version information in the background. On the UI thread it then either shows
 * an update dialog or continues to the splash wait through SplashTask. The decision also records a
 * loginState in AppEnvService. The VersionInfo is kept as RootActivity.dataStore, which
 * RootHandler later reads for the download URL and the forced-update flag.
 */
package com.lanlador.intelbus.ui.home;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.VersionInfo;

final class VersionCheckTask extends LoadingTask {
	final RootActivity rootActivity;
	public VersionCheckTask(RootActivity activity,Activity activity1) {
		super(activity1, (byte) 0);
		rootActivity = activity;
	}

	@Override
	public final void onSuccess(Object arg) {
		VersionInfo vInfo = (VersionInfo)arg;
		if(vInfo!=null && vInfo.isSuccess()) {
			// When adShown is set nothing happens at all, not even the splash, and dataStore is
			// left unchanged.
			if(!rootActivity.adShown) {
				rootActivity.dataStore = vInfo;
				if(rootActivity.dataStore.isFinalVersion()) {
					AppEnvService.getInstance().loginState = 0;
					new SplashTask(rootActivity,rootActivity).execute(new Void[0]);
					
				} else if(PinyinUtil.isNewerVersion(rootActivity, rootActivity.dataStore.getFinalVersion())) {
					if(rootActivity.dataStore.isEnforceUpdate()) {
						AppEnvService.getInstance().loginState = 2;
						UiEnvService.getInstance().showUpdateDialog(AppEnvService.getInstance().dpi, rootActivity.dataStore.isEnforceUpdate(), rootActivity.dataStore.getResultCodeMsg(), null);
					} else {
						// A non-forced update is offered once per version. The first time a final
						// version is seen, it is saved under Version and the dialog shows (state
						// 1). On later launches with that same saved version, the splash runs
						// instead (state 3).
						if(rootActivity.preferences.getString("Version","").equals(rootActivity.dataStore.getFinalVersion())) {
							AppEnvService.getInstance().loginState = 3;
							new SplashTask(rootActivity,rootActivity).execute(new Void[0]);
						} else {
							AppEnvService.getInstance().loginState = 1;
							rootActivity.preferences.edit().putString("Version", rootActivity.dataStore.getFinalVersion()).commit();
							UiEnvService.getInstance().showUpdateDialog(AppEnvService.getInstance().dpi, rootActivity.dataStore.isEnforceUpdate(), rootActivity.dataStore.getMemo(), null);
						}
					}
				} else {
					new SplashTask(rootActivity,rootActivity).execute(new Void[0]);
				}
			}
		} else {
			new SplashTask(rootActivity,rootActivity).execute(new Void[0]);
		}
	}

	@Override
	public Object doInBackground(Object... arg) {
		return rootActivity.networkService.checkVersion(AppEnvService.getInstance().clientCode, PinyinUtil.getVersionName(rootActivity));
	}
}
