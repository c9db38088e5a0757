/*
 * Background load for GetRedPacketActivity. doInBackground queries getMerchant with the activity's
 * packetId, and onSuccess either shows the result's name in amountView or hands the result code
 * and message to UiEnvService.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ContactInfo;

final class GetRedPacketLoadTask extends LoadingTask {

	final GetRedPacketActivity redPacketActivity;

	public GetRedPacketLoadTask(
			GetRedPacketActivity getRedPacketActivity, Activity hostActivity) {
		// The error path in onSuccess uses the activity field inherited from LoadingTask.
		super(hostActivity);
		redPacketActivity = getRedPacketActivity;
	}

	@Override
	public final void onSuccess(Object resultObj) {
		ContactInfo redPacketReceived = (ContactInfo) resultObj;

		if (redPacketReceived.isSuccess()) {
			redPacketActivity.amountView.setText(redPacketReceived.getName());
		} else {
			UiEnvService.getInstance().handleErrorCode(activity,
					redPacketReceived.getResultCode(),
					redPacketReceived.getResultCodeMsg());
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		// Concatenating with "" turns the long into its decimal text, so 42 becomes "42".
		return redPacketActivity.api.getMerchant(""
				+ redPacketActivity.packetId);
	}
}
