/*
 * Asks the server to change the account's city to the CityInfo given as the first execute
 * argument. On success it passes that city to AppEnvService.notifyMessage and closes the picker;
 * otherwise it reports the result code.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.model2.BaseResponse;

final class SwitchCityTask extends LoadingTask {

	public SwitchCityTask(
			SelectCityActivity cityActivity, Activity activity) {
		super(activity);
		this.cityActivity = cityActivity;
	}
	final SelectCityActivity cityActivity;
	/**
	 * Set in doInBackground and read in onSuccess, which runs after it, so onSuccess sees the city
	 * that was sent.
	 */
	private CityInfo city;
	@Override
	public final void onSuccess(Object object) {
		BaseResponse baseResponse = (BaseResponse) object;
		
		if(baseResponse.isSuccess()) {
			
			AppEnvService.getInstance().notifyMessage(city);
			cityActivity.finish();
		}else{
			 UiEnvService.getInstance().handleErrorCode(activity, baseResponse.getResultCode(),baseResponse.getResultCodeMsg());
		}
		
		   
	}

	@Override
	public final Object doInBackground(Object... params) {
		// params[0] must be a CityInfo; CitySwitchDialogListener passes a one-element array.
		city = (CityInfo) params[0];
		return cityActivity.apiService.changeCity(((CityInfo)params[0]).getId());
	}

}
