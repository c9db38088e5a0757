/*
 * Dialog callback that starts SwitchCityTask for the city at the stored list position. The city is
 * fetched from the adapter at click time.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.lanlador.intelbus.model.CityInfo;

 final class  CitySwitchDialogListener implements OnClickListener  {

	CitySwitchDialogListener(CityItemClickListener adapterCityItemClickListener, int position) {
		this.adapterListener = adapterCityItemClickListener;
		this.position = position;
	}

	final CityItemClickListener adapterListener;
	private final int position;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// The which argument is not checked, so any dialog button wired to this listener starts
		// the switch. The CityInfo is passed as the task's single parameter.
		new SwitchCityTask(adapterListener.activity,adapterListener.activity).execute(new CityInfo[]{(CityInfo)adapterListener.activity.cityAdapter.getItem(position)});
		
		
		
	}

}
