/*
 * Long-press handler for a GoWorkAttentFragment list that asks for confirmation, with
 * DismissDialogListener on cancel and AmendConfirmListener, given the pressed position, on
 * confirm.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AmendLongClickListener implements AdapterView.OnItemLongClickListener {

	final GoWorkAttentFragment fragment;
	
	AmendLongClickListener(GoWorkAttentFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onItemLongClick(AdapterView adapterView,
			View paramView, int paramInt, long paramLong) {
		new AlertDialog.Builder(this.fragment.getActivity())
				.setTitle("修改上班提醒？")
				.setNegativeButton("取消",new DismissDialogListener(this))
				.setPositiveButton("确认", new AmendConfirmListener(this, adapterView, paramInt))
				.show();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
