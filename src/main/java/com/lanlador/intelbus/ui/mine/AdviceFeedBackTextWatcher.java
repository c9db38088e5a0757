/*
 * Adjusts the feedback box's layout as the user types: while it holds text, its content sits at
 * the top with fixed padding, and once it is emptied it is centered again. Only afterTextChanged
 * does any work.
 */
package com.lanlador.intelbus.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.lanlador.intelbus.util.DisplayUtil;

final class AdviceFeedBackTextWatcher implements TextWatcher {
	
	final AdviceFeedBackActivity activity;
	
	AdviceFeedBackTextWatcher(AdviceFeedBackActivity activity1) {
		this.activity = activity1;
	}
	
	public final void afterTextChanged(Editable s) {
	    // The length of the string form decides the case, so a single space counts as text and
	    // switches to top alignment.
	    if(s.toString().length() > 0) {
	    	activity.feedbackEdit.setGravity(Gravity.TOP);
	    	// setPadding takes left, top, right and bottom in pixels, so each dp value is
	    	// converted and truncated to int.
	    	activity.feedbackEdit.setPadding((int)DisplayUtil.dpToPx(activity, 20), (int)DisplayUtil.dpToPx(activity, 10), 
	    			(int)DisplayUtil.dpToPx(activity, 15), (int)DisplayUtil.dpToPx(activity, 10));
	    } else {
	    	// Padding is not reset here, so whatever padding the last non-empty state set stays in
	    	// place.
	    	activity.feedbackEdit.setGravity(Gravity.CENTER);
	    }
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
