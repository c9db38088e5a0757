/*
 * Watches the search input: each edit with non-space text schedules a LineSearchTimerTask 500 ms
 * later, and the clear button shows whenever the box holds any text.
 */
package com.lanlador.intelbus.ui.attent;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class LineQueryTextWatcher implements TextWatcher {
	final GoBackWorkLineQueryActivity activity;

	LineQueryTextWatcher(GoBackWorkLineQueryActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {

		// Spaces are stripped only to decide whether to search; a box of only spaces schedules
		// nothing yet still shows the clear button.
		String s = editable.toString().trim();
		if (editable.toString().contains(" "))
			s = editable.toString().replace(" ", "");

		if (!TextUtils.isEmpty(s)) {
			// Earlier tasks stay scheduled, and each one reads the input when it runs, not the
			// text that scheduled it.
			activity.searchTimer.schedule(new LineSearchTimerTask(this),
					500L);
		}

		if (editable != null && editable.toString().length() > 0)
			this.activity.clearButton.setVisibility(View.VISIBLE);
		else
			this.activity.clearButton.setVisibility(View.INVISIBLE);
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
