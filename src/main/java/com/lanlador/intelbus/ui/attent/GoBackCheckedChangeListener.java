/*
 * Handles the up and down work-reminder checkboxes: for a stop whose tag is set, it records the
 * new state on the care object, sends that object to AlarmWorkService and saves the toggle
 * preference, then schedules or stops the fragment's alarm from the combined checkbox and record
 * state.
 */
package com.lanlador.intelbus.ui.attent;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.lanlador.intelbus.R;

final class GoBackCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final GoBackWorkFragment fragment;

	GoBackCheckedChangeListener(GoBackWorkFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		Bundle carbBundle;
		Intent intent;
		switch (buttonView.getId()) {
		case R.id.upcheckbox_Go:
			// With the tag unset nothing is sent or saved, but the alarm decision after the switch
			// still runs.
			if (fragment.upCareInfo.getTag()) {
				carbBundle = new Bundle();
				this.fragment.upCareInfo.setBtIsOn(isChecked);
				// The extra key differs by direction: careUpObject here, careDownObject in the
				// down case.
				carbBundle.putSerializable("careUpObject", this.fragment.upCareInfo);
				intent = new Intent(this.fragment.getActivity(), AlarmWorkService.class);
				intent.putExtras(carbBundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.fragment.getActivity().startService(intent);
				// NormalAttentFragment.onDataRefresh reads this preference key.
				this.fragment.preferences.setBooleanPref("upWorkToggleButton",isChecked);
			}
			break;
		case R.id.downcheckbox_Go:
			if (fragment.downCareInfo.getTag()) {
				carbBundle = new Bundle();
				this.fragment.downCareInfo.setBtIsOn(isChecked);
				carbBundle.putSerializable("careDownObject", this.fragment.downCareInfo);
				intent = new Intent(this.fragment.getActivity(), AlarmWorkService.class);
				intent.putExtras(carbBundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.fragment.getActivity().startService(intent);
				this.fragment.preferences.setBooleanPref("downWorkToggleButton",isChecked);
			}
			break;
		}

		// The alarm is kept while either checkbox is checked or hasNoActiveRecord() is false. Otherwise
		// it is stopped.
		if ((this.fragment.downCheckBox.isChecked())
				|| (this.fragment.upCheckBox.isChecked()) || (!GoBackWorkFragment.hasNoActiveRecord())) {
			fragment.scheduleAlarm();
		}else {
			this.fragment.stopAlarm();
		}
	}
}
