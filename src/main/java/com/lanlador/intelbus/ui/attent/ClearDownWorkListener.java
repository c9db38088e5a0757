/*
 * Delete action for the down-work card. It unchecks the card's toggle, clears the saved toggle
 * flag and notify line name in preferences, and redraws the cards. It then starts AlarmWorkService
 * with a null careDownObject extra.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class ClearDownWorkListener implements DialogInterface.OnClickListener {

	final WorkItemLongClickListener parent;
	
	ClearDownWorkListener(WorkItemLongClickListener workitemlongclicklistener) {
		parent = workitemlongclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int which) {
		parent.fragment.downCareInfo.setChecked(false);
		parent.fragment.preferences.setBooleanPref("downWorkToggleButton", false);
		parent.fragment.preferences.setStringPref("backwork_notify_buslineName", "");
		parent.fragment.refreshCards();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("careDownObject", null);
		
		Intent intent = new Intent(parent.fragment.getActivity(), AlarmWorkService.class);
		intent.putExtras(bundle);
		intent.addFlags(0x10000000);

		parent.fragment.getActivity().startService(intent);
	}
}
