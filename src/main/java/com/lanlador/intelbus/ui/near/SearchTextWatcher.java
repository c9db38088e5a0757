/*
 * Watches the search box, shows or hides the clear button, and schedules a delayed search whenever
 * the text is not empty.
 */
package com.lanlador.intelbus.ui.near;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		String keyword = s.toString().trim();
		// If the raw text has any space, all spaces are removed from the raw text instead of
		// trimming it, so "a b " gives "ab" and "  " gives an empty keyword.
		if(s.toString().contains(" "))
			keyword = s.toString().replace(" ", "");
		if(keyword != null && keyword.length() > 0)
		{
			activity.clearButton.setVisibility(View.VISIBLE);
			// Each non-empty change schedules its own search 800 ms later.
			activity.timer.schedule(new DelayedSearchTask(this), 800L);
		} else
		{
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	SearchTextWatcher(QuerryStuffActivity activity) {
		this.activity = activity;
	}

	final QuerryStuffActivity activity;
}
