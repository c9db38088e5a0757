/*
 * Background request that claims a coupon through netClient.grabRedpacket. On success it shows the
 * server's result message and closes the map's info window; otherwise it shows a fixed failure
 * message.
 */
package com.lanlador.intelbus.map.overlay;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class CouponFetchTask extends LoadingTask {
	 final CouponOverlay overlay;

	public CouponFetchTask(CouponOverlay overlay,Activity context) {
		super(context);
		this.overlay = overlay;
	}
	
	@Override
	public final void onSuccess(Object result){
		BaseResponse response = (BaseResponse) result;
		
		if(response.isSuccess()){
			UiEnvService.getInstance().showMessage(this.overlay.context, response.getResultCodeMsg());
			this.overlay.baiduMap.hideInfoWindow();
		}else{
			UiEnvService.getInstance().showMessage(this.overlay.context, " 领取红包失败！");
		}
	}
	
	@Override
	public final Object doInBackground(Object... params){
		// Only the first parameter is used: the red id passed by CouponClickListener.
		String[] mParams = (String[]) params;
		return AppEnvService.getInstance().netClient.grabRedpacket(mParams[0]);
	}

}
