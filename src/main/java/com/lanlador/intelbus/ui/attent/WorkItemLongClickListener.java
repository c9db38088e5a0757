package com.lanlador.intelbus.ui.attent;

import android.app.AlertDialog;
import android.view.View;

import com.lanlador.intelbus.R;

/**
 * Long press on the up or down work card opens a dialog offering delete or edit for that card.
 */
final class WorkItemLongClickListener implements View.OnLongClickListener {

	final GoBackWorkFragment fragment;

	WorkItemLongClickListener(GoBackWorkFragment goworkfragment) {
		fragment = goworkfragment;
	}

	@Override
	public final boolean onLongClick(View view) {
		
		switch(view.getId()) {
		case R.id.up_info_layout:
			new android.app.AlertDialog.Builder(
					fragment.getActivity())
					.setMessage("删除或者修改？")
					.setPositiveButton("删除", new ClearUpWorkListener(
							this))
							.setNegativeButton("修改", new EditUpWorkListener(
									this)).show();
			break;
			
		case R.id.down_info_layout:
			new android.app.AlertDialog.Builder(
					fragment.getActivity())
					.setMessage("请选择操作？")
					.setPositiveButton("删除", new ClearDownWorkListener(
							this))
							.setNegativeButton("修改", new GoBackDialogClickListener(
									this)).show();
			break;
		}
		
		// This runs as soon as the dialog is shown, not after a choice: with neither card checked
		// and no active record, the alarm is stopped.
		if(!fragment.upCareInfo.isChecked() && !fragment.downCareInfo.isChecked()) {
			if(GoBackWorkFragment.hasNoActiveRecord()) {
				fragment.stopAlarm();
			}
		}
		
		// Returning false leaves the long press unconsumed, so a click listener on the view may
		// also fire on release.
		return false;
	}
}
