/*
 * Click handler that closes the activity hosting the given TransferFilterFragment.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final TransferFilterFragment fragment;

	FinishClickListener2(TransferFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Closes the whole host activity, not just the fragment.
		fragment.getActivity().finish();
		System.out.println("onclick...........");
	}
}
