/*
 * Loads one merchant for MerchantDetailActivity. doInBackground calls getMerchant with merchantId
 * as text. onSuccess copies the name, address, phone and memo into the title, address, phone and
 * hours views, or passes the result code and message to UiEnvService.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ContactInfo;

final class MerchantDetailLoadTask extends LoadingTask {

	final MerchantDetailActivity merchantActivity;

	public MerchantDetailLoadTask(MerchantDetailActivity merchantDetailActivity,
			Activity hostActivity) {
		super(hostActivity);
		merchantActivity = merchantDetailActivity;
	}

	@Override
	public final void onSuccess(Object resultObj) {
		ContactInfo detailInfo = (ContactInfo) resultObj;

		if (detailInfo.isSuccess()) {
			merchantActivity.titleView.setText(detailInfo.getName());
			merchantActivity.addressView.setText(detailInfo.getAddress());
			merchantActivity.phoneView.setText(detailInfo.getTel());
			merchantActivity.hoursView.setText(detailInfo.getMemo());
		} else {
			UiEnvService.getInstance().handleErrorCode(activity,
					detailInfo.getResultCode(), detailInfo.getResultCodeMsg());
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		// Concatenating with "" gives decimal text, so a screen opened without "id" queries "0".
		return merchantActivity.api.getMerchant(""
				+ merchantActivity.merchantId);
	}
}
