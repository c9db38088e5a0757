/*
 * Fetches the city list in the background and hands it to SelectCityActivity's adapter. On a
 * failed response it reports the result code through the error handler and closes the selection
 * screen.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.CityListResult;

final class LoadCityListTask  extends LoadingTask {

	public LoadCityListTask(
			SelectCityActivity  cityActivity, Activity activity) {
		super(activity);
		this.cityActivity = cityActivity;
		
	}
	final SelectCityActivity cityActivity;
	@Override
	public final void onSuccess(Object result ) {
		CityListResult cityListResult = (CityListResult) result;
		if(cityListResult.isSuccess()) {
			cityActivity.cityAdapter.setList(cityListResult.getCitys());
		}else{
			UiEnvService.getInstance().handleErrorCode(activity, cityListResult.getResultCode(),
			cityListResult.getResultCodeMsg());
			// The screen is closed after the error is reported, so no empty picker is left open.
			cityActivity.finish();
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		return cityActivity.apiService.getCityList("");
	}

}
