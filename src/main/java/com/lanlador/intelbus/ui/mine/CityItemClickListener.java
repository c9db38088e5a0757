/*
 * Turns a tap on a city row into a confirmation dialog naming that city. The row index goes to
 * CitySwitchDialogListener, which starts the switch when the dialog calls it.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanlador.intelbus.model.CityInfo;

final class CityItemClickListener  implements OnItemClickListener {

	CityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	final SelectCityActivity activity;
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		
		// The city is looked up here only for its name in the dialog message; the dialog listener
		// reads the adapter again by index.
		final CityInfo city = (CityInfo) activity.cityAdapter.getItem(index);
		
		activity.showAlertDialog("切换城市", "是否切换["+city.getName()+"]", "取消", "确定", new CitySwitchDialogListener(this,index));
		
	}

}
