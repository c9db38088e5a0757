/*
 * Delete action for the up-work card. It unchecks the card's toggle, clears the saved toggle flag
 * and gowork notify line name in preferences, and redraws the cards. It then starts
 * AlarmWorkService with a null careUpObject extra.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class ClearUpWorkListener implements DialogInterface.OnClickListener {
	
	final WorkItemLongClickListener parent;
	
	ClearUpWorkListener(WorkItemLongClickListener workitemlongclicklistener) {
		parent = workitemlongclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface,
			int which) {
		parent.fragment.upCareInfo.setChecked(false);
		parent.fragment.preferences.setBooleanPref("upWorkToggleButton", false);
		parent.fragment.preferences.setStringPref("gowork_notify_buslineName", "");
		parent.fragment.refreshCards();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("careUpObject", null);
		Intent intent = new Intent(parent.fragment.getActivity(), AlarmWorkService.class);
		intent.putExtras(bundle);
		intent.addFlags(0x10000000);

		parent.fragment.getActivity().startService(intent);
	}
}
