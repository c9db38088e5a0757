package com.lanlador.intelbus.ui.near;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

/**
 * Deletes the arrival alarm already set for the selected site and line, then opens the alarm
 * setup screen to set it again. The next screen opens only if the deletion succeeds.
 */
final class AddSiteDialogListener implements DialogInterface.OnClickListener {

	AddSiteDialogListener(LineInfoSiteSeqWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// On failure a message is shown and the user stays on this screen.
		if(!AppEnvService.getInstance().messageStore.isUpDownStationCare(activity.busLine.getLineId(), activity.selectedSite.getId(), 2)) {
			UiEnvService.showMessage(activity, "操作失误，重新来一下吧！");
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bussite", activity.selectedSite);
			bundle.putSerializable("busline", activity.busLine);
			UiEnvService.startActivity(125, bundle);
		}
	}

	final LineInfoSiteSeqWallActivity activity;

}
