/*
 * Runs a route query on the owning TransferFilterFragment each time an edited text field changes.
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.lanlador.intelbus.ui.transfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听输入文字变更，执行查询
 * 
 *
 */
final class FilterTextWatcher implements TextWatcher {
	final TransferFilterFragment fragment;

	FilterTextWatcher(TransferFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// While the fragment's isReversed flag is true, text changes do not start a query.
		if (!this.fragment.isReversed) {
			this.fragment.queryRoute();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence,
			int start, int before, int count) {
	}
}
