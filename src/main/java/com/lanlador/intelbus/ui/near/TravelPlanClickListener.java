/*
 * Opens screen 21 for the travel plan tapped in the GoHereFunctionActivity list, passing the plan
 * along with the start and destination names.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;

import java.io.Serializable;

final class TravelPlanClickListener implements AdapterView.OnItemClickListener {

	TravelPlanClickListener(GoHereFunctionActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position indexes the siteAdapter list directly, and each plan must be Serializable to go
		// into the bundle.
		Serializable info = (Serializable) activity.siteAdapter.getList().get(position);
		bundle.putSerializable("travel_plan", info);
		bundle.putString("startname", activity.myLocationLabel);
		bundle.putString("endname", activity.siteName);
		UiEnvService.startActivity(21, bundle);
	}

	final GoHereFunctionActivity activity;
}
