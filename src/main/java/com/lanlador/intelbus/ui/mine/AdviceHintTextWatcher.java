/*
 * Keeps the contact field's text centered: after every edit, whatever the content, the gravity of
 * the activity's contactEdit is set back to center.
 */
package com.lanlador.intelbus.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

final class AdviceHintTextWatcher implements TextWatcher {
	
	final AdviceFeedBackActivity activity;
	
	AdviceHintTextWatcher(AdviceFeedBackActivity activity1) {
		this.activity = activity1;
	}
	
	public final void afterTextChanged(Editable s) {
	    s.toString().length();
	    // Runs on every change, including the one that clears the field.
	    activity.contactEdit.setGravity(Gravity.CENTER);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
