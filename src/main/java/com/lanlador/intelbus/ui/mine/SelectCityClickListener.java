/*
 * Handles clicks on SelectCityActivity's views; only return_icon is acted on. That click closes
 * the screen if the account already has a non-empty city id, and otherwise prompts the user to
 * choose one.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class SelectCityClickListener implements OnClickListener {
	SelectCityClickListener(SelectCityActivity activity) {
	    this.activity = activity;
	}
	final SelectCityActivity activity;
	@Override
	public final void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.return_icon:
			AppEnvService.getInstance().accountInfo.getCityId();
			// getCityId() must return non-null here, since length() is called on its result.
			if(AppEnvService.getInstance().accountInfo.getCityId().length() == 0) {
				UiEnvService.getInstance().showToast(activity, "请选择城市");
			}else{
				
				activity.finish();
				
			}
			
			break;
		}

	}
}
