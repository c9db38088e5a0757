/*
 * Handles the cancel-follow dialog button. It asks LocalRecordDao.isCareStationCar with the line
 * id and the selected site id as strings. Only when that returns true does it show a message,
 * reset the bookmark icon, rebuild the follow request and send a progress of -1.
 */
package com.lanlador.intelbus.ui.near;

import android.content.DialogInterface;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class CancelFavoriteListener implements DialogInterface.OnClickListener {

	CancelFavoriteListener(LineInfoSiteSeqWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		boolean ret = AppEnvService.getInstance().messageStore.isCareStationCar(String.valueOf(activity.busLine.getLineId()), 
				String.valueOf(activity.selectedSite.getId()));

		if(ret) {
			UiEnvService.showMessage(activity, "取消成功");
			activity.followIcon.setImageResource(R.drawable.icon_bookmark);
			AppEnvService instance1 = AppEnvService.getInstance();
			activity.buildFollowRequest();
			instance1.notifyProgress(-1);
		}
	}

	final LineInfoSiteSeqWallActivity activity;

}
